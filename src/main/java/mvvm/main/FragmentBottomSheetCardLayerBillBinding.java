/*
 * Exposes the views of fragment_bottom_sheet_card_layer_bill as public final fields and declares
 * two bound variables, a String and a CardDetail. The static inflate and bind methods pass that
 * layout id to ViewDataBinding, which creates the concrete binding and supplies the views in
 * constructor order. The abstract setters leave storing the variables to that subclass, and the
 * getters read the stored fields.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.CardDetail;

@SuppressWarnings("All")
public abstract class FragmentBottomSheetCardLayerBillBinding extends ViewDataBinding {
	/**
	 * The concrete binding maps each view id to an array index and passes the matching view into
	 * the constructor, which sets these fields once.
	 */
	public final ImageView btnAutoChargeUnUseMore;

	public final ImageView btnBillAmountMore;

	public final ImageButton btnBillEmptyMore;

	public final ConstraintLayout clBillBanner;

	public final ConstraintLayout clUsageEmptyLayout;

	public final ConstraintLayout clUsageLayout;

	/**
	 * In the concrete binding, cvRoot receives bindings[0], which is the root view of the layout.
	 */
	public final CardView cvRoot;

	public final GridLayout glBillBottomMenu;

	public final ImageView ivBillBanner;

	public final TextView tvBillAmount;

	public final TextView tvBillBanner;

	public final TextView tvBillDate;

	public final TextView tvBillEmptyTitle;

	public final TextView tvBillTitle;

	public final TextView tvBillWon;

	public final View vBillAmountMore;

	public final View vLine;

	/**
	 * Stored as given: whatever the setter stores, null included, is exactly what getCardDtlYN
	 * returns.
	 */
	@Bindable
	public String mCardDtlYN;

	@Bindable
	public CardDetail mSelCardDtl;

	/**
	 * The arguments are assigned by position, and the concrete binding passes them in this exact
	 * order; reordering the parameters here means reordering that call too.
	 */
	public FragmentBottomSheetCardLayerBillBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView btnAutoChargeUnUseMore
		, ImageView btnBillAmountMore
		, ImageButton btnBillEmptyMore
		, ConstraintLayout clBillBanner
		, ConstraintLayout clUsageEmptyLayout
		, ConstraintLayout clUsageLayout
		, CardView cvRoot
		, GridLayout glBillBottomMenu
		, ImageView ivBillBanner
		, TextView tvBillAmount
		, TextView tvBillBanner
		, TextView tvBillDate
		, TextView tvBillEmptyTitle
		, TextView tvBillTitle
		, TextView tvBillWon
		, View vBillAmountMore
		, View vLine
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnAutoChargeUnUseMore = btnAutoChargeUnUseMore;
		this.btnBillAmountMore = btnBillAmountMore;
		this.btnBillEmptyMore = btnBillEmptyMore;
		this.clBillBanner = clBillBanner;
		this.clUsageEmptyLayout = clUsageEmptyLayout;
		this.clUsageLayout = clUsageLayout;
		this.cvRoot = cvRoot;
		this.glBillBottomMenu = glBillBottomMenu;
		this.ivBillBanner = ivBillBanner;
		this.tvBillAmount = tvBillAmount;
		this.tvBillBanner = tvBillBanner;
		this.tvBillDate = tvBillDate;
		this.tvBillEmptyTitle = tvBillEmptyTitle;
		this.tvBillTitle = tvBillTitle;
		this.tvBillWon = tvBillWon;
		this.vBillAmountMore = vBillAmountMore;
		this.vLine = vLine;
	}

	/**
	 * Abstract, so the concrete binding controls how the CardDetail reference is stored.
	 */
	public abstract void setSelCardDtl(CardDetail SelCardDtl);

	public CardDetail getSelCardDtl() {
		return mSelCardDtl;
	}

	public abstract void setCardDtlYN(String CardDtlYN);

	public String getCardDtlYN() {
		return mCardDtlYN;
	}

	/**
	 * Uses DataBindingUtil's default component for callers without a custom one.
	 */
	public static FragmentBottomSheetCardLayerBillBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerBillBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// Inflates fragment_bottom_sheet_card_layer_bill through inflateInternal; if attachToRoot
		// is false, root only supplies layout params.
		return ViewDataBinding.<FragmentBottomSheetCardLayerBillBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_bill, root, attachToRoot, component);
	}

	public static FragmentBottomSheetCardLayerBillBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerBillBinding inflate(LayoutInflater inflater,
			Object component) {
		// A null root with attachToRoot false inflates the layout detached from any parent.
		return ViewDataBinding.<FragmentBottomSheetCardLayerBillBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_bill, null, false, component);
	}

	public static FragmentBottomSheetCardLayerBillBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerBillBinding bind(View view,
			Object component) {
		// The cast assumes view was inflated from fragment_bottom_sheet_card_layer_bill.
		return (FragmentBottomSheetCardLayerBillBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_bill);
	}
}
