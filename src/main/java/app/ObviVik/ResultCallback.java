package app.ObviVik;

/**
 * TransKeyInputManager 가 입력 화면에 알리는 보안 키패드 이벤트.
 */
public interface ResultCallback {
	/** 입력 항목이 눌림 */
	void notifyCode(int id);

	/** 입력 완료: 암호문과 입력 길이 */
	void showMessage(int id, String encData, int length);

	/** 키패드가 열리거나(true) 닫힘(false) */
	void setFlag(int id, boolean shown);

	/** 입력 취소 */
	void notifyStage(int id);

	/** 키 입력: 항목과 현재 입력 길이 */
	void onCodePair(int id, int length);
}
