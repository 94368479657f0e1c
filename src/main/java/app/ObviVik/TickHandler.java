package app.ObviVik;

import android.os.Handler;
import android.os.Message;

/**
 * 카드 메뉴 화면의 핸들러: 인증서가 바뀌었다는 메시지를 받으면 카드 목록을 다시 읽는다
 */
public class TickHandler extends Handler {
    public final CardMenuFragment owner;

    public TickHandler(CardMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == CertListFragment2.idCounter) {
            CardMenuFragment.reloadCardList(owner);
        }
    }
}
