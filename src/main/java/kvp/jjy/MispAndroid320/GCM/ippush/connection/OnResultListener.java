package kvp.jjy.MispAndroid320.GCM.ippush.connection;

/** 푸시 에이전트 요청의 결과를 받는다. */
public interface OnResultListener {
    void onResult(Object obj, int resultCode, String resultMsg, int telecom);
}
