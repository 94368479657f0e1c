package etri.fido.auth.common.uaf.utility;

import java.util.Arrays;

public class FIDODebug {
	/** 상세 로그 출력 여부 */
	public static boolean Debug = true;

	public static boolean equal(Object op1, Object op2) {
		return op1 == null ? op2 == null : op1.equals(op2);
	}

	public static boolean equal(byte[] op1, byte[] op2) {
		return Arrays.equals(op1, op2);
	}
}
