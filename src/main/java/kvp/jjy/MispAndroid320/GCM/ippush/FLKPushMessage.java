package kvp.jjy.MispAndroid320.GCM.ippush;

/** 푸시 에이전트가 전한 메시지 한 건 (RECEIVED_APP_MSG_INFO). */
public class FLKPushMessage {
    public String subtime;
    public int replyType;
    public String pushId;
    public int legacyPort;
    public String legacyIp;
    public String msg;
    public String data;
}
