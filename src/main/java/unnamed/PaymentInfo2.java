package unnamed;

import android.os.Bundle;

/**
 * QR 결제 승인 알림 한 건 (PushQrNotiActivity 가 알림 파일에서 읽는다), 그리고 푸시 값 묶음을 합치는 도움 함수.
 */
public class PaymentInfo2 {
    public int payType;
    public String webUrl = "";
    public String merchantName = "";
    public String approvalPrice = "";
    public String approvalDate = "";
    public String approvalTime = "";
    public String approvalNum = "";
    public String approvalType = "";

    /** first 의 값에 second 의 값을 더한 새 묶음 (같은 키는 second 가 이긴다). */
    public static Bundle mergeBundle(Bundle first, Bundle second) {
        Bundle merged = new Bundle();
        if (first != null) merged.putAll(first);
        if (second != null) merged.putAll(second);
        return merged;
    }
}
