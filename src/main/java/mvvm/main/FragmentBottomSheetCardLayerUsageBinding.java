/*
 * Declares sixteen view fields for the usage card layer layout: two constraint layouts, a card
 * view, an image, a progress bar, a recycler view, eight text views and two plain views. It
 * declares no bindable variables, so it carries only view references. The inflate overloads build
 * R.layout.fragment_bottom_sheet_card_layer_usage, and the bind overloads attach to a view already
 * inflated from it. The forms that take a component are deprecated, and the others pass the
 * default component. A subclass supplies the located views through the constructor.
 */
package mvvm.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

// Usage 카드 레이어용 DataBinding wrapper
public abstract class FragmentBottomSheetCardLayerUsageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clUsageTop;
    @NonNull
    public final ConstraintLayout clUsageBottom;
    @NonNull
    public final CardView cvUsage;
    @NonNull
    public final ImageView ivUsage;
    @NonNull
    public final ProgressBar pbUsage;
    @NonNull
    public final RecyclerView rvUsage;
    @NonNull
    public final TextView tvUsageTitle;
    @NonNull
    public final TextView tvUsageAmount;
    @NonNull
    public final TextView tvUsageDate;
    @NonNull
    public final TextView tvUsageSubtitle;
    @NonNull
    public final TextView tvUsageLabel;
    @NonNull
    public final TextView tvUsageUnit;
    @NonNull
    public final TextView tvUsageNote;
    @NonNull
    public final TextView tvUsageEmpty;
    @NonNull
    public final View vUsageDivider;
    @NonNull
    public final View vUsageSpacer;
    /**
     * Sixteen views follow the three base arguments, in the same order as the fields; passing them
     * out of order puts views into the wrong fields.
     */
    public FragmentBottomSheetCardLayerUsageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clUsageTop, ConstraintLayout clUsageBottom, CardView cvUsage, ImageView ivUsage, ProgressBar pbUsage, RecyclerView rvUsage, TextView tvUsageTitle, TextView tvUsageAmount, TextView tvUsageDate, TextView tvUsageSubtitle, TextView tvUsageLabel, TextView tvUsageUnit, TextView tvUsageNote, TextView tvUsageEmpty, View vUsageDivider, View vUsageSpacer) {
        // The base constructor receives the component, the root and the count of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clUsageTop = clUsageTop;
        this.clUsageBottom = clUsageBottom;
        this.cvUsage = cvUsage;
        this.ivUsage = ivUsage;
        this.pbUsage = pbUsage;
        this.rvUsage = rvUsage;
        this.tvUsageTitle = tvUsageTitle;
        this.tvUsageAmount = tvUsageAmount;
        this.tvUsageDate = tvUsageDate;
        this.tvUsageSubtitle = tvUsageSubtitle;
        this.tvUsageLabel = tvUsageLabel;
        this.tvUsageUnit = tvUsageUnit;
        this.tvUsageNote = tvUsageNote;
        this.tvUsageEmpty = tvUsageEmpty;
        this.vUsageDivider = vUsageDivider;
        this.vUsageSpacer = vUsageSpacer;
    }
    @NonNull
    public static FragmentBottomSheetCardLayerUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentBottomSheetCardLayerUsageBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_usage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBottomSheetCardLayerUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<FragmentBottomSheetCardLayerUsageBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_card_layer_usage, null, false, component);
    }
    public static FragmentBottomSheetCardLayerUsageBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomSheetCardLayerUsageBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic result is cast to this binding type.
        return (FragmentBottomSheetCardLayerUsageBinding)bind(component, view, R.layout.fragment_bottom_sheet_card_layer_usage);
    }
}
