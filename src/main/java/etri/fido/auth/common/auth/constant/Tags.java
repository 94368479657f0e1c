package etri.fido.auth.common.auth.constant;

/**
 * UAF 인증장치 TLV 태그와 값
 */
public class Tags {
	// 인증장치 명령
	public static final short Tag_UAFV1_GetInfo_Cmd = 0x3401;
	public static final short Tag_UAFV1_GetInfo_Cmd_Response = 0x3601;
	public static final short Tag_UAFV1_Register_Cmd = 0x3402;
	public static final short Tag_UAFV1_Sign_Cmd = 0x3403;
	public static final short Tag_UAFV1_Sign_Cmd_Response = 0x3603;
	public static final short Tag_UAFV1_Deregister_Cmd = 0x3404;
	public static final short Tag_UAFV1_Deregister_Cmd_Response = 0x3604;

	public static final short Tag_KeyHandle = 0x2801;
	public static final short Tag_UserVerify_Token = 0x2802;
	public static final short Tag_AppID = 0x2803;
	public static final short Tag_KeyHandle_Access_Token = 0x2805;
	public static final short Tag_UserName = 0x2806;
	public static final short Tag_Attestation_Type = 0x2807;
	public static final short Tag_Status_Code = 0x2808;
	public static final short Tag_Authenticator_Metadata = 0x2809;
	public static final short Tag_Assertion_Scheme = 0x280A;
	public static final short Tag_TC_Display_Content_Type = 0x280C;
	public static final short Tag_Authenticator_Index = 0x280D;
	public static final short Tag_API_Version = 0x280E;
	public static final short Tag_Authenticator_Assertion = 0x280F;
	public static final short Tag_Transaction_Content = 0x2810;
	public static final short Tag_Authenticator_Info = 0x3811;
	public static final short Tag_UserName_And_KeyHandle = 0x3802;

	// Assertion
	public static final short Tag_UAFV1_Reg_Assertion = 0x3E01;
	public static final short Tag_UAFV1_Auth_Assertion = 0x3E02;
	public static final short Tag_UAFV1_KRD = 0x3E03;
	public static final short Tag_UAFV1_Signed_Data = 0x3E04;
	public static final short Tag_Attestation_Cert = 0x2E05;
	public static final short Tag_Signature = 0x2E06;
	public static final short Tag_Attestation_Basic_Full = 0x3E07;
	public static final short Tag_Attestation_Basic_Surrogate = 0x3E08;
	public static final short Tag_KeyID = 0x2E09;
	public static final short Tag_Final_Challenge = 0x2E0A;
	public static final short Tag_AAID = 0x2E0B;
	public static final short Tag_Pub_Key = 0x2E0C;
	public static final short Tag_Counters = 0x2E0D;
	public static final short Tag_Assertion_Info = 0x2E0E;
	public static final short Tag_Authenticator_Nonce = 0x2E0F;
	public static final short Tag_Transaction_Content_Hash = 0x2E10;

	// AuthenticationMode
	public static final byte Value_User_Explicitly_Verified = 0x01;
	public static final byte Value_Transaction_Content_Confirmed = 0x02;
}
