package kvp.jjy.MispAndroid320.poc.bio.fragments.auth;

import java.util.ArrayList;

/**
 * 지문 인식 결과 기록 (true 일치, false 불일치). 마지막 성공 또는 재등록 이후의 결과를 담으며,
 * 지문 입력 화면들이 연속 실패 횟수를 셀 때 함께 쓴다.
 */
public final class BioFingerprintRegAndAuthFragmentLegacy {
    public static final ArrayList<Boolean> fingerprintRecordList = new ArrayList<>();

    private BioFingerprintRegAndAuthFragmentLegacy() {
    }
}
