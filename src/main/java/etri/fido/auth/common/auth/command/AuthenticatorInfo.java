package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GetInfo 응답의 인증장치 정보 (Tag_Authenticator_Info 0x3811): 인덱스, AAID, 메타데이터, 거래 확인 내용 형식, assertion 방식, attestation 유형
 */
public class AuthenticatorInfo {
	private static final int METADATA_SIZE = 15;

	private Byte authenticatorIndex;
	private byte[] aaid;
	private short authenticatorType;
	private byte maxKeyHandles;
	private int userVerification;
	private short keyProtection;
	private short matcherProtection;
	private short tcDisplay;
	private short authenticationAlg;
	private byte[] tcDisplayContentType;
	private byte[] assertionScheme;
	private short[] attestationTypes = new short[0];

	public static AuthenticatorInfo decode(byte[] data) throws AuthException {
		AuthenticatorInfo info = new AuthenticatorInfo();
		List<Short> types = new ArrayList<Short>();
		for (TLVHelper.Element e : TLVHelper.parseOuter(data, Tags.Tag_Authenticator_Info)) {
			switch (e.tag) {
				case Tags.Tag_Authenticator_Index:
					if (e.value.length != 1) {
						throw new AuthException("Authenticator Index 길이가 1이 아님");
					}
					info.authenticatorIndex = e.value[0];
					break;
				case Tags.Tag_AAID:
					info.aaid = e.value;
					break;
				case Tags.Tag_Authenticator_Metadata:
					if (e.value.length != METADATA_SIZE) {
						throw new AuthException("Authenticator Metadata 길이가 " + METADATA_SIZE + "가 아님");
					}
					info.authenticatorType = TLVHelper.getShortValue(e.value, 0);
					info.maxKeyHandles = e.value[2];
					info.userVerification = TLVHelper.getIntValue(e.value, 3);
					info.keyProtection = TLVHelper.getShortValue(e.value, 7);
					info.matcherProtection = TLVHelper.getShortValue(e.value, 9);
					info.tcDisplay = TLVHelper.getShortValue(e.value, 11);
					info.authenticationAlg = TLVHelper.getShortValue(e.value, 13);
					break;
				case Tags.Tag_TC_Display_Content_Type:
					info.tcDisplayContentType = e.value;
					break;
				case Tags.Tag_Assertion_Scheme:
					info.assertionScheme = e.value;
					break;
				case Tags.Tag_Attestation_Type:
					if (e.value.length != 2) {
						throw new AuthException("Attestation Type 길이가 2가 아님");
					}
					types.add(TLVHelper.getShortValue(e.value, 0));
					break;
				default:
					throw new AuthException("알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		info.attestationTypes = new short[types.size()];
		for (int i = 0; i < types.size(); i++) {
			info.attestationTypes[i] = types.get(i);
		}
		info.checkFieldsValid();
		return info;
	}

	boolean checkFieldsValid() throws AuthException {
		if (authenticatorIndex == null) {
			throw new AuthException("authenticatorIndex가 null임");
		}
		if (aaid == null || aaid.length != 9) {
			throw new AuthException("AAID가 잘못됨");
		}
		if (assertionScheme == null) {
			throw new AuthException("assertionScheme이 null임");
		}
		return true;
	}

	short calcTLVSize() throws AuthException {
		return (short) encode().length;
	}

	public byte[] encode() throws AuthException {
		checkFieldsValid();
		byte[] metadata = new byte[METADATA_SIZE];
		TLVHelper.setShortValue(authenticatorType, metadata, 0);
		metadata[2] = maxKeyHandles;
		TLVHelper.setIntValue(userVerification, metadata, 3);
		TLVHelper.setShortValue(keyProtection, metadata, 7);
		TLVHelper.setShortValue(matcherProtection, metadata, 9);
		TLVHelper.setShortValue(tcDisplay, metadata, 11);
		TLVHelper.setShortValue(authenticationAlg, metadata, 13);
		ByteArrayOutputStream types = new ByteArrayOutputStream();
		for (short type : attestationTypes) {
			byte[] value = new byte[2];
			TLVHelper.setShortValue(type, value, 0);
			byte[] tlv = TLVHelper.encode(Tags.Tag_Attestation_Type, value);
			types.write(tlv, 0, tlv.length);
		}
		return TLVHelper.encode(Tags.Tag_Authenticator_Info,
				TLVHelper.encode(Tags.Tag_Authenticator_Index, new byte[] {authenticatorIndex}),
				TLVHelper.encode(Tags.Tag_AAID, aaid),
				TLVHelper.encode(Tags.Tag_Authenticator_Metadata, metadata),
				tcDisplayContentType == null ? null : TLVHelper.encode(Tags.Tag_TC_Display_Content_Type, tcDisplayContentType),
				TLVHelper.encode(Tags.Tag_Assertion_Scheme, assertionScheme),
				types.toByteArray());
	}

	public void setAuthenticatorIndex(Byte authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public void setAAID(byte[] aaid) { this.aaid = aaid; }
	public void setAuthenticatorType(short authenticatorType) { this.authenticatorType = authenticatorType; }
	public void setMaxKeyHandles(byte maxKeyHandles) { this.maxKeyHandles = maxKeyHandles; }
	public void setUserVerification(int userVerification) { this.userVerification = userVerification; }
	public void setKeyProtection(short keyProtection) { this.keyProtection = keyProtection; }
	public void setMatcherProtection(short matcherProtection) { this.matcherProtection = matcherProtection; }
	public void setTcDisplay(short tcDisplay) { this.tcDisplay = tcDisplay; }
	public void setAuthenticationAlg(short authenticationAlg) { this.authenticationAlg = authenticationAlg; }
	public void setTcDisplayContentType(byte[] tcDisplayContentType) { this.tcDisplayContentType = tcDisplayContentType; }
	public void setAssertionScheme(byte[] assertionScheme) { this.assertionScheme = assertionScheme; }
	public void setAttestationTypes(short[] attestationTypes) { this.attestationTypes = attestationTypes; }
}
