/*
 * Declares the binding for a flexbox title row: one title TextView, a bindable
 * SearchRecentRecommend item, and static factories that inflate or bind the
 * more_item_search_flexbox_title_viewholder layout. A concrete subclass supplies setItem and the
 * view updates. Callers get an instance through inflate or bind, then pass it an item.
 */
package mvvm.poc.moremenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.poc.moremenu.model.SearchRecentRecommend;

public abstract class MoreItemSearchFlexboxTitleViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    /**
     * Refreshes views only when written through setItem. Writing this public field directly sets
     * no dirty bit, and getItem returns null until an item is set.
     */
    @Bindable
    public SearchRecentRecommend mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. titleText must be
     * the view found in the inflated layout.
     */
    public MoreItemSearchFlexboxTitleViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * The shown subclass stores the item, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setItem(@Nullable SearchRecentRecommend item);

    @Nullable
    public SearchRecentRecommend getItem() {
        return mItem;
    }

    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MoreItemSearchFlexboxTitleViewHolderBinding>inflateInternal(inflater, R.layout.more_item_search_flexbox_title_viewholder, root, attachToRoot, component);
    }

    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and has no container layout
        // parameters.
        return ViewDataBinding.<MoreItemSearchFlexboxTitleViewHolderBinding>inflateInternal(inflater, R.layout.more_item_search_flexbox_title_viewholder, null, false, component);
    }

    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxTitleViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding class to create for the existing view.
        return (MoreItemSearchFlexboxTitleViewHolderBinding)bind(component, view, R.layout.more_item_search_flexbox_title_viewholder);
    }
}
