package app.ObviVik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvanix.lib.PushApis;

public class PushBroadcastSender {
    public void sendCode5(Context context) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        data.putInt(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), 5);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void sendCode6(Context context) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        data.putInt(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), 6);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void sendFullMessage(Context context, String messageId, String title, String content,
                                String senderInfo, String noticeId, boolean isNightPush) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        boolean[] pushOptions = new boolean[32];
        if (isNightPush) {
            pushOptions[20] = true;
            pushOptions[21] = true;
        }
        data.putInt(CardKeyDecoder.xorDecode(""), 0);
        data.putString(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), messageId);
        data.putString(CardKeyDecoder.xorDecode(""), title);
        data.putString(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), content);
        data.putString(CardKeyDecoder.xorDecode(""), senderInfo);
        data.putBooleanArray(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), pushOptions);
        data.putString(CardKeyDecoder.xorDecode(""), noticeId);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void sendCode4(Context context) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        data.putInt(CardKeyDecoder.xorDecode(""), 4);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void sendCode2(Context context) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        data.putInt(CardKeyDecoder.xorDecode(""), 2);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** 코드 7과 문자열 값을 함께 브로드캐스트 */
    public void sendCode7WithText(Context context, String cardName) {
        Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
        Bundle data = new Bundle();
        data.putInt(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), 7);
        data.putInt(CardKeyDecoder.xorDecode(""), 0);
        data.putString(android.support.v7.mediarouter.R.iiiiiiIIiiI(""), cardName);
        intent.putExtras(data);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** XOR unscramble */
    public static String unscramble(final String x) {
        final char[] d = new char[x.length()];
        int i = x.length() - 1;
        while (i >= 0) {
            final char c1 = x.charAt(i);
            d[i--] = (char) (c1 ^ 0x1E);
            if (i < 0) break;
            final char c2 = x.charAt(i);
            d[i--] = (char) (c2 ^ 0x24);
        }
        return new String(d);
    }

    public static String decode(String s) {
        return s;
    }
}
