/*
 * Dispatches main-thread messages, keyed by message.what, into the steps of a multi-stage flow
 * held by the wrapped MispAndroid320 activity. Each case logs, then calls activity methods or
 * reads and writes the activity's shared fields (webViewState, mode, pendingStep, stepToken,
 * progressDialog). Many cases post a follow-up message to activity.uiHandler, so one message
 * chains into the next: 0 posts 1, 5 posts 8 or 6, 14 posts 15, 10 posts 11, 12 or 13, and 18
 * posts 20 or 19. Posted messages run only after the current case returns, in queue order.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class MispHandler extends Handler {
    /**
     * Every case reads or changes this activity; it is set once in the constructor and never
     * replaced.
     */
    public final MispAndroid320 activity;

    public MispHandler(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // A what value with no matching case does nothing; case 98 is placed after 18, but label
        // order has no effect on dispatch.
        switch (message.what) {
            // Picks one of four paths in this order: fixed flow, amount at or over the limit when
            // canProceed allows, secondary flow, or the default.
            case 19: {
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.resetState();
                // 설정값을 읽지 못하면 기본 한도를 사용
                int limit = 300000;
                try {
                    // A null or non-numeric limitText keeps 300000, so "abc" yields a limit of
                    // 300000.
                    limit = Integer.parseInt(activity.limitText);
                } catch (Exception _ignored) {
                }
                if (activity.isFlowFixed()) {
                    activity.stepToken = activity.newStepToken();
                    activity.requestStep(StringKeys4.decodeXorString(""), 8);
                } else if (Integer.parseInt(activity.amountText) >= limit && activity.canProceed()) {
                    // Before the next step is requested, the dialog is dismissed and the field is
                    // nulled, so a later pass through this branch skips the dismiss; the two flags
                    // record that it was closed.
                    if (activity.progressDialog != null) {
                        activity.dialogShowing = false;
                        activity.dialogDismissed = true;
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    // Both branches take a fresh stepToken before requestStep and differ only in
                    // the step code, 9 for the secondary flow and 8 otherwise.
                    if (activity.secondaryFlow) {
                        activity.stepToken = activity.newStepToken();
                        activity.requestStep(RaonHttpClient.descrambleText(""), 9);
                    } else {
                        activity.stepToken = activity.newStepToken();
                        activity.requestStep(StringKeys4.decodeXorString(""), 8);
                    }
                } else if (activity.secondaryFlow) {
                    // Requests no step: this branch shows mainView again and records state 9 with
                    // pendingStep 19, the same number as this message.
                    activity.webViewState = 9;
                    activity.pendingStep = 19;
                    activity.setContentView(activity.mainView);
                } else {
                    activity.webViewState = 10;
                    activity.mode = 3;
                    activity.setContentView(activity.mainView);
                }
                break;
            }
            case 20:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.navigateTo(StringKeys4.decodeXorString(""));
                activity.flowKind = 1;
                // Case 20 sets flowKind to 1 before starting flow 1; case 21 starts flow 2 and
                // leaves flowKind as it was.
                MispAndroid320.startFlow(activity, 1);
                break;
            case 21:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.navigateTo(StringKeys4.decodeXorString(""));
                MispAndroid320.startFlow(activity, 2);
                break;
            case 22:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                // Restores the activity from the state it reports as current.
                MispAndroid320.restoreState(activity, MispAndroid320.currentState(activity));
                break;
            case 96:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                // The popup is shown first, and then the error state is cleared.
                activity.showPopup(RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), RaonHttpClient.descrambleText(""), "", 13);
                MispAndroid320.clearErrorState(activity);
                break;
            case 97:
                // 팝업
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                // Cases 97, 98 and 99 all build the message around errorPrefix and errorSuffix; 97
                // and 98 pass code 1, while 99 passes code 13.
                activity.showPopup(StringKeys4.decodeXorString(""), RaonHttpClient.descrambleText("") + activity.errorPrefix + StringKeys4.decodeXorString("") + activity.errorSuffix, RaonHttpClient.descrambleText(""), "", 1);
                break;
            // case 98 은 아래 나옴
            case 99:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.showPopup(StringKeys4.decodeXorString(""), RaonHttpClient.descrambleText("") + activity.errorPrefix + StringKeys4.decodeXorString("") + activity.errorSuffix, RaonHttpClient.descrambleText(""), "", 13);
                break;
            case 0:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.navigateTo(RaonHttpClient.descrambleText(""));
                activity.initConnection();
                // The connection is initialized here, and message 1 is queued so it runs after
                // this case finishes.
                activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 1));
                break;
            case 1:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));

                // If the page for the current state has loaded and the cert handler has completed,
                // popup code 3 is shown and the early return skips continueProcess; if the page
                // has not loaded, the state is reset before the same kind of popup.
                if (MispAndroid320.pageLoaded(activity, MispAndroid320.currentState(activity)))
                {
                    if (MispAndroid320.certHandler(activity).completed()) {
                        activity.showPopup(RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), 3);
                        return;
                    }

                    activity.continueProcess();
                } else {
                    activity.resetState();
                    activity.showPopup(RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), 3);
                }
                break;
            case 4:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                // In the matching launch mode, runPending runs only while the static
                // copyExternalData is set, and otherwise the message is dropped; any other launch
                // mode always runs it.
                if (RaonHttpClient.descrambleText("").equals(activity.launchMode)) {
                    if (MispAndroid320.copyExternalData != null) {
                        MispAndroid320.runPending(activity);
                    } else {
                        return;
                    }
                } else {
                    MispAndroid320.runPending(activity);
                }
                break;
            case 5:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                // wasLocked sends the flow to message 8, which finishes the session, instead of
                // message 6, which resets and restarts.
                if (activity.wasLocked) {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 8));
                } else {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 6));
                }
                break;
            case 6:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.resetState();
                activity.restartProcess();
                break;
            case 7:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.navigateTo(RaonHttpClient.descrambleText(""));
                MispAndroid320.startSession(activity);
                break;
            case 8:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.navigateTo(RaonHttpClient.descrambleText(""));
                MispAndroid320.finishSession(activity);
                break;
            case 9:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.navigateTo(RaonHttpClient.descrambleText(""));
                MispAndroid320.processResult(activity);
                break;
            case 10:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                try {
                    // A failure to disable the sliding menu is ignored, so the rest of this case
                    // still runs.
                    activity.getSlidingMenu().setSlidingEnabled(false);
                } catch (Exception _ignored) {
                }
                // States 15 and 20 always post 13, which retries the load. Other states route by
                // mode: 0 posts 11, 1 updates the status and posts 12, and any other mode posts
                // nothing. resetState runs in every branch, and it runs before the posted message
                // is handled.
                if (activity.webViewState != 15 && activity.webViewState != 20) {

                    if (activity.mode == 0) {
                        activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 11));
                    } else if (activity.mode == 1) {
                        MispAndroid320.updateStatus(activity, "");
                        activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 12));
                    }
                } else {
                    MispAndroid320.updateStatus(activity, "");
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 13));
                }
                activity.resetState();
                break;
            case 11:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.resetWebState();
                break;
            case 12:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.cleanup();
                break;
            case 13:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.retryLoad();
                break;
            case 14:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                // flowData is refreshed before message 15 is posted, so onStepDone sees the
                // refreshed data.
                activity.flowData.refresh();
                activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 15));
                break;
            case 15:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.navigateTo(StringKeys4.decodeXorString(""));
                MispAndroid320.onStepDone(activity);
                break;
            case 16:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.navigateTo(StringKeys4.decodeXorString(""));
                MispAndroid320.syncData(activity);
                break;
            case 17:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                activity.navigateTo(StringKeys4.decodeXorString(""));
                // entryIndex must be a valid index into flowData.entries, or get throws before
                // applyValue runs.
                activity.applyValue(activity.flowData.entries.get(activity.entryIndex).value);
                break;
            case 18:
                Logger3.logDebug(MispAndroid320.TAG, RaonHttpClient.descrambleText(""));
                // currentEntry.value is compared with three strings: the first two both post 20,
                // the third posts 19, and any other value appears inside a popup with code 13.
                if (StringKeys4.decodeXorString("").equals(activity.flowData.currentEntry.value)) {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 20));
                }
                else if (RaonHttpClient.descrambleText("").equals(activity.flowData.currentEntry.value))
                {
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 20));
                }
                else if (StringKeys4.decodeXorString("").equals(activity.flowData.currentEntry.value))
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 19));
                else {
                    activity.showPopup(RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString("") + activity.flowData.currentEntry.value + RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString(""), "", 13);
                }
                break;
            case 98:
                Logger3.logDebug(MispAndroid320.TAG, StringKeys4.decodeXorString(""));
                activity.showPopup(RaonHttpClient.descrambleText(""), StringKeys4.decodeXorString("") + activity.errorPrefix + RaonHttpClient.descrambleText("") + activity.errorSuffix, StringKeys4.decodeXorString(""), "", 1);
                break;
        }
    }
}
