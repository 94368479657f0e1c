/*
 * Binds the member_name_change_dialog layout to typed references: a close image, a confirm text, a
 * large message text and three small message containers. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the view instances and hands
 * them to the constructor.
 */
package mvvm.main.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Abstract because the layout-specific lookup and rebinding logic live in the subclass; callers
 * get instances only through inflate or bind.
 */
public abstract class MemberNameChangeDialogBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final TextView confirm;

    public final TextView msgBigText;

    public final LinearLayoutCompat msgSmallText1;

    public final LinearLayoutCompat msgSmallText2;

    public final LinearLayoutCompat msgSmallText3;

    /**
     * The view arguments are stored as-is; _localFieldCount is passed on so the superclass can
     * size its tracking of observed fields.
     */
    public MemberNameChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnClose
        , TextView confirm
        , TextView msgBigText
        , LinearLayoutCompat msgSmallText1
        , LinearLayoutCompat msgSmallText2
        , LinearLayoutCompat msgSmallText3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.confirm = confirm;
        this.msgBigText = msgBigText;
        this.msgSmallText1 = msgSmallText1;
        this.msgSmallText2 = msgSmallText2;
        this.msgSmallText3 = msgSmallText3;
    }

    /**
     * Convenience form that fills in the default component, so callers need not know about binding
     * components.
     */
    public static MemberNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MemberNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated under root, and attachToRoot decides whether the new view is also
        // added to root as a child.
        return ViewDataBinding.inflateInternal(inflater, R.layout.member_name_change_dialog, root, attachToRoot, component);
    }

    public static MemberNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MemberNameChangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the returned root view,
        // for example as a dialog's content.
        return ViewDataBinding.inflateInternal(inflater, R.layout.member_name_change_dialog, null, false, component);
    }

    public static MemberNameChangeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MemberNameChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass result is cast to this type, so the view passed must be the root of a
        // member_name_change_dialog layout.
        return (MemberNameChangeDialogBinding)bind(component, view, R.layout.member_name_change_dialog);
    }
}
