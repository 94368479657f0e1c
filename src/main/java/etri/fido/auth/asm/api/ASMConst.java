/*
 * Holds string constants used by the ASM handlers: the intent action and MIME type, the extra name
 * that carries a JSON response on the result Intent, string keys, and two content types.
 */
package etri.fido.auth.asm.api;

/**
 * ASM에서 사용하는 상수를 정의한 클래스
 *
 *
 */
public class ASMConst {
	/**
	 * Intent mime type
	 */
	public static final String Intent_Mime_Type = "application/fido.uaf_asm+json";
	public static final String Intent_Id = "org.fidoalliance.intent.FIDO_OPERATION.misp";
	/**
	 * Both handlers put their JSON response string on the result Intent under this extra name.
	 */
	public static final String Intent_Message_Name = "message";

	public static final String Key_InternalError = "internalerror";
	public static final String Key_UserCancel = "usercancel";
	public static final String Key_UserVerification = "userverification";
	public static final String Key_UVToken = "uvtoken";
	public static final String Key_UserNameIndex = "usernameindex";
	public static final String Key_UserConfirm = "userconfirm";
	
	public static final String TC_Text = "text/plain";
	public static final String TC_PNG = "image/png";
}
