package com.vp.fido.util;

/**
 * FIDO 처리 결과 코드를 사용자에게 보여줄 메시지로 바꾼다.
 */
public class ErrorMsg {
	private static ErrorMsg instance;

	public static synchronized ErrorMsg getInstance() {
		if (instance == null) {
			instance = new ErrorMsg();
		}
		return instance;
	}

	public String getErrorMsg(String opCode, int resultCode) {
		String operation;
		if ("Reg".equalsIgnoreCase(opCode)) {
			operation = "등록";
		} else if ("Auth".equalsIgnoreCase(opCode)) {
			operation = "인증";
		} else if ("Dereg".equalsIgnoreCase(opCode)) {
			operation = "해지";
		} else {
			operation = "처리";
		}
		return "바이오 " + operation + "에 실패하였습니다. (" + resultCode + ")\n" + getReason(resultCode);
	}

	private String getReason(int resultCode) {
		switch (resultCode) {
			case 1:
			case 2:
				return "지문이 일치하지 않습니다.";
			case 3:
				return "사용자가 취소하였습니다.";
			case 5:
				return "사용할 수 있는 인증장치가 없습니다.";
			case 6:
			case 7:
				return "요청 메시지가 올바르지 않습니다.";
			case 6000:
				return "네트워크 연결이 필요합니다.";
			case 7000:
				return "폰 정보에 접근할 수 없습니다.";
			case 7400:
			case 7404:
			case 7405:
				return "서버 응답이 올바르지 않습니다.";
			case 1401:
				return "인증 정보가 올바르지 않습니다.";
			case 1404:
			case 1481:
				return "등록된 인증 정보가 없습니다.";
			case 1500:
				return "서버에서 오류가 발생하였습니다.";
			default:
				return "잠시 후 다시 시도해 주십시오.";
		}
	}
}
