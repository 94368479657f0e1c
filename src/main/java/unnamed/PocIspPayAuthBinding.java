package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of poc_activity_isp_pay_auth.
 */
public final class PocIspPayAuthBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final mvvm.tools.view.TitleView titleView;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView emptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private PocIspPayAuthBinding(@NonNull android.widget.LinearLayout rootView, @NonNull mvvm.tools.view.TitleView titleView, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.TextView emptyView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocIspPayAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocIspPayAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poc_activity_isp_pay_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PocIspPayAuthBinding bind(@NonNull View rootView) {
        mvvm.tools.view.TitleView titleView = rootView.findViewById(R.id.title_view);
        androidx.core.widget.NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        android.widget.TextView emptyView = rootView.findViewById(R.id.empty_view);
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        return new PocIspPayAuthBinding((android.widget.LinearLayout) rootView, titleView, scrollView, emptyView, recyclerView);
    }
}
