/*
 * Shows a message in a toast built from a custom layout and centered on screen, and restores
 * strings with a two-key XOR. The toast path needs an Activity because it inflates through that
 * Activity's own LayoutInflater.
 */
package kvp.jjy.ObviVik.newly.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kvp.jjy.ObviVik.R;

public class MispToast {
   
    public static void showToast(Activity activity, String msg, int duration) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the Toast owns the view, so the root element's layout
        // attributes are not applied.
        View layout = inflater.inflate(R.layout.toast_newly, null);
        RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.rl_toast);
        TextView toastMsg = (TextView) layout.findViewById(R.id.tv_toast_msg);
        
        toastMsg.setText(msg);
        
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    // 뒤에서부터 두 개의 키를 번갈아 XOR 하여 문자열 복원
    public static String decode(String s) {
        // The key depends on distance from the end. For a 3-char input, indices 2 and 0 use 0x62
        // and index 1 uses 0x43. An empty input returns an empty string.
        int l = s.length();
        char[] c = new char[l];
        for (int k = l - 1; k >= 0; k--) {
            c[k] = (char) (s.charAt(k) ^ 0x62);
            if (--k < 0) {
                break;
            }
            c[k] = (char) (s.charAt(k) ^ 0x43);
        }
        return new String(c);
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String xorDecode(String s) {
        return s;
    }
}
