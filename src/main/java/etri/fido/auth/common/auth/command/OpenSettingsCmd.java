/*
 * Decodes and encodes an Open Settings command: an outer TLV tagged 0x3406 whose value is one
 * element tagged 0x280D holding a one-byte authenticator index. decode checks the outer tag, then
 * checks that the outer length field plus the 4-byte header equals the buffer length. It then
 * reads the single element and rejects any trailing bytes. encode sizes its buffer through
 * calcTLVSize, which first runs checkFieldsValid, so an unset index fails before anything is
 * written. A complete command is always 9 bytes.
 */
package etri.fido.auth.common.auth.command;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.TLVHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

public class OpenSettingsCmd {
    private static final String TAG = "OpenSettingsCmd";

    /**
     * Null until set or decoded; encode refuses to run while it is null.
     */
    private Byte authenticatorIndex;

    public static OpenSettingsCmd decode(byte[] data) throws AuthException {
        try {
            OpenSettingsCmd resp = new OpenSettingsCmd();
            int hVtlvPos = 0;
            int hLSize = 0;

            if (data == null) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "디코딩할 TLV가 null임");
                }
                throw new AuthException();
            }

            // 첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd인지 확인.
            if (TLVHelper.getTag(data, 0) != (short) 0x3406) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd가 아님");
                }
                throw new AuthException("첫번째 태그가 Tag_UAFV1_Open_Settings_Cmd가 아님");
            }

            // TLV의 길이 필드 값이 모두 다 더한 총 길이와 일치하는지 확인함.
            short hLTLVTotalValueLen = TLVHelper.getLength(data, 2);
            // For a 9-byte command the length field must be 5.
            if ((hLTLVTotalValueLen + 4) != data.length) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "TLV의 길이 필드 값이 잘 못됨");
                }
                throw new AuthException("TLV의 길이 필드 값이 잘 못됨");
            }

            hVtlvPos = 4;
            // Only one element is accepted, so the first tag after the header must be the
            // authenticator index.
            short hTag = TLVHelper.getTag(data, hVtlvPos);
            hVtlvPos += 2;

            // Authenticator Index 확인
            if (hTag == (short) 0x280D) {
                // Reads the two bytes after the index tag, which hold its length; only 1 is
                // accepted.
                hLSize = TLVHelper.getTag(data, hVtlvPos);
                hVtlvPos += 2;
                if (hLSize != 1) {
                    if(FIDODebug.Debug){
                        Logger.e(OpenSettingsCmd.TAG, "Authenticator Index 길이가 1이 아님");
                    }
                    throw new AuthException("Authenticator Index 길이가 1이 아님");
                }
                // The index byte sits at offset 8 in a well-formed buffer.
                resp.setAuthenticatorIndex(data[hVtlvPos]);
                hVtlvPos += 1;
            } else {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "태그가 Tag_Authenticator_Index가 아님");
                }
                throw new AuthException("태그가 Tag_Authenticator_Index가 아님");
            }

            // TLV 모두 디코딩 하고 남은 바이트 배열이 있는 경우 에러
            if (hVtlvPos != data.length) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
                }
                throw new AuthException("디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
            }
            return resp;

        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(OpenSettingsCmd.TAG, "디코딩 TLV 영역 밖의 데이타에 접근함");
            }
            throw new AuthException("디코딩 TLV 영역 밖의 데이타에 접근함");
        }
    }

    /**
     * 모든 전송 필드들을 다 더해 TLV 사이즈를 계산한다.
     */
    short calcTLVSize() throws AuthException {
        // Validation runs before sizing, so encode never allocates a buffer for an unset index.
        checkFieldsValid();
        short total_TL_size = 4;
        short total_size = total_TL_size;

        // The 4-byte outer header plus the 4-byte element header plus 1 index byte gives 9.
        total_size += total_TL_size + 1;    //Authenticator Index의 길이를 총 사이즈에 더해줌.

        return total_size;
    }

    boolean checkFieldsValid() throws AuthException {
        if (authenticatorIndex == null) {
            if(FIDODebug.Debug) {
                Logger.e(OpenSettingsCmd.TAG, "authenticatorInfo가 null임");
            }
            throw new AuthException("authenticatorInfo가 null임");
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
            TLVHelper.setTag((short) 0x3406, data, 0);
            // The outer length excludes its own header: 9 - 4 = 5.
            TLVHelper.setLength((short) (hTLVSize - hTotal_TL_Size), data, 2);

            // TAG 0x280D Authenticator Index
            int hVtlvPos = hTotal_TL_Size;
            TLVHelper.setTag((short) 0x280D, data, hVtlvPos);
            hVtlvPos += 2;
            TLVHelper.setLength((short) 1, data, hVtlvPos);
            hVtlvPos += 2;
            // Unboxes the index, which checkFieldsValid has already confirmed is non-null.
            data[hVtlvPos] = authenticatorIndex;
            hVtlvPos += 1;

            // After the index byte the offset is 9, which must equal the size from calcTLVSize.
            if (hVtlvPos != hTLVSize) {
                if(FIDODebug.Debug){
                    Logger.e(OpenSettingsCmd.TAG, "인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
                }
                throw new AuthException("인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
            }

            return data;
        } catch (IndexOutOfBoundsException e) {
            if(FIDODebug.Debug){
                Logger.e(OpenSettingsCmd.TAG, "인코딩 버퍼 밖의 영역에 값을 설정하려함");
            }
            throw new AuthException("인코딩 버퍼 밖의 영역에 값을 설정하려함");
        }
    }

    public Byte getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public void setAuthenticatorIndex(Byte authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    @Override
    public String toString() {
        return "OpenSettingsCmd [authenticatorIndex=" + authenticatorIndex + "]";
    }
}
