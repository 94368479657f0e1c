/*
 * Binds the bottomsheet_fragment_mcb_main_service layout to typed references: a card, four images,
 * eleven texts, a constraint Group, a ConstraintLayout and three RelativeLayouts. It also holds a
 * bindable McbMainViewModel. getViewModel reads that field, and setViewModel is left to a concrete
 * subclass. As in the other bindings, the inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout id, the bind overloads wrap an inflated view,
 * and the forms without a component use DataBindingUtil.getDefaultComponent().
 */
package mvvm.mcb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.McbMainViewModel;

public abstract class BottomSheetFragmentMcbMainService extends ViewDataBinding {

    @Bindable
    public McbMainViewModel mViewModel;

    @Nullable
    public McbMainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass provides the body, which has to store the value; it accepts null to clear the
     * model.
     */
    public abstract void setViewModel(@Nullable McbMainViewModel viewModel);


    public final CardView cardView;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final TextView textView1;

    /**
     * A constraint Group lets its referenced views be shown or hidden together by setting
     * visibility on this one object.
     */
    public final Group group;

    public final ConstraintLayout constraintLayout;

    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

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

    /**
     * Each view argument lands in the field of the same name; the order must match what the
     * concrete subclass passes.
     */
    public BottomSheetFragmentMcbMainService(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , TextView textView1
        , Group group
        , ConstraintLayout constraintLayout
        , RelativeLayout relativeLayout1
        , RelativeLayout relativeLayout2
        , RelativeLayout relativeLayout3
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
    ) {
        // The superclass gets the component, root and field count before any view field is set, as
        // Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.textView1 = textView1;
        this.group = group;
        this.constraintLayout = constraintLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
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
    }

    /**
     * Fills in the default component and defers to the four-argument form.
     */
    public static BottomSheetFragmentMcbMainService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomSheetFragmentMcbMainService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root; attachToRoot decides whether the result is also added to root,
        // which matters when the caller is a container that must not receive the view twice.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_fragment_mcb_main_service, root, attachToRoot, component);
    }

    public static BottomSheetFragmentMcbMainService inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form for callers with no parent, such as a bottom sheet building its own
        // content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomSheetFragmentMcbMainService inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attaches nothing, leaving the caller to place the returned
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_fragment_mcb_main_service, null, false, component);
    }

    public static BottomSheetFragmentMcbMainService bind(@NonNull View view) {
        // Wraps an inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetFragmentMcbMainService bind(@NonNull View view, @Nullable Object component) {
        // The cast needs the view to be the root of a bottomsheet_fragment_mcb_main_service
        // layout, or it fails.
        return (BottomSheetFragmentMcbMainService)bind(component, view, R.layout.bottomsheet_fragment_mcb_main_service);
    }
}
