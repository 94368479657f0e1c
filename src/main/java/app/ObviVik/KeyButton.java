package app.ObviVik;

import android.view.View;

/**
 * 키패드 버튼 클릭 리스너. 버튼 태그에 담긴 위치로 항목을 찾아 처리한다.
 */
public class KeyButton implements View.OnClickListener {

    public final KeyPadPanel owner;

    public KeyButton(KeyPadPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (KeyPadPanel.getKeyList(owner).getKey((Integer) v.getTag()).isLocked()) {
            KeyPadPanel.getState(owner).requestType = 1;
            KeyPadPanel.getHost(owner)
                 .handleRequest(11);
        } else {
            KeyPadPanel.getListener(owner)
                 .onItemSelected((int) v.getTag());
            owner.refresh();
        }
    }
}
