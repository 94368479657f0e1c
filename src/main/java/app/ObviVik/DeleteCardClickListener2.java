package app.ObviVik;

import android.view.View;

public class DeleteCardClickListener2 implements View.OnClickListener {
    public final PushNoticeFragment owner;

    public DeleteCardClickListener2(PushNoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int cancelIndex = 0;
        if (view.getId() == R.id.btn_check) {
            int index = 0;
            // deletes the first marked item
            while (true) {
                if (index >= PushNoticeFragment.getPushItems(this.owner).size()) {
                    break;
                } else if (!((PushItem) PushNoticeFragment.getPushItems(this.owner).get(index)).isValid) {
                    index++;
                } else {
                    Logger2.logError(PushNoticeFragment.getLogTag(this.owner), new StringBuilder().insert(0, AuthResult.xorDecode("")).append(index).toString());
                    Logger2.logError(PushNoticeFragment.getLogTag(this.owner), new StringBuilder().insert(0, PushBroadcastSender.unscramble("")).append(((PushItem) PushNoticeFragment.getPushItems(this.owner).get(index)).getSubject()).toString());
                    Logger2.logError(PushNoticeFragment.getLogTag(this.owner), new StringBuilder().insert(0, AuthResult.xorDecode("")).append(((PushItem) PushNoticeFragment.getPushItems(this.owner).get(index)).getIssuer()).toString());
                    PushNoticeFragment.getPushDatabase(this.owner).deleteFile(Long.toString(((PushItem) PushNoticeFragment.getPushItems(this.owner).get(index)).timestamp));
                    PushNoticeFragment.getPushItems(this.owner).remove(index);
                    break;
                }
            }
            PushNoticeFragment.getListAdapter(this.owner).notifyDataSetChanged();
            PushNoticeFragment.getCountText(this.owner).setText(String.valueOf(PushNoticeFragment.getPushItems(this.owner).size()));
            PushNoticeFragment.getConfirmDialog(this.owner).dismiss();
            return;
        }
        if (view.getId() != R.id.btn_cancel) {
            return;
        }
        // clears the mark of the first marked item
        while (true) {
            if (cancelIndex >= PushNoticeFragment.getPushItems(this.owner).size()) {
                break;
            } else if (((PushItem) PushNoticeFragment.getPushItems(this.owner).get(cancelIndex)).isValid) {
                ((PushItem) PushNoticeFragment.getPushItems(this.owner).get(cancelIndex)).isValid = false;
                break;
            } else {
                cancelIndex++;
            }
        }
        PushNoticeFragment.getConfirmDialog(this.owner).dismiss();
    }
}
