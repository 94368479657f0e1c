/*
 * Opens web pages in AllWebViewDialog, either as a plain URL or with an encrypted query and a
 * session-key header. The context must be a FragmentActivity, because it is cast to one before
 * each dialog is created. useSession is forwarded to every dialog it opens.
 */
package kvp.jjy.ObviVik.newly.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.ObviVik.newly.comm.RaonHttpClient;
import app.ObviVik.DialogTitleKey;
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog;

public class MyWebViewDialog {
    private Context context;
    private boolean useSession = false;

    private HashMap<String, String> headers;

    public MyWebViewDialog(Context context, boolean useSession){
        this.context = context;
        this.useSession = useSession;
    }

    /**
     * Picks the AllWebViewDialog constructor by useSession, passing the flag only when it is true.
     */
    public void showUrl(String url){
        if (this.useSession) {
            new AllWebViewDialog((FragmentActivity) context, url, this.useSession).show();
        } else {
            new AllWebViewDialog((FragmentActivity) context, url).show();
        }
    }
    
	public void showUrlWithQuery(String url, String queryString){
        RaonHttpClient raonHttpClient = new RaonHttpClient(this.context);

        // The query is encrypted as a whole before URL encoding, so the dialog receives a single
        // encrypted value.
        String encryptedQuery = raonHttpClient.encryptValue(queryString);
        
        try {
            // If the charset name is unsupported, the exception is swallowed and the encrypted
            // value is appended without URL encoding.
            encryptedQuery = URLEncoder.encode(encryptedQuery, DialogTitleKey.decode(""));
        } catch (UnsupportedEncodingException e) {
        }
        
        // Inserting at 0 into an empty builder is the same as appending. The result is the URL, a
        // separator string, then the encoded query.
        url = new StringBuilder().insert(0, url).append(HLCardInfo.unscramble("")).append(encryptedQuery).toString();
        
        // Each call replaces the header map, so headers from an earlier call are not carried over.
        this.headers = new HashMap<String, String>();
        
        this.headers.put(DialogTitleKey.decode(""), raonHttpClient.getSessionKey());
        
        new AllWebViewDialog((FragmentActivity) context, url, this.headers, this.useSession).show();
	}

    // 뒤에서부터 두 개의 키를 번갈아 XOR 하여 문자열 복원
    public static String decode(String s) {
        int l = s.length();
        char[] c = new char[l];
        for (int k = l - 1; k >= 0; k--) {
            // The last index uses 0xd and the one before it 0x6c, alternating toward index 0.
            c[k] = (char) (s.charAt(k) ^ 0xd);
            if (--k < 0) {
                break;
            }
            c[k] = (char) (s.charAt(k) ^ 0x6c);
        }
        return new String(c);
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String xorDecodeAlt(String s) {
        return s;
    }
}
