package kvp.jjy.MispAndroid320.poc.paybooc;

import kvp.jjy.MispAndroid320.poc.callback.ProcessCallback;
import kvp.jjy.MispAndroid320.poc.issue.IspIssueProc;

/**
 * 지금 진행 중인 가입/등록 흐름: 흐름(proc)과 그 안의 단계(sub proc), 회원 가입의 현재 단계,
 * 진행 중인 카드 등록(IspIssueProc)과 흐름이 끝났을 때 부를 콜백.
 */
public final class Proc {

    public static final String PROC_ISSUE = "ISSUE";
    public static final String SUB_PROC_ISSUE = "ISSUE_CARD";
    public static final String MODE_MEMBER = "MEMBER";
    public static final String MODE_IDENTITY_CHECK = "IDENTITY_CHECK";
    public static final String MODE_KB_KONA = "KB_KONA";
    public static final String STEP_WEB = "WEB";
    public static final String STEP_SET_PASSWORD = "SET_PASSWORD";

    // 카드 편집 화면에서 카드 추가로 들어온 흐름
    public static final String cardEditEvent = "CARD_EDIT";
    public static final String cardInsertAction = SUB_PROC_ISSUE;

    private static String procMode = "";
    private static String subProc = "";
    private static String memberStep = "";
    private static IspIssueProc issueProc;
    private static ProcessCallback processCallback;

    private Proc() {
    }

    public static void setProc(String mode, String sub) {
        procMode = mode == null ? "" : mode;
        subProc = sub == null ? "" : sub;
    }

    /** 카드 편집 화면처럼 이벤트와 동작으로 흐름을 남긴다 */
    public static void record(String event, String action) {
        setProc(event, action);
    }

    public static String getProcMode() {
        return procMode;
    }

    public static String getSubProc() {
        return subProc;
    }

    public static String getMemberStep() {
        return memberStep;
    }

    public static void setMemberStep(String step) {
        memberStep = step == null ? "" : step;
    }

    /** KB 코나 카드 등록 흐름 */
    public static String getKbKonaProc() {
        return MODE_KB_KONA;
    }

    public static void setIssueProc(IspIssueProc proc) {
        issueProc = proc;
    }

    public static IspIssueProc getIssueProc() {
        return issueProc;
    }

    public static void setProcessCallback(ProcessCallback callback) {
        processCallback = callback;
    }

    public static ProcessCallback getProcessCallback() {
        return processCallback;
    }

    public static void clear() {
        procMode = "";
        subProc = "";
        memberStep = "";
        issueProc = null;
    }
}
