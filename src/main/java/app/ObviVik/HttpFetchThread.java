package app.ObviVik;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kvp.jjy.ObviVik.communication.RaonHttpClient;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class HttpFetchThread extends Thread {
    private final String numberString = app.ObviVik.encrypt.Number.unscramble("");
    private String requestParam = "";
    private String requestUrl = "";
    private final String styleString = MispTextStyles.decode("");
    private Context context;

    public HttpFetchThread(Context context, String requestUrl, String requestParam) {
        this.context = context;
        this.requestUrl = requestUrl;
        this.requestParam = requestParam;
    }

    @Override
    public void run() {
        try {
            RaonHttpClient client = new RaonHttpClient(this.context,
                    app.ObviVik.encrypt.Number.unscramble(""),
                    MispTextStyles.decode(""));
            String response = client.decryptData(client.sendEncryptedRequest(this.requestParam, this.requestUrl));
            try {
                response = URLDecoder.decode(response, app.ObviVik.encrypt.Number.unscramble(""));
            } catch (UnsupportedEncodingException e) {
                LogUtil.trace(e);
            }
            Logger2.logInfo(MispTextStyles.decode(""),
                    new StringBuilder().insert(0, app.ObviVik.encrypt.Number.unscramble(""))
                    .append(response).toString());
        } catch (Exception e) {
            LogUtil.trace(e);
        }
    }

    public static String xorDecode(String input) {
        int length = input.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            length = i - 1;
            chars[i] = (char) (input.charAt(i) ^ 50);
            if (length < 0) {
                break;
            }
            i = length - 1;
            chars[length] = (char) (input.charAt(length) ^ 14);
        }
        return new String(chars);
    }
}
