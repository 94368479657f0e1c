package kvp.jjy.MispAndroid320.kbMobileCard;

import android.content.Context;

import com.cysanix.smarttouch.sem.applet.SEIO;

import app.ObviVik.SemServiceConnection;
import kvp.jjy.ObviVik.R;

/**
 * SKT 칩 카드: SmartTouch SEIO 로 USIM 의 결제 애플릿을 읽는다. 생성 시 SEIO 연결을 시작하고,
 * 연결되면 SemServiceConnection 이 serviceConnected 를 세운다.
 */
public class CChipManager_SKT {
    // 신용카드 결제 시스템 (2PAY.SYS.DDF01)
    private static final byte[] AID_PAYMENT_SYS = CResUtils.hexToBytes("325041592E5359532E4444463031");

    public boolean serviceConnected = false;
    public boolean awaitingConnection = true;

    private final SEIO seio;
    private String track2 = "";
    private String counter = "";

    public CChipManager_SKT(Context context) {
        seio = SEIO.getInstance(context);
        seio.connect(context.getString(R.string.sim_sem_app_key), context.getString(R.string.sim_sem_nop_key),
                new SemServiceConnection(this));
    }

    /**
     * 채널을 열고 결제 시스템에서 주 카드 AID 를 찾아 선택한 뒤 카드 레코드를 읽는다.
     * @return 0, 채널 실패 -1, 결제 시스템 선택 실패 -2, 주 카드 없음 -3, 카드 선택 실패 -4, 레코드 읽기 실패 -5
     */
    public int connect(int chipType) {
        if (seio.connect() < 0) {
            return -1;
        }
        byte[] rsp = send(select(AID_PAYMENT_SYS));
        if (rsp == null) {
            return -2;
        }
        // 응답 26번째 바이트가 주 카드 AID 길이, 그 다음부터 AID
        if (rsp.length <= 29 || rsp[26] <= 0) {
            return -3;
        }
        byte[] aid = new byte[rsp[26]];
        System.arraycopy(rsp, 27, aid, 0, aid.length);
        if (send(select(aid)) == null) {
            return -4;
        }
        // READ RECORD SFI 1, record 1: 태그 57 (Track 2 equivalent data)
        rsp = send(new byte[] { 0x00, (byte) 0xB2, 0x01, 0x0C, 0x00 });
        int pos = rsp == null ? -1 : indexOfTag(rsp, (byte) 0x57);
        if (pos < 0) {
            return -5;
        }
        track2 = toHex(rsp, pos + 2, rsp[pos + 1]);
        // GET DATA 9F36: 거래 카운터
        rsp = send(new byte[] { (byte) 0x80, (byte) 0xCA, (byte) 0x9F, 0x36, 0x02 });
        counter = rsp == null ? "" : toHex(rsp, 0, rsp.length - 2);
        return 0;
    }

    /** 카드 번호 (Track 2 의 구분자 D 앞) */
    public String readChipData() {
        int sep = track2.indexOf('D');
        return sep < 0 ? "" : track2.substring(0, sep);
    }

    /** 유효기간 YYMM (구분자 D 뒤 4자리) */
    public String readChipInfo() {
        int sep = track2.indexOf('D');
        return sep < 0 || track2.length() < sep + 5 ? "" : track2.substring(sep + 1, sep + 5);
    }

    /** 거래 카운터 (16진 4자리) */
    public String readChipCode() {
        return counter;
    }

    @Override
    public void finalize() {
        seio.finalize();
    }

    private byte[] send(byte[] apdu) {
        byte[] rsp = new byte[258];
        int len = seio.transmit(apdu, rsp);
        if (len < 2 || rsp[len - 2] != (byte) 0x90 || rsp[len - 1] != 0x00) {
            return null;
        }
        byte[] out = new byte[len];
        System.arraycopy(rsp, 0, out, 0, len);
        return out;
    }

    private static byte[] select(byte[] aid) {
        byte[] apdu = new byte[5 + aid.length];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) aid.length;
        System.arraycopy(aid, 0, apdu, 5, aid.length);
        return apdu;
    }

    private static int indexOfTag(byte[] data, byte tag) {
        for (int i = 0; i < data.length - 2; i++) {
            if (data[i] == tag) {
                return i;
            }
        }
        return -1;
    }

    private static String toHex(byte[] data, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
