/*
 * Handles a transmission response on the handler's thread. It parses msg.obj into key-value pairs
 * for debug logging, marks itself handled, then compares msg.what with two codes. With an active
 * session, one code sets certState 14 and shows the main view, and the other sets errorCode 3160
 * and shows an alert. With an inactive session, either code shows the error code instead.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 전송 응답 결과 처리 Handler
 */
public class ResponseHandler extends Handler {
    public final MispAndroid320 activity;
    /**
     * Becomes true once the first message reaches handleMessage and is never reset, so isHandled
     * reports whether any response arrived.
     */
    private boolean handled = false;


    private ResponseHandler(MispAndroid320 activity) {
        this.activity = activity;
    }

    public ResponseHandler(MispAndroid320 activity, AccessTag tag) {
        this(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // msg.obj must be non-null, since toString is called outside the try block.
        String resposneMsg = msg.obj.toString();
        // what is compared as a decimal string, e.g. 200 becomes "200".
        String whatCode = Integer.toString(msg.what);
        try {
            // Parsing serves only the logging below; a failure is caught and does not stop the
            // state changes that follow.
            HashMap<String, String> map = AppUtils.parseKeyValues(resposneMsg, AuthResult.decode(""), MessageDialog.decode(""));
            String cd = map.get(AuthResult.decode(""));
            String msgcd = map.get(MessageDialog.decode(""));
            String msg2 = map.get(AuthResult.decode(""));
            Logger3.debug(MessageDialog.decode(""), AuthResult.decode("") + cd);
            Logger3.debug(MessageDialog.decode(""), AuthResult.decode("") + msgcd);
            Logger3.debug(MessageDialog.decode(""), AuthResult.decode("") + msg2);
        } catch (Exception e) {
            
        }

        this.handled = true;

        if (MessageDialog.decode("").equals(whatCode)) {
            if (activity.sessionState.isActive()) {
                activity.certState = 14;
                activity.setContentView(activity.mainView);
            } else {
                activity.showErrorCode(whatCode);
            }

        } else if (AuthResult.decode("").equals(whatCode)) {
            if (activity.sessionState.isActive()) {
                activity.errorCode = 3160;
                activity.showAlert(MessageDialog.decode(""), activity.getAlertMessage());
            } else {
                activity.showErrorCode(whatCode);
            }
        }
    }  
    public boolean isHandled() {
        return this.handled;
    }
}
