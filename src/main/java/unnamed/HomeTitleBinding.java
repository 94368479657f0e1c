package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of the home title bar (home_title).
 */
public final class HomeTitleBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final android.widget.ImageButton btnNotice;

    @NonNull
    public final android.widget.TextView tvPushCnt;

    private HomeTitleBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.ImageButton btnNotice, @NonNull android.widget.TextView tvPushCnt) {
        this.rootView = rootView;
        this.btnNotice = btnNotice;
        this.tvPushCnt = tvPushCnt;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTitleBinding bind(@NonNull View rootView) {
        android.widget.ImageButton btnNotice = rootView.findViewById(R.id.btn_notice);
        android.widget.TextView tvPushCnt = rootView.findViewById(R.id.tv_push_cnt);
        return new HomeTitleBinding((android.widget.RelativeLayout) rootView, btnNotice, tvPushCnt);
    }
}
