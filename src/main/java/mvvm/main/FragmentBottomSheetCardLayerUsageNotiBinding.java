/*
 * Declares the typed view handles for the card alarm notification layout and the static entry
 * points that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * fragment_bottom_sheet_card_layer_usage_noti layout, and each bind overload ends in bind with
 * that same layout id, so the cast to this class holds only for views of that layout. The
 * overloads without a component pass DataBindingUtil's default component, and a subclass supplies
 * the views through the constructor.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract  class FragmentBottomSheetCardLayerUsageNotiBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each handle is final and set once from the constructor. Handle names differ from the layout
     * ids; for example, goalButton receives the view with id ll_card_goal_btn in the implementing
     * class.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout goalButton;
    @NonNull
    public final android.widget.LinearLayout useAlarmButton;
    @NonNull
    public final android.widget.TextView alarmText;
    @NonNull
    public final android.view.View line;
    public FragmentBottomSheetCardLayerUsageNotiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout goalButton
        , android.widget.LinearLayout useAlarmButton
        , android.widget.TextView alarmText
        , android.view.View line
    ) {
        // The superclass keeps the root and the count of observed fields before the handles are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.goalButton = goalButton;
        this.useAlarmButton = useAlarmButton;
        this.alarmText = alarmText;
        this.line = line;
    }
    @NonNull
    public static FragmentBottomSheetCardLayerUsageNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app registered one with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent root only supplies layout parameters, as with
        // LayoutInflater.
        return (FragmentBottomSheetCardLayerUsageNotiBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.fragment_bottom_sheet_card_layer_usage_noti, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBottomSheetCardLayerUsageNotiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageNotiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root gets no layout
        // parameters from a parent.
        return (FragmentBottomSheetCardLayerUsageNotiBinding)ViewDataBinding.inflateInternal(inflater, kvp.jjy.ObviVik.R.layout.fragment_bottom_sheet_card_layer_usage_noti, null, false, component);
    }
    @NonNull
    public static FragmentBottomSheetCardLayerUsageNotiBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageNotiBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of this layout, and casts the result to this class.
        return (FragmentBottomSheetCardLayerUsageNotiBinding)bind(component, view, kvp.jjy.ObviVik.R.layout.fragment_bottom_sheet_card_layer_usage_noti);
    }
}
