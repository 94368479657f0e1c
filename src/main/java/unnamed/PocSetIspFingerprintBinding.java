package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of poc_activity_set_isp_fingerprint.
 */
public final class PocSetIspFingerprintBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageButton btnClose;

    @NonNull
    public final android.widget.ImageView imgFingerprint;

    private PocSetIspFingerprintBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton btnClose, @NonNull android.widget.ImageView imgFingerprint) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgFingerprint = imgFingerprint;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocSetIspFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocSetIspFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poc_activity_set_isp_fingerprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PocSetIspFingerprintBinding bind(@NonNull View rootView) {
        android.widget.ImageButton btnClose = rootView.findViewById(R.id.btn_close);
        android.widget.ImageView imgFingerprint = rootView.findViewById(R.id.img_fingerprint);
        return new PocSetIspFingerprintBinding((android.widget.LinearLayout) rootView, btnClose, imgFingerprint);
    }
}
