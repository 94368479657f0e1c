/*
 * Declares the views and variables of the text-menu card layer layout: three constraint layouts,
 * two recycler views, two text views and a divider view, plus two bindable variables, a card
 * detail and a String. The static inflate and bind methods obtain a binding for
 * R.layout.fragment_bottom_sheet_card_layer_txt_menu. The concrete subclass implements both
 * setters and passes its located views to the constructor. The getters return whatever the setters
 * last stored.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;
import unnamed.CardDetail;

public abstract class FragmentBottomSheetCardLayerTxtMenuBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAbpayMenu;
    @NonNull
    public final ConstraintLayout clRlfuseMenu;
    @NonNull
    public final ConstraintLayout clMenuRoot;
    @NonNull
    public final RecyclerView rvTxtBlock;
    @NonNull
    public final RecyclerView rvTxtOversea;
    @NonNull
    public final TextView tvBlock;
    @NonNull
    public final TextView tvOversea;
    @NonNull
    public final View vLine;
    /**
     * Written by the subclass setter and read back by getSelCardDtl.
     */
    @Bindable
    public unnamed.CardDetail mSelCardDtl;
    /**
     * Held as a String rather than a boolean and written by setCardDtlYN.
     */
    @Bindable
    public String mCardDtlYN;
    /**
     * The parameter order fixes which located view lands in which field, so the subclass must pass
     * the views in exactly this order.
     */
    public FragmentBottomSheetCardLayerTxtMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAbpayMenu, ConstraintLayout clRlfuseMenu, ConstraintLayout clMenuRoot, RecyclerView rvTxtBlock, RecyclerView rvTxtOversea, TextView tvBlock, TextView tvOversea, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAbpayMenu = clAbpayMenu;
        this.clRlfuseMenu = clRlfuseMenu;
        this.clMenuRoot = clMenuRoot;
        this.rvTxtBlock = rvTxtBlock;
        this.rvTxtOversea = rvTxtOversea;
        this.tvBlock = tvBlock;
        this.tvOversea = tvOversea;
        this.vLine = vLine;
    }
    public abstract void setSelCardDtl(@Nullable unnamed.CardDetail SelCardDtl);
    @Nullable
    public unnamed.CardDetail getSelCardDtl() {
        return mSelCardDtl;
    }
    /**
     * Implemented by the subclass; this class only declares it and exposes the stored value.
     */
    public abstract void setCardDtlYN(@Nullable String CardDtlYN);
    @Nullable
    public String getCardDtlYN() {
        return mCardDtlYN;
    }
    @NonNull
    public static FragmentBottomSheetCardLayerTxtMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerTxtMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot controls whether the inflated layout is added to root right away.
        return ViewDataBinding.<FragmentBottomSheetCardLayerTxtMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_txt_menu, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBottomSheetCardLayerTxtMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerTxtMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root view is detached.
        return ViewDataBinding.<FragmentBottomSheetCardLayerTxtMenuBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_txt_menu, null, false, component);
    }
    public static FragmentBottomSheetCardLayerTxtMenuBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomSheetCardLayerTxtMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type.
        return (FragmentBottomSheetCardLayerTxtMenuBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_txt_menu);
    }
}
