package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of poc_activity_password_auth.
 */
public final class PasswordAuthBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageButton closeButton;

    @NonNull
    public final android.widget.FrameLayout keypadContainer;

    private PasswordAuthBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton closeButton, @NonNull android.widget.FrameLayout keypadContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.keypadContainer = keypadContainer;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poc_activity_password_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordAuthBinding bind(@NonNull View rootView) {
        android.widget.ImageButton closeButton = rootView.findViewById(R.id.close_button);
        android.widget.FrameLayout keypadContainer = rootView.findViewById(R.id.keypad_container);
        return new PasswordAuthBinding((android.widget.LinearLayout) rootView, closeButton, keypadContainer);
    }
}
