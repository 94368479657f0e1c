package kvp.jjy.MispAndroid320.poc.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import kvp.jjy.MispAndroid320.api.server.RestServer;

/**
 * The README's start command: the host's part under Robolectric. Starts the REST stand-in on its default port
 * (where the terms pages point), launches the launcher activity as the system launcher would, lets its first
 * screen settle and prints what it shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        RestServer server = new RestServer(RestServer.DEFAULT_PORT).start().pointAppHere();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<PocMainActivity> controller =
                     Robolectric.buildActivity(PocMainActivity.class, launch).setup()) {
            ShadowLooper.idleMainLooper();
            PocMainActivity activity = controller.get();
            System.out.println("== " + activity.getClass().getSimpleName() + " (REST stand-in " + server.url() + ")");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Visible texts, and buttons (clickable views and check boxes) with their labels. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (view instanceof CompoundButton) {
                System.out.println("[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + text);
            } else if (view.isClickable()) {
                System.out.println("[button] " + text);
            } else if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ImageView && view.isClickable() && view.getContentDescription() != null) {
            System.out.println("[button] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
