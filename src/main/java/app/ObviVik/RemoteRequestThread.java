/*
 * Sends a request string to a remote service on a background thread and parses the reply. The
 * request is either passed to the constructor or built by setRequest from a card value, data, the
 * Android release version and optional extra data. It must be set before start, because run reads
 * requestData only once. run posts the request with RaonHttpClient, decodes the response,
 * URL-decodes it, splits it into a key-value map and logs two of its values. The class also
 * provides a static string decoder used by other classes, such as StartupTask.
 */
package app.ObviVik;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class RemoteRequestThread extends Thread {
    private final String urlKey = ResourceText.decode("");
    private final String serviceKey = DialogTitleKey.decode("");
    private final String paramKey = ResourceText.decode("");
    /**
     * Starts empty; the single-argument constructor leaves it empty unless setRequest is called
     * before start.
     */
    private String requestData = "";
    private Context context;


    public RemoteRequestThread(Context context) {
        this.context = context;
    }
    public RemoteRequestThread(Context context,String str) {
        this.context = context;
        requestData = str;
    }
    @Override
    public void run() {
        Logger3.debug(DialogTitleKey.decode(""), ResourceText.decode("") + requestData);

        RaonHttpClient httpClient = new RaonHttpClient(context, DialogTitleKey.decode(""), ResourceText.decode(""));
        String strResponse = httpClient.request(DialogTitleKey.decode(""), requestData);

        Logger3.debug(ResourceText.decode(""), DialogTitleKey.decode("") + strResponse);

        strResponse = httpClient.decodeResponse(strResponse);

        // If the charset is unsupported, the exception is ignored and the text from decodeResponse
        // is kept.
        try {
            strResponse = URLDecoder.decode(strResponse, ResourceText.decode(""));
        } catch (UnsupportedEncodingException e) {
        }

        Logger3.debug(DialogTitleKey.decode(""), ResourceText.decode("") + strResponse);
        // The response is trimmed before being split into a map. The two values looked up are only
        // logged, and run hands nothing back to the caller.
        HashMap<String,String > m =CommonUtil2.toMap(strResponse.trim(),DialogTitleKey.decode(""),ResourceText.decode(""));

        String str = m.get(DialogTitleKey.decode(""));
        strResponse = m.get(ResourceText.decode(""));
        Logger3.debug(DialogTitleKey.decode(""), ResourceText.decode("") + str);
        Logger3.debug(DialogTitleKey.decode(""), ResourceText.decode("") + strResponse);

    }
    public void setRequest(String m01card, String data, String scdata) {

        requestData = buildRequest(m01card, data, scdata);
    }
    /**
     * Appends fixed separators and the arguments in order: card value, data, fixed fields,
     * Build.VERSION.RELEASE, then scdata. A blank scdata is replaced by a fixed default. Any
     * exception yields an empty string after the error is printed.
     */
    private String buildRequest(String m01card, String data, String scdata) {
        String strReq = "";
        try {
            strReq += DialogTitleKey.decode("");
            strReq += m01card;
            strReq += ResourceText.decode("");
            strReq += data;
            strReq += DialogTitleKey.decode("");
            strReq += ResourceText.decode("");
            strReq += DialogTitleKey.decode("");
            strReq += Build.VERSION.RELEASE;
            strReq += ResourceText.decode("");
            if (AppUtils.isBlank(scdata)) {
                scdata = DialogTitleKey.decode("");
            }
            strReq += scdata;

        } catch (Exception e) {
            strReq = "";
            CommonUtil2.printError(e);
        }

        return strReq;
    }
    /**
     * Walks from the last index down, XORing the last char with 0x18, the one before with 0x53,
     * and so on alternately. For a three-char input, indexes 2 and 0 use 0x18 and index 1 uses
     * 0x53. The output has the same length as the input.
     */
    public static String decode(String text) {
        String plainText ;
        char plainTextChars[] = new char[text.length()];
        char plainTextChar;
        int len = text.length();
        for (int i = len -1; i >= 0 ;) {
            plainTextChar = text.charAt(i);
            plainTextChars[i] = (char) (plainTextChar ^ '\u0018');
            i--;
            if (i < 0 ) {
                break;
            }
            plainTextChar = text.charAt(i);
            plainTextChars[i] = (char) (plainTextChar ^ '\u0053');
            i--;
        }
        plainText = new String(plainTextChars);
        return plainText;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeXor(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String xorDecode(String s) {
        return s;
    }
}
