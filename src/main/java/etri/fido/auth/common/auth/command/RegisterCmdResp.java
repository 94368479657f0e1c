/*
 * Converts a registration command response between its tag-length-value byte form and an object
 * holding a status code, a registration assertion and an optional key handle. decode walks the
 * buffer with a running index, checking each tag and length in a fixed order and filling the
 * fields through the setters. encode first sizes the buffer through calcTLVSize and
 * checkFieldsValid, then writes the same elements in the same order. A non-zero status code ends
 * both paths after the status element, so the assertion and key handle are only read or written
 * when the status is zero.
 */
package etri.fido.auth.common.auth.command;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.assertion.RegAssertion;
import etri.fido.auth.common.auth.assertion.RegAssertionDecoder;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.ByteHelper;
import etri.fido.auth.common.auth.utility.TLVHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.util.Arrays;

public class RegisterCmdResp {
    private static final String TAG = "RegisterCmdResp";

    /**
     * Optional; decode leaves it null when no bytes follow the assertion, and encode writes it
     * only when non-null.
     */
    private byte keyHandle[];
    private RegAssertion regAssertion;
    /**
     * Raw assertion bytes as cut from the decoded buffer; encode does not use them and re-encodes
     * regAssertion instead.
     */
    private byte regAssertionTLV[];
    /**
     * Boxed so that "not yet set" is null, which checkFieldsValid rejects before encoding.
     */
    private Short statusCode;

    /**
     * Element order must be outer header, status code, assertion, then optional key handle. Any
     * IndexOutOfBoundsException raised while reading is rethrown as AuthException.
     */
    public static RegisterCmdResp decode(byte encoded_tlv[]) throws AuthException {
        try {
            RegisterCmdResp regResp = new RegisterCmdResp();

            if (encoded_tlv == null) {
                if (FIDODebug.Debug) Logger.e(TAG, "디코딩할 TLV가 null임");
                throw new AuthException();
            } else {
                int next_index = 0;
                // 태그 (Tag_UAFV1_Register_Cmd_Response)
                short tag = TLVHelper.getTag(encoded_tlv, next_index);
                if (tag != (short) 0x3602) {
                    // Tag_UAFV1_Register_Cmd_Response가 아님
                    if (FIDODebug.Debug)
                        Logger.e(TAG, "첫번째 태그가 Tag_UAFV1_Register_Cmd_Response가 아님");
                    throw new AuthException("첫번째 태그가 Tag_UAFV1_Register_Cmd_Response가 아님");
                }
                next_index += 2;
                // 길이
                short length = TLVHelper.getLength(encoded_tlv, next_index);
                // The outer length counts only the content, excluding its own 2-byte tag and
                // 2-byte length; a 10-byte buffer holding just a status element must carry length
                // 6.
                if (length + 4 != encoded_tlv.length) {
                    // TLV의 길이 필드 값이 잘못됨
                    if (FIDODebug.Debug) Logger.e(TAG, "TLV의 길이 필드 값이 잘 못됨");
                    throw new AuthException("TLV의 길이 필드 값이 잘 못됨");
                }
                next_index += 2;


                // 태그 (상태코드)
                tag = TLVHelper.getTag(encoded_tlv, next_index);
                if (tag != (short) 0x2808) {
                    // 상태코드 태그가 아님
                    if (FIDODebug.Debug)
                        Logger.e(TAG, "TLV에 상태코드가 없음");
                    throw new AuthException("TLV에 상태코드가 없음");
                }
                next_index += 2;
                // 길이
                length = TLVHelper.getLength(encoded_tlv, next_index);
                // The status value is read as a short, so any other declared length is rejected
                // rather than read partially.
                if (length != 2) {
                    // statusCode 길이가 안맞음
                    if (FIDODebug.Debug) Logger.e(TAG, "TLV에 상태코드 길이가 2가 아님");
                    throw new AuthException("TLV에 상태코드 길이가 2가 아님");
                }
                next_index += 2;
                // 값
                Short statusCode = TLVHelper.getShortValue(encoded_tlv, next_index);
                regResp.setStatusCode(statusCode);
                next_index += length;

                // A non-zero status returns with only the status code set; nothing after the
                // status element is parsed or checked.
                if (statusCode != (short) 0) {
                    return regResp;
                }

                // 태그 (Tag_Authenticator_Assertion)
                tag = TLVHelper.getTag(encoded_tlv, next_index);
                if (tag != (short) 0x280F) {
                    // Tag_Authenticator_Assertion이 아님
                    if (FIDODebug.Debug) Logger.e(TAG, "태그가 Tag_Authenticator_Assertion가 아님");
                    throw new AuthException("태그가 Tag_Authenticator_Assertion가 아님");
                }
                next_index += 2;
                // 길이
                length = TLVHelper.getLength(encoded_tlv, next_index);
                next_index += 2;
                // The assertion keeps its raw bytes so they stay available through
                // getRegAssertionTLV alongside the decoded object.
                byte regAssertionTLV[] = ByteHelper.copyByteArray(encoded_tlv, next_index, length);
                RegAssertion regAssertion = new RegAssertionDecoder().decode(regAssertionTLV);
                regResp.setRegAssertion(regAssertion);
                regResp.setRegAssertionTLV(regAssertionTLV);
                // Advances by the copied array's length, which equals the declared length when the
                // copy succeeds.
                next_index += regAssertionTLV.length;


                // The key handle is optional and is only looked for when bytes remain after the
                // assertion.
                if (next_index < encoded_tlv.length) {

                    // 태그 (Tag_KeyHandle)
                    tag = TLVHelper.getTag(encoded_tlv, next_index);
                    if (tag != (short) 0x2801) {
                        // keyhandle 태그가 아님
                        if (FIDODebug.Debug) Logger.e(TAG, "태그가 Tag_KeyHandle이 아님");
                        throw new AuthException("태그가 Tag_KeyHandle이 아님");
                    }
                    next_index += 2;
                    // 길이
                    length = TLVHelper.getLength(encoded_tlv, next_index);
                    next_index += 2;
                    // 값
                    byte keyHandle[] = TLVHelper.getValue(encoded_tlv, next_index, length);
                    regResp.setKeyHandle(keyHandle);
                    next_index += length;
                }

                // Rejects trailing bytes, such as a key handle element whose declared length ends
                // before the buffer does.
                if (next_index != encoded_tlv.length) {
                    // 버퍼 크기와 디코딩된 요소의 크기 합이 서로 틀림
                    if (FIDODebug.Debug)
                        Logger.e(TAG, "디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
                    throw new AuthException("디코딩 버퍼의 크기와 디코딩된 요소의 크기 합이 서로 틀림");
                }

                return regResp;
            }
        } catch (IndexOutOfBoundsException e) {
            if (FIDODebug.Debug) Logger.e(TAG, "디코딩 TLV 영역 밖의 데이타에 접근함");
            throw new AuthException("디코딩 TLV 영역 밖의 데이타에 접근함");
        }
    }

    /**
     * Size of the whole encoded response including the outer header. Example with status 0, an
     * assertion whose calcTLVSize is 100 and a 32-byte key handle: 4 + 6 + 4 + 100 + 4 + 32 = 150.
     * The result is a short, so the caller's array is limited accordingly.
     */
    private short calcTLVSize() throws AuthException {
        short length = 0;

        // Runs first so the unboxing of statusCode and the regAssertion call below cannot meet
        // null.
        checkFieldsValid();

        length += 4; // 태그,길이

        // Tag 2 bytes, length 2 bytes and a 2-byte value.
        length += 6; // statusCode

        if (statusCode != 0) {
            return length;
        }

        // RegAssertion
        length += 4; // 태그, 길이
        // Must equal the length of regAssertion.encode(), since encode writes exactly those bytes
        // after this 4-byte header; a mismatch trips encode's final size check.
        length += regAssertion.calcTLVSize();
        if (keyHandle != null) {
            // keyHandle
            length += 4; // 태그, 길이
            length += keyHandle.length;
        }

        return length;
    }

    /**
     * Either throws or returns true; it never returns false. A null statusCode always fails, and a
     * null assertion fails only when the status is zero.
     */
    boolean checkFieldsValid() throws AuthException {
        if (statusCode == null) {
            if (FIDODebug.Debug) Logger.e(TAG, "statusCode가 null임");
            throw new AuthException("statusCode가 null임");
        }

        if (statusCode != 0) {
            return true;
        }
        if (regAssertion == null) {
            if (FIDODebug.Debug) Logger.e(TAG, "RegAssertion이 null임");
            throw new AuthException("RegAssertion이 null임");
        }
        return true;
    }

    /**
     * Builds the array at the size calcTLVSize predicts and fills it in decode's order, so
     * decode(encode()) reads back the same status, assertion and key handle.
     */
    public byte[] encode() throws AuthException {
        byte encoded_tlv[];

        try {
            short tlvSize = calcTLVSize();
            encoded_tlv = new byte[tlvSize];
            int current_size = 0;

            // 태그 (Tag_UAFV1_Register_Cmd_Response)
            TLVHelper.setTag((short) 0x3602, encoded_tlv, current_size);
            current_size += 2;
            // 길이
            TLVHelper.setLength((short) (tlvSize - 4), encoded_tlv, current_size);
            current_size += 2;

            //statusCode
            // 태그
            TLVHelper.setTag((short) 0x2808, encoded_tlv, current_size);
            current_size += 2;
            // 길이
            TLVHelper.setLength((short) 2, encoded_tlv, current_size);
            current_size += 2;
            // 값
            TLVHelper.setShortValue(statusCode, encoded_tlv, current_size);
            current_size += 2;

            // An error status produces the 10-byte form with no assertion, which calcTLVSize sized
            // for.
            if (statusCode != 0) {
                return encoded_tlv;
            }

            // regAssertion
            byte tmp[] = regAssertion.encode();
            // 태그 (Tag_Authenticator_Assertion)
            TLVHelper.setTag((short) 0x280F, encoded_tlv, current_size);
            current_size += 2;
            // 길이
            TLVHelper.setLength((short) tmp.length, encoded_tlv, current_size);
            current_size += 2;
            // 값
            TLVHelper.setValue(tmp, encoded_tlv, current_size);
            current_size += tmp.length;

            if (keyHandle != null) {
                //keyHandle
                // 태그 (Tag_KeyHandle)
                TLVHelper.setTag((short) 0x2801, encoded_tlv, current_size);
                current_size += 2;
                // 길이
                TLVHelper.setLength((short) keyHandle.length, encoded_tlv, current_size);
                current_size += 2;
                // 값
                TLVHelper.setValue(keyHandle, encoded_tlv, current_size);
                current_size += keyHandle.length;
            }
            // Guards against calcTLVSize and the written elements disagreeing, mainly through the
            // nested assertion's own size.
            if (current_size != tlvSize) {
                // 인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림
                if (FIDODebug.Debug)
                    Logger.e(TAG, "인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
                throw new AuthException("인코딩된 TLV 크기와 인코딩된 요소들의 크기 합이 서로 틀림");
            }

            return encoded_tlv;

        } catch (IndexOutOfBoundsException e) {
            if (FIDODebug.Debug) Logger.e(TAG, "인코딩 버퍼 밖의 영역에 값을 설정하려함");
            throw new AuthException("인코딩 버퍼 밖의 영역에 값을 설정하려함");
        }

    }

    /**
     * Compares status code, assertion and key handle; regAssertionTLV is not compared, so a
     * decoded and a built response can be equal. Two null assertions count as equal.
     */
    public boolean equal(RegisterCmdResp op2) {
        if (op2 == null) return false;

        if (!FIDODebug.equal(statusCode, op2.getStatusCode())) {
            return false;
        }

        if (regAssertion == null) {
            if (op2.getRegAssertion() != null) {
                return false;
            }
        }
        else if(!regAssertion.equal(op2.getRegAssertion()))
        {
            return false;
        }

        if(!FIDODebug.equal(keyHandle, op2.getKeyHandle())) {
            return false;
        }
        return true;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }

    public RegAssertion getRegAssertion() {
        return regAssertion;
    }

    public byte[] getRegAssertionTLV() {
        return regAssertionTLV;
    }

    public Short getStatusCode() {
        return statusCode;
    }

    public void setKeyHandle(byte[] keyHandle) {
        this.keyHandle = keyHandle;
    }

    public void setRegAssertion(RegAssertion regAssertion) {
        this.regAssertion = regAssertion;
    }

    public void setRegAssertionTLV(byte[] regAssertionTLV) {
        this.regAssertionTLV = regAssertionTLV;
    }

    public void setStatusCode(Short statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Arrays.toString prints the byte arrays' contents rather than their identity, and prints
     * "null" for absent arrays.
     */
    public String toString() {
        return "RegisterCmdResp [statusCode=" + statusCode + ", regAssertion=" + regAssertion + ", keyHandle="
                + Arrays.toString(keyHandle) +  ", regAssertionTLV=" + Arrays.toString(regAssertionTLV) + "]";
    }
}
