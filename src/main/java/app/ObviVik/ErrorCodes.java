package app.ObviVik;

public class ErrorCodes {

	public static final int code8000A = 8000;
	public static final int code8000B = 8000;
	public static final int code7000 = 7000;
	public final int defaultCode;
	public static final int code1001 = 1001;
	public static final int code1002 = 1002;
	public static final int code1003 = 1003;
	public static final int code1004 = 1004;
	public static final int code1005 = 1005;
	public static final int code1006 = 1006;
	public static final int code1007 = 1007;
	public static final int code1010 = 1010;
	public static final int code1101 = 1101;
	public static final int code1102 = 1102;
	public static final int code1103 = 1103;
	public static final int code1201 = 1201;
	public static final int code1202 = 1202;
	public static final int code1203 = 1203;
	public static final int code1204 = 1204;
	public static final int code1211 = 1211;
	public static final int code1212 = 1212;
	public static final int code1213 = 1213;
	public static final int code1221 = 1221;
	public static final int code1301 = 1301;
	public static final int code1302 = 1302;
	public static final int code1311 = 1311;
	public static final int code1322 = 1322;
	public static final int code1321 = 1321;
	public static final int code1401 = 1401;
	public static final int code1402 = 1402;
	public static final int code3160 = 3160;
	public static final int code3050 = 3050;
	public static final int code1420 = 1420;
	public static final int code1421 = 1421;
	public static final int code1422 = 1422;
	public static final int code1431 = 1431;
	public static final int code1432 = 1432;
	public static final int code1433 = 1433;
	public static final int code1434 = 1434;
	public static final int code1435 = 1435;
	public static final int code1436 = 1436;
	public static final int code4701 = 4701;
	public static final int code4703 = 4703;
	public static final int code5003 = 5003;
	public static final int code4000 = 4000;
	public static final int code5001 = 5001;
	public static final int code5009 = 5009;
	public static final int code5101 = 5101;
	public static final int code1501 = 1501;
	public static final int code5201 = 5201;
	public static final int code5203 = 5203;
	public static final int code6701 = 6701;
	public static final int code9201 = 9201;
	public static final int code9202 = 9202;
	public static final int code9000 = 9000;
	public static final int code9001 = 9001;
	public static final int code9002 = 9002;
	public static final int code9003 = 9003;
	public static final int code9004 = 9004;
	public static final int code9005 = 9005;
	public static final int code9006 = 9006;
	public static final int code9007 = 9007;
	public static final int code9101 = 9101;
	public static final int code9102 = 9102;
	public static final int code9103 = 9103;
	public static final int code401 = 401;
	public static final int code403 = 403;
	public static final int code409 = 409;
	public static final int code411 = 411;
	public static final int code320 = 320;
	public static final int code328 = 328;
	public static final int code393 = 393;
	public static final int code0 = 0;

	public ErrorCodes() {
		defaultCode = 1001;
	}

	// Characters are XORed from the end: 0x27 and 0x29 alternately
	public static String applyXorMask(String arg0) {
		int length = arg0.length();
		char[] array = new char[length];
		int index;
		for (index = length - 1; index >= 0; ) {
			int index2 = index - 1;
			array[index] = (char) (arg0.charAt(index) ^ 0x27);
			if (index2 < 0) {
				break;
			}
			index = index2 - 1;
			array[index2] = (char) (arg0.charAt(index2) ^ 0x29);
		}
		return new String(array);
	}
}
