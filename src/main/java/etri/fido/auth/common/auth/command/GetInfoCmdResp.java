/*
 * Decodes and encodes a GetInfo command response as nested TLV bytes, where each element is a
 * 2-byte tag, a 2-byte length and its value. The outer element always holds a 2-byte status code.
 * Only when that code is 0 does it also hold an API version byte and then zero or more
 * authenticator info elements, each parsed or built by AuthenticatorInfo. decode walks the buffer
 * with a running offset, checks each tag and length in order, and rejects leftover bytes. encode
 * first calls calcTLVSize, which runs checkFieldsValid, to size the buffer exactly; it then writes
 * the same layout and checks that the offset ended at that size.
 */
package etri.fido.auth.common.auth.command;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.ByteHelper;
import etri.fido.auth.common.auth.utility.TLVHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetInfoCmdResp {
    private static final String TAG = "GetInfoCmdResp";
    /**
     * Boxed so that null means unset. A value of 0 means success, and any other value means no
     * further fields are carried.
     */
    private Short statusCode;
    private Byte aPIVersion;
    /**
     * Stays null when the response ends right after the API version.
     */
    private AuthenticatorInfo[] authenticatorInfo;

    /**
     * The offsets follow a fixed prefix: outer header at 0, status tag at 4, status length at 6
     * and status value at 8.
     */
    public static GetInfoCmdResp decode(byte[] data) throws AuthException {
        try {
            GetInfoCmdResp resp = new GetInfoCmdResp();

            if (data == null) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "디코딩할 TLV가 null임");
                }
                throw new AuthException();
            }

            // 첫번째 태그가 Tag_UAFV1_GetInfo_Cmd_Response인지 확인.
            if (TLVHelper.getTag(data, 0) != (short) 0x3601) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "첫번째 태그가 GetInfo_Cmd_Response가 아님");
                }
                throw new AuthException("첫번째 태그가 GetInfo_Cmd_Response가 아님");
            }

            // TLV의 길이 필드 값이 모두 다 더한 총 길이와 일치하는지 확인함.
            short hLTLVTotalValueLen = TLVHelper.getLength(data, 2);
            // The 4-byte outer header is not counted in its own length field, so a 15-byte buffer
            // must carry 11 there.
            if ((hLTLVTotalValueLen + 4) != data.length) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "TLV의 길이 필드 값이 잘 못됨");
                }
                throw new AuthException("TLV의 길이 필드 값이 잘 못됨");
            }

            // 상태 코드 확인
            if (TLVHelper.getTag(data, 4) != (short) 0x2808) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "TLV에 상태코드가 없음");
                }
                throw new AuthException("TLV에 상태코드가 없음");
            }
            short hLSCLen = TLVHelper.getLength(data, 6);
            if (hLSCLen != 2) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "TLV에 상태코드 길이가 2가 아님");
                }
                throw new AuthException("TLV에 상태코드 길이가 2가 아님");
            }
            short hLSC = TLVHelper.getShortValue(data, 8);
            resp.setStatusCode(hLSC);

            // With an error status no further fields are parsed, and the bytes after the status
            // value are not examined.
            if (hLSC != (short) 0) {
                return resp;
            }
            // AUTH_SUCCESS이면 계속 진행
            int hVtlvPos = 4 + (4 + hLSCLen);
            if (TLVHelper.getTag(data, hVtlvPos) != (short) 0x280E) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "Tag_API_Version 태그가 아님");
                }
                throw new AuthException("Tag_API_Version 태그가 아님");
            }
            // Reads the two bytes that follow the API version tag, which hold its length.
            if (TLVHelper.getTag(data, hVtlvPos + 2) != 1) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "Tag_API_Version 길이가 1이 아님");
                }
                throw new AuthException("Tag_API_Version 길이가 1이 아님");
            }
            // The compound assignment moves the offset past the tag and length before the read, so
            // the version byte comes from offset 14. The next line then steps past it to 15.
            resp.setAPIVersion(data[hVtlvPos += 4]);
            hVtlvPos += 1;

            // A response may end right after the version; authenticatorInfo then stays null.
            if (hVtlvPos == data.length) {
                return resp;
            }

            if (TLVHelper.getTag(data, hVtlvPos) != (short) 0x3811) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "Tag_Authenticator_Info 태그가 아님");
                }
                throw new AuthException("Tag_Authenticator_Info 태그가 아님");
            }

            List<AuthenticatorInfo> AuthInfoArray = new ArrayList<>();

            do {
                // Each nested element is copied whole, header included, so a length field of 20
                // gives 24 bytes.
                int hVsize = TLVHelper.getTag(data, hVtlvPos + 2) + 4;
                AuthenticatorInfo authenticatorInfo = AuthenticatorInfo.decode(ByteHelper.copyByteArray(data, hVtlvPos, hVsize));
                AuthInfoArray.add(authenticatorInfo);
                hVtlvPos += hVsize;
                if (hVtlvPos == data.length) {
                    break;
                } else if (TLVHelper.getTag(data, hVtlvPos) != (short) 0x3811) {
                    break;
                }
            } while (true);

            resp.setAuthenticatorInfo(AuthInfoArray.toArray(new AuthenticatorInfo[0]));

            // TLV 모두 디코딩 하고 남은 바이트 배열이 있는 경우 에러
            if (hVtlvPos != data.length) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
                }
                throw new AuthException("디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
            }
            return resp;

        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(GetInfoCmdResp.TAG, "디코딩 TLV 영역 밖의 데이타에 접근함");
            }
            throw new AuthException("디코딩 TLV 영역 밖의 데이타에 접근함");
        }
    }

    /**
     * 모든 전송 필드들을 다 더해 TLV 사이즈를 계산한다.
     */
    private short calcTLVSize() throws AuthException {
        // Validation runs first, so statusCode is known to be non-null before it is unboxed below.
        checkFieldsValid();
        short total_TL_size = 4;
        short total_size = total_TL_size;

        // The status element adds 4 + 2, giving 10 together with the outer header.
        total_size += total_TL_size + 2;    // 상태코드 사이즈 추가
        if (statusCode != (short) 0) {
            return total_size;              // 상태코드가 성공이 아니면 그냥 끝냄;
        }

        // With a success status the version element adds 5, giving 15 before any authenticator
        // info.
        total_size += (total_TL_size + 1);  // api verion 길이 추가

        // optional 필드 추가
        if (authenticatorInfo == null) {
            return total_size;
        }

        for (int i = 0; i < authenticatorInfo.length; i++) {
            total_size += authenticatorInfo[i].calcTLVSize();
        }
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
                Logger.e(GetInfoCmdResp.TAG, "statusCode가 null임");
            }
            throw new AuthException("statusCode가 null임");
        }
        if (statusCode != (short) 0) {
            return true;      // 상태 코드가 에러인경우 필수 필드만 존재함 따라서 여기서 필드 리턴
        }
        // A success response must carry API version 1.
        if (aPIVersion != 0x01) {
            if(FIDODebug.Debug){
                Logger.e(GetInfoCmdResp.TAG, "API Version이 0x01이 아님");
            }
            throw new AuthException("API Version이 0x01이 아님");
        }

        // 선택적 필드 확인
        if (authenticatorInfo != null) {
            for (int i = 0; i < authenticatorInfo.length; i++) {
                AuthenticatorInfo authenticatorInfo_i = authenticatorInfo[i];
                if (authenticatorInfo_i == null) {
                    if(FIDODebug.Debug){
                        Logger.e(GetInfoCmdResp.TAG, i + "번째 authenticatorInfo가 null임");
                    }
                    throw new AuthException(i + "번째 authenticatorInfo가 null임");
                }
                try {
                    authenticatorInfo_i.checkFieldsValid();
                } catch (AuthException e) {
                    if(FIDODebug.Debug){
                        Logger.e(GetInfoCmdResp.TAG, i + "번째 authenticatorInfo 필드가 잘못됨");
                    }
                    // The nested message is prefixed with the element's index so the failing entry
                    // can be found.
                    throw new AuthException(i + "번째 authenticatorInfo : " + e.getMessage());
                }
            }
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
            // The size comes from calcTLVSize, which also validates, so the buffer is exactly as
            // long as the fields require.
            short hTLVSize = calcTLVSize();
            byte[] data = new byte[hTLVSize];

            short hTotal_TL_Size = 4;
            TLVHelper.setTag((short) 0x3601, data, 0);
            // The outer length excludes its own 4-byte header.
            TLVHelper.setLength((short) (hTLVSize - hTotal_TL_Size), data, 2);

            // TAG 0x2808 상태코드
            int hVtlvPos = hTotal_TL_Size;
            TLVHelper.setTag((short) 0x2808, data, hVtlvPos);
            hVtlvPos += 2;
            TLVHelper.setLength((short) 2, data, hVtlvPos);
            hVtlvPos += 2;
            TLVHelper.setShortValue(statusCode, data, hVtlvPos);
            hVtlvPos += 2;
            // An error-status response is 10 bytes long and ends here.
            if (statusCode != (short) 0) {
                return data;      // 상태 코드가 에러인경우 필수 필드만 존재함 따라서 여기서 필드 리턴
            }

            // TAG 0x280E API 버전
            TLVHelper.setTag((short) 0x280E, data, hVtlvPos);
            hVtlvPos += 2;
            TLVHelper.setLength((short) 1, data, hVtlvPos);
            hVtlvPos += 2;
            data[hVtlvPos] = aPIVersion;
            ++hVtlvPos;

            // When authenticatorInfo is null or empty, calcTLVSize stopped at 15, and this return
            // keeps the loop below from running.
            if (hVtlvPos == hTLVSize) {
                return data;            // Authenticator_Info 미존재, 따라서 여기서 필드 리턴
            }

            // Tag_Authenticator_Info
            byte[] hArray;
            for (int i = 0; i < authenticatorInfo.length; i++) {
                // Each entry encodes itself. Its bytes are placed at the running offset, and the
                // offset advances by their length.
                hArray = authenticatorInfo[i].encode();
                TLVHelper.setValue(hArray, data, hVtlvPos);
                hVtlvPos += hArray.length;
            }

            // Detects a mismatch between the sizes AuthenticatorInfo reports from calcTLVSize and
            // the lengths its encode actually returns.
            if (hVtlvPos != hTLVSize) {
                if(FIDODebug.Debug){
                    Logger.e(GetInfoCmdResp.TAG, "인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
                }
                throw new AuthException("인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
            }

            return data;
        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(GetInfoCmdResp.TAG, "인코딩 버퍼 밖의 영역에 값을 설정하려함");
            }
            throw new AuthException("인코딩 버퍼 밖의 영역에 값을 설정하려함");
        }
    }

    public Byte getAPIVersion() {
        return aPIVersion;
    }

    public AuthenticatorInfo[] getAuthenticatorInfo() {
        return authenticatorInfo;
    }

    public Short getStatusCode() {
        return statusCode;
    }

    public void setAPIVersion(Byte aPIVersion) {
        this.aPIVersion = aPIVersion;
    }

    public void setAuthenticatorInfo(AuthenticatorInfo[] authenticatorInfo) {
        this.authenticatorInfo = authenticatorInfo;
    }

    public void setStatusCode(Short statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "GetInfoCmdResp [statusCode=" + statusCode + ", aPIVersion="
                + aPIVersion + ", authenticatorInfo=" + Arrays.toString(authenticatorInfo)
                + "]";
    }
}
