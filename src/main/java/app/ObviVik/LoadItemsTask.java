package app.ObviVik;

import android.os.Message;

import java.util.ArrayList;

/**
 * 보관한 보안카드 기록을 읽어 목록 어댑터를 만들고, 화면 쪽 핸들러로 붙이게 한다
 * (arg1 이 1 이면 저장된 카드가 없다).
 */
public class LoadItemsTask implements Runnable {
    public final ListDialog owner;

    public LoadItemsTask(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecognitionManager presenter = ListDialog.getSaveServiceActivity(owner).getPresenter();
        ArrayList<AuthResult> entries = new ArrayList<AuthResult>();
        for (String record : presenter.listRecords()) {
            if (record == null) {
                continue;
            }
            AuthResult entry = presenter.parseEntry(record);
            if (entry != null) {
                entries.add(entry);
            }
        }
        ListDialog.setListAdapter(owner, new BankCardAdapter(
                ListDialog.getSaveServiceActivity(owner), entries, owner.listItemCallback));
        Message msg = ListDialog.getHandler(owner).obtainMessage();
        msg.arg1 = entries.isEmpty() ? 1 : 0;
        ListDialog.getHandler(owner).sendMessage(msg);
    }
}
