package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kvp.jjy.ObviVik.R;

/**
 * View binding of the app permissions screen.
 */
public final class PermissionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final mvvm.tools.view.TitleView titleView;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView cameraButton;

    @NonNull
    public final android.widget.TextView locationButton;

    @NonNull
    public final android.widget.TextView phoneStateButton;

    @NonNull
    public final android.widget.TextView storageButton;

    @NonNull
    public final android.view.View notificationWarning;

    private PermissionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull mvvm.tools.view.TitleView titleView, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.TextView cameraButton, @NonNull android.widget.TextView locationButton, @NonNull android.widget.TextView phoneStateButton, @NonNull android.widget.TextView storageButton, @NonNull android.view.View notificationWarning) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.cameraButton = cameraButton;
        this.locationButton = locationButton;
        this.phoneStateButton = phoneStateButton;
        this.storageButton = storageButton;
        this.notificationWarning = notificationWarning;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_poc_app_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        mvvm.tools.view.TitleView titleView = rootView.findViewById(R.id.title_view);
        androidx.core.widget.NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        android.widget.TextView cameraButton = rootView.findViewById(R.id.camera_button);
        android.widget.TextView locationButton = rootView.findViewById(R.id.location_button);
        android.widget.TextView phoneStateButton = rootView.findViewById(R.id.phone_state_button);
        android.widget.TextView storageButton = rootView.findViewById(R.id.storage_button);
        android.view.View notificationWarning = rootView.findViewById(R.id.notification_warning);
        return new PermissionBinding((android.widget.LinearLayout) rootView, titleView, scrollView, cameraButton, locationButton, phoneStateButton, storageButton, notificationWarning);
    }
}
