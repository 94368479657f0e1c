package etri.fido.auth.common.auth.command;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.TLVHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

/**
 * Tag_UAFV1_Open_Settings_Cmd_Response 커맨드의 자세한 정보 구조체
 */
public class OpenSettingsCmdResp {
    private final static String TAG = "OpenSettingsCmdResp";
    private Short statusCode;

    /**
     * 디코딩된 바이트 배열을 받아 구조체 필드 변수에 매핑하고 반환한다.
     *
     * @param data 디코딩할 TLV 바이트 배열
     * @return 디코딩 결과 구조체 필드 변수들
     * @throws AuthException 디코딩 중 발생하는 에러 발생시 던져진다.
     */
    public static OpenSettingsCmdResp decode(byte[] data) throws AuthException {
        // Only the outer header and the status TLV are validated. The decoded status is whatever
        // the buffer holds.
        try {
            OpenSettingsCmdResp resp = new OpenSettingsCmdResp();
            int hLSCLen = 0;

            if (data == null) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "디코딩할 TLV가 null임");
                }
                throw new AuthException();
            }

            // 첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd_Response인지 확인.
            if (TLVHelper.getTag(data, 0) != (short) 0x3606) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd_Response가 아님");
                }
                throw new AuthException( "첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd_Response가 아님");
            }

            // TLV의 길이 필드 값이 모두 다 더한 총 길이와 일치하는지 확인함.
            short hLTLVTotalValueLen = TLVHelper.getLength(data, 2);
            // The outer length must equal the buffer size minus the 4-byte header, so a minimal
            // response is 10 bytes.
            if ((hLTLVTotalValueLen + 4) != data.length) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "TLV의 길이 필드 값이 잘 못됨");
                }
                throw new AuthException("TLV의 길이 필드 값이 잘 못됨");
            }

            // 상태 코드 확인
            if (TLVHelper.getTag(data, 4) != (short) 0x2808) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "TLV에 상태코드가 없음");
                }
                throw new AuthException("TLV에 상태코드가 없음");
            }
            // The status value length must be 2, and the value itself occupies offsets 8 and 9.
            hLSCLen = TLVHelper.getLength(data, 6);
            if (hLSCLen != 2) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "TLV에 상태코드 길이가 2가 아님");
                }
                throw new AuthException( "TLV에 상태코드 길이가 2가 아님");
            }
            // Any status, including a non-zero one, counts as a successful decode, so callers must
            // inspect it. Bytes after offset 10 that the outer length covers are neither read nor
            // rejected.
            resp.setStatusCode(TLVHelper.getShortValue(data, 8));

            return resp;
        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(OpenSettingsCmdResp.TAG, "디코딩 TLV 영역 밖의 데이타에 접근함");
            }
            throw new AuthException("디코딩 TLV 영역 밖의 데이타에 접근함");
        }
    }

    /**
     * 모든 전송 필드들을 다 더해 TLV 사이즈를 계산한다.
     *
     */
    private short calcTLVSize() throws AuthException {
        // Always 4 + (4 + 2) = 10 bytes. A null status throws from checkFieldsValid before this is
        // reached.
        checkFieldsValid();
        short total_TL_size = 4;
        short total_size = total_TL_size;

        total_size += total_TL_size + 2;    // 상태코드 사이즈 추가

        return total_size;
    }

    /**
     * 구조체 필드가 인코딩전에 정확하게 설정되었는지 확인한다.
     *
     * @return 필드가 정확히 설정되었으면 true 반환
     * @throws AuthException 에러가 발생할시
     */
    boolean checkFieldsValid() throws AuthException {
        // 필수 필드 확인
        if (statusCode == null) {
            if(FIDODebug.Debug){
                Logger.e(OpenSettingsCmdResp.TAG, "statusCode가 null임");
            }
            throw new AuthException( "statusCode가 null임");
        }

        return true;
    }

    /**
     * 구조체를 인코딩한다.
     *
     * @return 인코딩된 TLV 바이트 배열
     * @throws AuthException 에러가 발생한 경우
     */
    public byte[] encode() throws AuthException {
        try {
            short hTLVSize = calcTLVSize();
            byte[] data = new byte[hTLVSize];

            short hTotal_TL_Size = 4;
            TLVHelper.setTag((short) 0x3606, data, 0);
            TLVHelper.setLength((short) (hTLVSize - hTotal_TL_Size), data, 2);

            // TAG 0x2808 상태코드
            int hVtlvPos = hTotal_TL_Size;
            TLVHelper.setTag((short) 0x2808, data, hVtlvPos);
            hVtlvPos += 2;
            TLVHelper.setLength((short) 2, data, hVtlvPos);
            hVtlvPos += 2;
            // Unboxes statusCode here. Null was already rejected during sizing.
            TLVHelper.setShortValue(statusCode, data, hVtlvPos);
            hVtlvPos += 2;

            // This only trips if the size calculation and the writes above stop agreeing.
            if (hVtlvPos != hTLVSize) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmdResp.TAG, "인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
                }
                throw new AuthException("인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
            }

            return data;
        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(OpenSettingsCmdResp.TAG, "인코딩 버퍼 밖의 영역에 값을 설정하려함");
            }
            throw new AuthException("인코딩 버퍼 밖의 영역에 값을 설정하려함");
        }
    }

    public Short getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Short statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "OpenSettingsCmdResp [statusCode=" + statusCode +"]";
    }
}
