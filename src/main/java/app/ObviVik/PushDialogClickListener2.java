/*
 * Handles the buttons of a push-notification dialog: calling the number in the message, closing,
 * or opening content chosen by the message's page number. Each branch tries its action, swallowing
 * exceptions from starting activities, and then finishes the dialog. After the content button, a
 * message whose isEnabled flag is false gets a boolean field set true in its stored JSON, a
 * broadcast carries the message path, and the recomputed unread count is broadcast.
 */
package app.ObviVik;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kvp.jjy.MispAndroid320.GCM.PushDialogActivity;
import kvp.jjy.ObviVik.GCM.PushListActivity;
import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDialogClickListener2 implements View.OnClickListener {
    public final PushDialogActivity pushDialogActivity;

    public PushDialogClickListener2(PushDialogActivity pushDialogActivity ) {
        this.pushDialogActivity = pushDialogActivity;
    }

    @Override
    public void onClick(View view) {
        Intent target;
        switch (view.getId()) {
            case R.id.btn_push_dialog_call:
                // 전화
                try {
                    // The URI is a decoded prefix followed by the message's remark; a bad URI or
                    // missing handler is ignored and the dialog still finishes.
                    target = new Intent(StringKeys.applyXorMask(""), Uri.parse(CResUtils.decodeXorString("") + pushDialogActivity.message.remark));
                    target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pushDialogActivity.startActivity(target);
                } catch (Exception e) {
                    // ignored
                }
                pushDialogActivity.finish();
                break;

            case R.id.btn_push_dialog_x :
            case R.id.btn_push_dialog_close :
                // 버튼 닫기, 우상단 X
                pushDialogActivity.finish();
                break;

            case R.id.btn_push_dialog_check :
                // 내용보기, 자세한내용 보기  (Push에 적용된 Type별로 분기처리를 해준다.)
                switch (pushDialogActivity.message.pageNumber) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // 메인화면으로 이동
                        try {
                            target = new Intent(pushDialogActivity, MispAndroid320.class);
                            // CLEAR_TOP closes activities above an existing main activity in the
                            // task instead of stacking another copy on top.
                            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pushDialogActivity.startActivity(target);
                        } catch (Exception e) {
                            // ignored
                        }
                        pushDialogActivity.finish();
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        // 푸시 목록 화면으로 이동
                        try {
                            target = new Intent(pushDialogActivity, PushListActivity.class);
                            target.putExtra(StringKeys.applyXorMask(""), pushDialogActivity.message.issuer);
                            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pushDialogActivity.startActivity(target);
                        } catch (Exception e) {
                            // ignored
                        }
                        pushDialogActivity.finish();
                        break;

                    case 20:
                    case 21:
                        try {
                            // The store combines owner and token into a link string, which it then
                            // opens.
                            String email = pushDialogActivity.messageStore.appendDeviceHash(pushDialogActivity.message.owner, pushDialogActivity.message.token);
                            pushDialogActivity.messageStore.openLink(email);
                        } catch (Exception e) {
                            // ignored
                        }
                        pushDialogActivity.finish();
                        break;

                    case 22:
                        if (pushDialogActivity.showDefaultText == false) {
                            try {
                                target = new Intent(pushDialogActivity, MispAndroid320.class);
                                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                pushDialogActivity.startActivity(target);
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                        pushDialogActivity.finish();
                        break;
                }

                // Still runs after finish() above, since finish only schedules closing and the
                // activity's fields remain usable.
                if (pushDialogActivity.message.isEnabled == false) {
                    JSONObject jsonObject = pushDialogActivity.messageStore.loadJsonFile(pushDialogActivity.messageId);
                    // When no JSON is loaded, neither the write nor the path broadcast happens.
                    if (jsonObject != null) {
                        try {
                            jsonObject.put(CResUtils.decodeXorString(""), true);
                        } catch (JSONException e) {
                            // ignored
                        }
                        pushDialogActivity.messageStore.writeFile(jsonObject.toString(), pushDialogActivity.messageId);
                        new PushBroadcastSender().sendCode7WithText(pushDialogActivity.getApplicationContext(), pushDialogActivity.message.path);
                    }
                }

                // Counted after the possible write, so the broadcast reflects this message's
                // updated state.
                int id = pushDialogActivity.messageStore.countUnread();
                pushDialogActivity.messageStore.sendBroadcast(id);
                break;
        }
    }
}
