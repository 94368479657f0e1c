package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of activity_bio_terms.
 */
public final class ActivityBioTermsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageButton btnBack;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.widget.Button btnBottom;

    private ActivityBioTermsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton btnBack, @NonNull android.webkit.WebView webView, @NonNull android.widget.Button btnBottom) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.webView = webView;
        this.btnBottom = btnBottom;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBioTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBioTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bio_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBioTermsBinding bind(@NonNull View rootView) {
        android.widget.ImageButton btnBack = rootView.findViewById(R.id.btn_back);
        android.webkit.WebView webView = rootView.findViewById(R.id.web_view);
        android.widget.Button btnBottom = rootView.findViewById(R.id.btn_bottom);
        return new ActivityBioTermsBinding((android.widget.LinearLayout) rootView, btnBack, webView, btnBottom);
    }
}
