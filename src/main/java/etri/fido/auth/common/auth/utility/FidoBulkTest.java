package etri.fido.auth.common.auth.utility;

/**
 * 켜면 ASM/인증장치 메시지를 외부 저장소의 bulk.txt에 남긴다.
 */
public class FidoBulkTest {
	public static boolean isBulkTest = false;
}
