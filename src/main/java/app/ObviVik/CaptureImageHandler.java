package app.ObviVik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;

import kvp.jjy.MispAndroid320.newly.hce.HceSignView;

/**
 * 서명 화면(HceSignView)의 캡처 완료를 받아 서명 이미지를 줄여 보관하고 등록을 요청한다.
 * 이전 서명이 있는 설정 화면에서는 다시 등록할지 먼저 묻는다.
 */
public class CaptureImageHandler extends Handler {
    public final HceSignFragment fragment;

    public CaptureImageHandler(HceSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != HceSignView.MSG_CAPTURE_DONE) {
            return;
        }
        Bitmap signed = HceSignFragment.getSignView(fragment).getSignedBitmap();
        if (signed == null) {
            signed = HceSignFragment.getSignView(fragment).getOldSignBitmap();
        }
        if (signed == null) {
            return;
        }
        Bitmap small = HceSignFragment.callDownscaleBitmap(fragment, 0, signed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.PNG, 100, out);
        HceSignFragment.getSignStorage(fragment).setSessionId(HceSignFragment.callToHex(fragment, out.toByteArray()));

        int mode = HceSignFragment.getSignMode(fragment);
        boolean hadSign = HceSignFragment.getSignView(fragment).getOldSignBitmap() != null;
        if (hadSign && (mode == HceSignFragment.MODE_SETTING || mode == HceSignFragment.MODE_DEFAULT)) {
            HceSignFragment.callShowResignWarning(fragment);
        } else {
            HceSignFragment.callRegisterSign(fragment);
        }
    }
}
