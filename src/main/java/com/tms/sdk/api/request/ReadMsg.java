/*
 * Reports messages as read through the readMsg.m endpoint. Each public request overload turns its
 * input (a Msg, a message id, or a list of either) into a JSONArray with one TMSUtil.getReadParam
 * entry per message; the JSONArray overload wraps it as a reads field and calls the inherited
 * APIManager with a ReadMsgArrayCallback. Callback-based overloads reach that same path through
 * ReadMsgCallbackAdapter. sendReadEventToBatch saves reads on the device and broadcasts to
 * ReadMsgResendScheduler, which later sends them again through requestResend.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.bean.Msg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadMsg extends BaseRequest {

    public ReadMsg(Context context) {
        super(context);
    }

    @Override
    final boolean requiredResultProc(JSONObject jsonObject) {
        // Nothing from the response is stored, so every result passed here counts as processed.
        return true;
    }

    /**
     * Does nothing unless the ReadMsgResendScheduler receiver is enabled among the app's
     * components.
     */
    final void sendReadEventToBatch(JSONArray reads, boolean isResend) {
        if (TMSUtil.isComponentEnabled(mContext, ReadMsgResendScheduler.class)) {
            // On a resend the reads are already saved, so only first-time calls store them; the
            // broadcast goes out in both cases and restarts the scheduler's 10-second delay.
            if (!isResend) {
                // 1. 리드 요청을 기기에 저장한다.
                TMSUtil.saveResendArray(mContext, reads);
            }

            // 리드 10초 체크
            Intent intent = new Intent(mContext, ReadMsgResendScheduler.class);
            intent.setAction(ReadMsgResendScheduler.ACTION_RESEND_START_FROM_READMSG);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * A simpler listener that receives only an APIResult; the overloads taking it adapt it to
     * APIManager.APICallback.
     */
    public interface Callback {
        public void response(APIResult apiResult);
    }

    /**
     * Msg에서 리드 JSONArray 생성
     */
    public JSONArray getJsonArrayFromMsg(Msg msg) {
        if (msg == null) {
            CLog.w("msg is null");
            return null;
        }
        if (TextUtils.isEmpty(msg.id)) {
            CLog.w("msgid is empty");
            return null;
        }
        JSONArray reads = new JSONArray();
        reads.put(TMSUtil.getReadParam(msg.msgId));
        return reads;
    }

    /**
     * MsgId로 리드 JSONArray 생성
     */
    public JSONArray getJsonArrayFromMsgId(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            CLog.w("msgid is empty");
            return null;
        }
        JSONArray reads = new JSONArray();
        reads.put(TMSUtil.getReadParam(msgId));
        return reads;
    }

    /**
     * MsgId List로 리드 JSONArray 생성
     */
    public JSONArray getJsonArrayFromMsgIdList(List<String> msgIdList) {
        if (msgIdList == null) {
            CLog.w("msgIdList is null");
            return null;
        }

        // Null or empty ids are skipped, so a list of only blanks yields an empty array rather
        // than null, and request still sends that empty array.
        JSONArray reads = new JSONArray();
        for (int i = 0; i < msgIdList.size(); i++) {
            if (!TextUtils.isEmpty(msgIdList.get(i))) {
                reads.put(TMSUtil.getReadParam(msgIdList.get(i)));
            }
        }
        return reads;
    }

    /**
     * Msg List로 리드 JSONArray 생성
     */
    public JSONArray getJsonArrayFromMsgList(List<Msg> msgList) {
        if (msgList == null) {
            CLog.w("msgList is null");
            return null;
        }
        JSONArray reads = new JSONArray();
        for (int i = 0; i < msgList.size(); i++) {
            Msg msg = msgList.get(i);
            // Null entries are skipped; a non-null Msg is added without checking its msgId.
            if (msg != null) {
                reads.put(TMSUtil.getReadParam(msgList.get(i).msgId));
            }
        }
        return reads;
    }

    /**
     * 리드 API 파라미터 생성
     */
    public JSONObject getParamFromJsonArray(JSONArray reads) {
        if (reads == null) {
            CLog.w("reads is null");
            return null;
        }
        try {
            // 리드 로그를 한번에 보낸다.
            JSONObject param = new JSONObject();
            param.put("reads", reads);
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 1. Msg객체
     */
    public void request(Msg msg, APIManager.APICallback callback) {
        // A null msg or empty id yields null reads, which the JSONArray overload drops with a
        // warning, so the callback is never called.
        request(getJsonArrayFromMsg(msg), callback);
    }

    public void request(Msg msg, Callback callback) {
        request(getJsonArrayFromMsg(msg), callback);
    }

    /**
     * 2. MsgId
     */
    public void request(String msgId, APIManager.APICallback callback) {
        request(getJsonArrayFromMsgId(msgId), callback);
    }

    public void request(String msgId, Callback callback) {
        request(getJsonArrayFromMsgId(msgId), callback);
    }

    /**
     * 3. Msg List
     */
    public void request(ArrayList<Msg> msgList, APIManager.APICallback callback) {
        // These take ArrayList<Msg> rather than List<Msg> so they do not clash with the
        // List<String> overloads after type erasure.
        request(getJsonArrayFromMsgList(msgList), callback);
    }

    public void request(ArrayList<Msg> msgList, Callback callback) {
        request(getJsonArrayFromMsgList(msgList), callback);
    }

    /**
     * 4. MsgId List
     */
    public void request(List<String> msgIdList, APIManager.APICallback callback) {
        request(getJsonArrayFromMsgIdList(msgIdList), callback);
    }

    public void request(List<String> msgIdList, Callback callback) {
        request(getJsonArrayFromMsgIdList(msgIdList), callback);
    }

    /**
     * 5. reads
     */
    public void request(JSONArray reads, APIManager.APICallback callback) {
        // This guard is where a null result from any getJsonArrayFrom helper ends the request.
        if (reads == null) {
            CLog.w("reads parameter is null");
            return;
        }
        try {
            // 리드 로그를 한번에 보낸다.
            JSONObject param = getParamFromJsonArray(reads);
            // The callback receives the same reads array that was sent.
            this.mApiManager.call("readMsg.m", param, new ReadMsgArrayCallback(this,reads, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void request(JSONArray reads, Callback callback) {
        // Wrapping the simple Callback as an APICallback lets both callback forms share one
        // sending path.
        request(reads, new ReadMsgCallbackAdapter(this, callback));
    }

    /**
     * Has no null check; it is called from ReadMsgResendScheduler, which returns early when the
     * saved array is missing or empty.
     */
    protected void requestResend(JSONArray reads, APIManager.APICallback callback) {
        try {
            JSONObject param = getParamFromJsonArray(reads);
            this.mApiManager.call("readMsg.m", param, new ReadMsgResendCallback(this, reads, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
