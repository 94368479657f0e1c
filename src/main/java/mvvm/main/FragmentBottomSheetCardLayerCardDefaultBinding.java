/*
 * Exposes the five views of fragment_bottom_sheet_card_layer_card_default as public final fields
 * and declares no bound variables. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete binding and hands each view to the constructor in
 * parameter order.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

@SuppressWarnings("All")
public abstract class FragmentBottomSheetCardLayerCardDefaultBinding extends ViewDataBinding {
	public final TextView binNum;

	public final TextView cardName;

	public final ConstraintLayout clRoot;

	public final ImageView ivDetailLayerForigen;

	public final ImageView ivDetailLayerTraffic;

	/**
	 * binNum and cardName are both TextViews, so a caller that swaps them still compiles but
	 * silently binds each field to the other view.
	 */
	public FragmentBottomSheetCardLayerCardDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView binNum
		, TextView cardName
		, ConstraintLayout clRoot
		, ImageView ivDetailLayerForigen
		, ImageView ivDetailLayerTraffic
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.binNum = binNum;
		this.cardName = cardName;
		this.clRoot = clRoot;
		this.ivDetailLayerForigen = ivDetailLayerForigen;
		this.ivDetailLayerTraffic = ivDetailLayerTraffic;
	}

	/**
	 * Uses DataBindingUtil's default component.
	 */
	public static FragmentBottomSheetCardLayerCardDefaultBinding inflate(
			LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerCardDefaultBinding inflate(
			LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// Inflates the card default layout through inflateInternal; if attachToRoot is false, root
		// only supplies layout params.
		return ViewDataBinding.<FragmentBottomSheetCardLayerCardDefaultBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_card_default, root, attachToRoot, component);
	}

	public static FragmentBottomSheetCardLayerCardDefaultBinding inflate(
			LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerCardDefaultBinding inflate(
			LayoutInflater inflater, Object component) {
		// A null root with attachToRoot false inflates the layout detached.
		return ViewDataBinding.<FragmentBottomSheetCardLayerCardDefaultBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_card_default, null, false, component);
	}

	public static FragmentBottomSheetCardLayerCardDefaultBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentBottomSheetCardLayerCardDefaultBinding bind(View view,
			Object component) {
		// The cast assumes view came from fragment_bottom_sheet_card_layer_card_default.
		return (FragmentBottomSheetCardLayerCardDefaultBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_card_default);
	}
}
