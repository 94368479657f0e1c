package app.ObviVik;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.GCM.PushDialogActivityNewly;
import kvp.jjy.ObviVik.GCM.PushListActivity;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

import org.json.JSONException;
import org.json.JSONObject;

/**푸시 다이얼로그를 표시하는 액티비티의 리스너
 */
public class PushDialogClickListener implements View.OnClickListener {

    //부모 액티비티
    public final PushDialogActivityNewly dialogActivity;

    public PushDialogClickListener (PushDialogActivityNewly activity) {
        this.dialogActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_push_dialog_close:
                dialogActivity.finish();
                break;
            case R.id.btn_push_dialog_check:
                switch (dialogActivity.pushInfo.pageNumber) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        try {
                            Intent intent = new Intent(dialogActivity, MispAndroid320.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            dialogActivity.startActivity(intent);
                        }
                        catch (Exception e) {
                        }
                        //현재 액티비티를 종료
                        dialogActivity.finish();
                        break;

                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        //푸쉬 목록 화면을 표시한다
                        try {
                            Intent intent = new Intent(dialogActivity, PushListActivity.class);
                            intent.putExtra(AccountInfo.xorTransform(""), dialogActivity.pushInfo.issuer);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            dialogActivity.startActivity(intent);
                        }
                        catch (Exception e) {
                        }
                        //현재 액티비티를 종료
                        dialogActivity.finish();
                        break;

                    case 20:
                    case 21:
                        try {
                            //스토어에 추가한다
                            dialogActivity.pushStore.openLink(dialogActivity.pushStore.appendDeviceHash(dialogActivity.pushInfo.owner,
                                    dialogActivity.pushInfo.token));
                        }
                        catch (Exception e) {
                        }
                        //현재 액티비티를 종료
                        dialogActivity.finish();
                        break;

                    case 22: {
                        //메인액티비티를 표시안한 경우
                        if (!dialogActivity.skipMain) {
                            try {
                                Intent intent = new Intent(dialogActivity, MispAndroid320.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                dialogActivity.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                        //현재 액티비티를 종료
                        dialogActivity.finish();
                    }
                    break;

                    //KB인증요청
                    case 23: {
                        try {
                            Intent intent = new Intent(dialogActivity, TranceKBAuthNoticeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(Trance.xorDecode(""), 3000);
                            intent.putExtra(AccountInfo.xorTransform(""), dialogActivity.pushInfo.issuer);
                            intent.putExtra(Trance.xorDecode(""), dialogActivity.pushInfo.getAlias());
                            dialogActivity.startActivity(intent);
                        }
                        catch (Exception e) {
                        }
                        //현재 액티비티를 종료
                        dialogActivity.finish();
                    }
                    break;

                    default:
                    break;
                }

                if (!dialogActivity.pushInfo.isEnabled) {
                    JSONObject json = dialogActivity.pushStore.loadJsonFile(dialogActivity.notificationId);
                    if (json != null) {
                        try {
                            //처리결과로 저장한다
                            json.put(AccountInfo.xorTransform(""), true);
                        } catch (JSONException e) {
                        }
                        dialogActivity.pushStore.writeFile(json.toString(), dialogActivity.notificationId);
                        PushBroadcastSender broadcastSender = new PushBroadcastSender();
                        broadcastSender.sendCode7WithText(dialogActivity.getApplicationContext(), dialogActivity.pushInfo.path);
                    }
                }
                //개수를 저장
                int count = dialogActivity.pushStore.countUnread();
                dialogActivity.pushStore.sendBroadcast(count);
                NotificationManager notiManager =
                        (NotificationManager) PushDialogActivityNewly.getDialogContext(dialogActivity).getSystemService(Trance.xorDecode(""));
                notiManager.cancel(23);
                break;
            default:
                break;
        }
    }
}
