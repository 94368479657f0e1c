// Stand-in for the vendor's mobile transit card library (hkhcelib): the card applet on the phone and its sync with the card server.
package hkhcelib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the transit card written on this phone (card number "idep", the payment card token "vcs", pay
 * type and balance). A data-sync task asks the card server ({@code hkhcelib.server.url}, else
 * {@code obvivik.server.url}) for the member's card and writes what it answers.
 */
public final class CardInterface {

    private static final String PREFS = "hkhcelib_card";

    private CardInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The card on this phone, or null when none is written. */
    public static Intent getTrafficCardInfo(Context context) {
        SharedPreferences p = prefs(context);
        String idep = p.getString("idep", "");
        if (idep.isEmpty()) return null;
        Intent info = new Intent();
        info.putExtra("idep", idep);
        info.putExtra("vcs", p.getString("vcs", ""));
        info.putExtra("payType", p.getInt("payType", 0));
        info.putExtra("balance", p.getLong("balance", 0));
        info.putExtra("autoChargeYn", p.getString("autoChargeYn", "N"));
        info.putExtra("autoChargeBase", p.getLong("autoChargeBase", 0));
        info.putExtra("autoChargeMoney", p.getLong("autoChargeMoney", 0));
        return info;
    }

    /** Library message for moving the card's payments to another card; null without a card. */
    public static String BC_getChangeVCSParam(Context context, String cardToken) {
        String idep = prefs(context).getString("idep", "");
        if (idep.isEmpty() || cardToken == null || cardToken.isEmpty()) return null;
        prefs(context).edit().putString("pendingVcs", cardToken).apply();
        return "idep=" + idep + "&vcs=" + cardToken;
    }

    /** A data-sync task for {@link #BC_RunTask}. */
    public static Intent BC_TaskDataSync(Context context, int task, String tag, String syncParam) {
        Intent request = new Intent("hkhcelib.TASK_DATA_SYNC");
        request.putExtra("task", task);
        request.putExtra("tag", tag);
        request.putExtra("param", syncParam);
        return request;
    }

    /**
     * Runs a task (blocking: call off the main thread). The result carries "task", "Result" (0 = done,
     * negative = failed), "message" and "extraData" (for a newly written card, "newRegist" = its number).
     */
    public static Intent BC_RunTask(Context context, Intent request) {
        int task = request.getIntExtra("task", 0);
        Intent result = new Intent();
        result.putExtra("task", task);
        SharedPreferences p = prefs(context);
        String before = p.getString("idep", "");
        try {
            StringBuilder form = new StringBuilder();
            form.append("task=").append(task);
            append(form, "tag", request.getStringExtra("tag"));
            append(form, "param", request.getStringExtra("param"));
            append(form, "idep", before);
            append(form, "vcs", p.getString("pendingVcs", ""));
            JSONObject answer = post(serverUrl() + "/hkhcelib/sync", form.toString());
            JSONObject card = answer.optJSONObject("data");
            if (!"0000".equals(answer.optString("resultCode")) || card == null) {
                result.putExtra("Result", -1);
                result.putExtra("message", answer.optString("resultMsg"));
                return result;
            }
            p.edit()
                    .putString("idep", card.optString("idep"))
                    .putString("vcs", card.optString("vcs"))
                    .putInt("payType", card.optInt("payType"))
                    .putLong("balance", card.optLong("balance"))
                    .putString("autoChargeYn", card.optString("autoChargeYn", "N"))
                    .putLong("autoChargeBase", card.optLong("autoChargeBase"))
                    .putLong("autoChargeMoney", card.optLong("autoChargeMoney"))
                    .remove("pendingVcs")
                    .apply();
            Intent extra = new Intent();
            if (before.isEmpty()) extra.putExtra("newRegist", card.optString("idep"));
            result.putExtra("Result", 0);
            result.putExtra("message", "");
            result.putExtra("extraData", extra);
        } catch (Exception e) {
            result.putExtra("Result", -2);
            result.putExtra("message", String.valueOf(e.getMessage()));
        }
        return result;
    }

    private static String serverUrl() {
        String url = System.getProperty("hkhcelib.server.url", System.getProperty("obvivik.server.url", "http://127.0.0.1:8480"));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static void append(StringBuilder form, String key, String value) throws Exception {
        form.append('&').append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
