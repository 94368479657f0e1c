package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of poc_activity_set_fingerprint.
 */
public final class PocSetFingerprintBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageButton backButton;

    @NonNull
    public final android.widget.RelativeLayout toggleButton;

    @NonNull
    public final android.widget.CheckBox fingerprintCheck;

    @NonNull
    public final android.widget.LinearLayout readyLayout;

    @NonNull
    public final android.widget.LinearLayout verifyingLayout;

    @NonNull
    public final android.widget.ImageView fingerprintImage;

    @NonNull
    public final android.widget.TextView registeredView;

    @NonNull
    public final android.widget.TextView unregisteredView;

    private PocSetFingerprintBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton backButton, @NonNull android.widget.RelativeLayout toggleButton, @NonNull android.widget.CheckBox fingerprintCheck, @NonNull android.widget.LinearLayout readyLayout, @NonNull android.widget.LinearLayout verifyingLayout, @NonNull android.widget.ImageView fingerprintImage, @NonNull android.widget.TextView registeredView, @NonNull android.widget.TextView unregisteredView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toggleButton = toggleButton;
        this.fingerprintCheck = fingerprintCheck;
        this.readyLayout = readyLayout;
        this.verifyingLayout = verifyingLayout;
        this.fingerprintImage = fingerprintImage;
        this.registeredView = registeredView;
        this.unregisteredView = unregisteredView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocSetFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocSetFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poc_activity_set_fingerprint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PocSetFingerprintBinding bind(@NonNull View rootView) {
        android.widget.ImageButton backButton = rootView.findViewById(R.id.back_button);
        android.widget.RelativeLayout toggleButton = rootView.findViewById(R.id.toggle_button);
        android.widget.CheckBox fingerprintCheck = rootView.findViewById(R.id.fingerprint_check);
        android.widget.LinearLayout readyLayout = rootView.findViewById(R.id.ready_layout);
        android.widget.LinearLayout verifyingLayout = rootView.findViewById(R.id.verifying_layout);
        android.widget.ImageView fingerprintImage = rootView.findViewById(R.id.fingerprint_image);
        android.widget.TextView registeredView = rootView.findViewById(R.id.registered_view);
        android.widget.TextView unregisteredView = rootView.findViewById(R.id.unregistered_view);
        return new PocSetFingerprintBinding((android.widget.LinearLayout) rootView, backButton, toggleButton, fingerprintCheck, readyLayout, verifyingLayout, fingerprintImage, registeredView, unregisteredView);
    }
}
