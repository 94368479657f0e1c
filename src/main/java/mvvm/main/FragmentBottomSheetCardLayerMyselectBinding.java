/*
 * Declares the views and entry points for the myselect card layer layout: three non-null views and
 * one bindable card-detail variable. The static inflate and bind methods obtain a binding for
 * R.layout.fragment_bottom_sheet_card_layer_myselect, and the concrete subclass passes its located
 * views to this class's constructor. Subclasses implement setSelCardDtl, and the getter returns
 * the field they store.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public abstract class FragmentBottomSheetCardLayerMyselectBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvCardLayoutMyselect;
    @NonNull
    public final TextView tvMyselect;
    @NonNull
    public final TextView tvMyselectWon;
    @Bindable
    public unnamed.CardDetail mSelCardDtl;
    /**
     * The views arrive already located by the subclass; _localFieldCount is the number of
     * observable fields the binding will track.
     */
    public FragmentBottomSheetCardLayerMyselectBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvCardLayoutMyselect, TextView tvMyselect, TextView tvMyselectWon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCardLayoutMyselect = cvCardLayoutMyselect;
        this.tvMyselect = tvMyselect;
        this.tvMyselectWon = tvMyselectWon;
    }
    /**
     * Each subclass decides whether setting the card detail also schedules a rebind.
     */
    public abstract void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl);
    @Nullable
    public unnamed.CardDetail getSelCardDtl() {
        return mSelCardDtl;
    }
    @NonNull
    public static FragmentBottomSheetCardLayerMyselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated layout is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerMyselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a component are deprecated; the others pass the default
        // component to them.
        return ViewDataBinding.<FragmentBottomSheetCardLayerMyselectBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_myselect, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBottomSheetCardLayerMyselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerMyselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentBottomSheetCardLayerMyselectBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_myselect, null, false, component);
    }
    public static FragmentBottomSheetCardLayerMyselectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomSheetCardLayerMyselectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the result is cast to this type.
        return (FragmentBottomSheetCardLayerMyselectBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_myselect);
    }
}
