/*
 * Turns an incoming link into a home-screen shortcut. onCreate reads the intent's data URI and,
 * when its host matches a deciphered value, posts to a deciphered address through HttpURLCon, then
 * URL-decodes and trims the reply. It then broadcasts a shortcut request whose target intent
 * carries that reply as its URI. Each early exit, including any exception thrown on the way, goes
 * through showResultAndFinish with a kind code.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

/**
 * The kind fields are result codes 0 to 3 that end up as a digit in the toast, so the user can
 * tell which check stopped the run.
 */
public class ShortCutActivity extends Activity {

    //没有数据
    private final int kindNoData = 0;
    //未配置连接
    private final int kindNoHost = 1;
    //处理出错
    private final int kindFailed = 2;
    //无法转换
    private final int kindSkipped = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent ii = getIntent();
            Uri uri = ii.getData();
            if (uri == null) {
                showResultAndFinish(kindNoData);
                return;
            } else {
                if (uri.getHost() == null || uri.getHost().trim().equals("")) {
                    showResultAndFinish(kindNoHost);
                    return;
                } else {
                    if (uri.getHost().equals(IspPwdCrypto.decryptText(""))) {
                        String sLongURL = HttpURLCon.postText(StringCipher.decipher(""), "");

                        try {
                            // If the decoding charset is not found, the error is only printed and
                            // the undecoded reply goes on to the blank check; a malformed percent
                            // escape throws IllegalArgumentException instead, which reaches the
                            // outer catch as kind 2.
                            sLongURL = URLDecoder.decode(sLongURL, IspPwdCrypto.decryptText("")).trim();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if (CommonUtil2.isBlank(sLongURL)) {
                            showResultAndFinish(kindSkipped);
                            return;
                        } else {
                            Intent shortIntent = new Intent(StringCipher.decipher(""), Uri.parse(sLongURL));
                            // NEW_TASK starts the shortcut's target in a task of its own, and
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target instead of stacking another one.
                            shortIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
                                    this, R.drawable.vpshop_icon);
                            Intent shortCutIntent = new Intent();
                            shortCutIntent.putExtra(IspPwdCrypto.decryptText(""), shortIntent);
                            shortCutIntent.putExtra(StringCipher.decipher(""), IspPwdCrypto.decryptText(""));
                            shortCutIntent.putExtra(StringCipher.decipher(""), iconResource);
                            shortCutIntent.setAction(IspPwdCrypto.decryptText(""));
                            // The request leaves as a broadcast, so no answer comes back here and
                            // the activity finishes right after its toast.
                            sendBroadcast(shortCutIntent);

                            Toast.makeText(this, StringCipher.decipher(""), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                }
            }
        } catch (Exception e) {
            showResultAndFinish(kindFailed);
        }
    }

    private void showResultAndFinish(int kind) {
        // The kind is appended after the deciphered prefix, so kind 3 puts the digit 3 at the end
        // of the message.
        Toast.makeText(ShortCutActivity.this, IspPwdCrypto.decryptText("") + kind, Toast.LENGTH_SHORT).show();
        finish();
    }

}
