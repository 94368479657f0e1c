/*
 * Holds typed references to the views of the finance_product_banner_layout resource, together with
 * the variables a subclass binds into it. The static inflate and bind methods pass that layout id
 * and a binding component to ViewDataBinding, which builds the subclass instance and hands each
 * located view to the constructor. The constructor stores those views in public final fields, so
 * callers reach them without looking them up by id. The nine @Bindable fields hold a Boolean, a
 * MainViewModel, an AppConfig and six Strings. Each has a getter here and an abstract setter, so
 * how a new value reaches the views is up to the subclass.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.AppConfig;
import unnamed.MainViewModel;

/**
 * Abstract, so callers never construct it directly: inflate and bind return an instance of a
 * concrete subclass typed as this class.
 */
@SuppressWarnings("All")
public abstract class FinanceProductBannerBinding extends ViewDataBinding {
	/**
	 * Each view field is assigned once in the constructor and never reassigned, so a reference
	 * read early stays the same for the life of the binding.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout1;

	public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

	public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout3;

	public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;

	public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;

	public final ConstraintLayout constraintLayout6;

	public final View view1;

	public final View view2;

	public final View view3;

	public final Group group1;

	public final Group group2;

	public final ImageView imageView1;

	public final ImageView imageView2;

	public final ImageView imageView3;

	public final ImageView imageView4;

	public final LinearLayout linearLayout1;

	public final LinearLayout linearLayout2;

	public final TextView textView1;

	public final TextView textView2;

	public final TextView textView3;

	public final TextView textView4;

	public final TextView textView5;

	public final TextView textView6;

	public final TextView textView7;

	public final TextView textView8;

	public final TextView textView9;

	public final TextView textView10;

	public final TextView textView11;

	public final TextView textView12;

	public final TextView textView13;

	public final TextView textView14;

	public final TextView textView15;

	public final TextView textView16;

	public final TextView textView17;

	public final TextView textView18;

	public final TextView textView19;

	public final TextView textView20;

	public final TextView textView21;

	public final TextView textView22;

	public final View view4;

	/**
	 * A boxed Boolean, so it can be null as well as true or false; code that unboxes the result of
	 * getIsPossesBaroCard must handle null first.
	 */
	@Bindable
	public Boolean mIsPossesBaroCard;

	/**
	 * The view model and AppConfig are held by reference; getViewModel and getView return exactly
	 * the object the field holds, with no copy.
	 */
	@Bindable
	public MainViewModel mViewModel;

	@Bindable
	public AppConfig mView;

	/**
	 * The six String variables are kept as given; nothing in this class parses or checks them, so
	 * null or empty values pass through unchanged.
	 */
	@Bindable
	public String mCardLoanYn;

	@Bindable
	public String mCardLoanRate;

	@Bindable
	public String mCardLoanTolim;

	@Bindable
	public String mCshsAplcYn;

	@Bindable
	public String mCshsRate;

	@Bindable
	public String mCshsRestLim;

	/**
	 * Every argument after _localFieldCount is assigned by position, and many share a type, so two
	 * TextViews passed in swapped order would still compile but would bind the wrong views.
	 */
	public FinanceProductBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout constraintLayout1
		, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
		, androidx.constraintlayout.widget.ConstraintLayout constraintLayout3
		, androidx.constraintlayout.widget.ConstraintLayout constraintLayout4
		, androidx.constraintlayout.widget.ConstraintLayout constraintLayout5
		, ConstraintLayout constraintLayout6
		, View view1
		, View view2
		, View view3
		, Group group1
		, Group group2
		, ImageView imageView1
		, ImageView imageView2
		, ImageView imageView3
		, ImageView imageView4
		, LinearLayout linearLayout1
		, LinearLayout linearLayout2
		, TextView textView1
		, TextView textView2
		, TextView textView3
		, TextView textView4
		, TextView textView5
		, TextView textView6
		, TextView textView7
		, TextView textView8
		, TextView textView9
		, TextView textView10
		, TextView textView11
		, TextView textView12
		, TextView textView13
		, TextView textView14
		, TextView textView15
		, TextView textView16
		, TextView textView17
		, TextView textView18
		, TextView textView19
		, TextView textView20
		, TextView textView21
		, TextView textView22
		, View view4
	) {
		// Java requires the superclass constructor first; it records the binding component, the
		// root view and the local field count before any view field is set.
		super(_bindingComponent, _root, _localFieldCount);
		this.constraintLayout1 = constraintLayout1;
		this.constraintLayout2 = constraintLayout2;
		this.constraintLayout3 = constraintLayout3;
		this.constraintLayout4 = constraintLayout4;
		this.constraintLayout5 = constraintLayout5;
		this.constraintLayout6 = constraintLayout6;
		this.view1 = view1;
		this.view2 = view2;
		this.view3 = view3;
		this.group1 = group1;
		this.group2 = group2;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.linearLayout1 = linearLayout1;
		this.linearLayout2 = linearLayout2;
		this.textView1 = textView1;
		this.textView2 = textView2;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.textView9 = textView9;
		this.textView10 = textView10;
		this.textView11 = textView11;
		this.textView12 = textView12;
		this.textView13 = textView13;
		this.textView14 = textView14;
		this.textView15 = textView15;
		this.textView16 = textView16;
		this.textView17 = textView17;
		this.textView18 = textView18;
		this.textView19 = textView19;
		this.textView20 = textView20;
		this.textView21 = textView21;
		this.textView22 = textView22;
		this.view4 = view4;
	}

	/**
	 * Abstract: the subclass decides how the value is stored and whether setting it triggers a
	 * rebind; the matching getter only reads mIsPossesBaroCard.
	 */
	public abstract void setIsPossesBaroCard(Boolean IsPossesBaroCard);

	public Boolean getIsPossesBaroCard() {
		return mIsPossesBaroCard;
	}

	public abstract void setViewModel(MainViewModel viewModel);

	public MainViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setView(AppConfig View);

	public AppConfig getView() {
		return mView;
	}

	public abstract void setCardLoanYn(String CardLoanYn);

	public String getCardLoanYn() {
		return mCardLoanYn;
	}

	public abstract void setCardLoanRate(String CardLoanRate);

	public String getCardLoanRate() {
		return mCardLoanRate;
	}

	public abstract void setCardLoanTolim(String CardLoanTolim);

	public String getCardLoanTolim() {
		return mCardLoanTolim;
	}

	public abstract void setCshsAplcYn(String CshsAplcYn);

	public String getCshsAplcYn() {
		return mCshsAplcYn;
	}

	public abstract void setCshsRate(String CshsRate);

	public String getCshsRate() {
		return mCshsRate;
	}

	public abstract void setCshsRestLim(String CshsRestLim);

	public String getCshsRestLim() {
		return mCshsRestLim;
	}

	/**
	 * Uses DataBindingUtil's default component, for callers that have no DataBindingComponent of
	 * their own.
	 */
	public static FinanceProductBannerBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FinanceProductBannerBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// inflateInternal inflates finance_product_banner_layout and returns the binding typed as
		// this class; when attachToRoot is false, the view takes layout params from root but is
		// not added to it.
		return ViewDataBinding.<FinanceProductBannerBinding>inflateInternal(inflater, R.layout.finance_product_banner_layout, root, attachToRoot, component);
	}

	public static FinanceProductBannerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FinanceProductBannerBinding inflate(LayoutInflater inflater,
			Object component) {
		// With a null root and attachToRoot false, the layout is inflated detached, so no
		// parent-derived layout params are applied.
		return ViewDataBinding.<FinanceProductBannerBinding>inflateInternal(inflater, R.layout.finance_product_banner_layout, null, false, component);
	}

	/**
	 * Binds to a view that is already inflated instead of creating a new one.
	 */
	public static FinanceProductBannerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FinanceProductBannerBinding bind(View view,
			Object component) {
		// The cast assumes view came from finance_product_banner_layout; the layout id lets
		// ViewDataBinding pick the matching binding class.
		return (FinanceProductBannerBinding)bind(component, view, R.layout.finance_product_banner_layout);
	}
}
