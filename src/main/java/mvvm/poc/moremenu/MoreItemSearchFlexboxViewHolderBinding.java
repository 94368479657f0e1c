/*
 * Declares the binding for a flexbox search row, with a container, a name text and a delete button
 * image. It also holds a bindable SearchRecentRecommend item and static factories for the
 * more_item_search_flexbox_viewholder layout. inflate and bind build the concrete subclass, and
 * setItem hands it the row data. The subclass fills in the name and shows or hides the delete
 * button from that item.
 */
package mvvm.poc.moremenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import mvvm.poc.moremenu.model.SearchRecentRecommend;

public abstract class MoreItemSearchFlexboxViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView deleteButton;
    @NonNull
    public final TextView nameText;

    /**
     * Read back through getItem. Writing this public field directly sets no dirty bit, so only
     * setItem refreshes the views.
     */
    @Bindable
    public SearchRecentRecommend mItem;

    /**
     * Parameters come in container, name, delete order, which differs from the field declaration
     * order. The subclass passes slots 0, 1 and 2 in this order.
     */
    public MoreItemSearchFlexboxViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , TextView nameText
            , AppCompatImageView deleteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.deleteButton = deleteButton;
    }

    /**
     * In the subclass this stores the item, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setItem(@Nullable SearchRecentRecommend item);

    @Nullable
    public SearchRecentRecommend getItem() {
        return mItem;
    }

    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed row layout. With attachToRoot false, the parent, if any, only
        // supplies layout parameters.
        return ViewDataBinding.<MoreItemSearchFlexboxViewHolderBinding>inflateInternal(inflater, R.layout.more_item_search_flexbox_viewholder, root, attachToRoot, component);
    }

    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, giving a detached row.
        return ViewDataBinding.<MoreItemSearchFlexboxViewHolderBinding>inflateInternal(inflater, R.layout.more_item_search_flexbox_viewholder, null, false, component);
    }

    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreItemSearchFlexboxViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view. The layout id picks the binding class.
        return (MoreItemSearchFlexboxViewHolderBinding)bind(component, view, R.layout.more_item_search_flexbox_viewholder);
    }
}
