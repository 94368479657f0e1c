package unnamed

/** 지문 인증 결과 (실패 횟수 초과 시 false) */
class FingerprintAuthEvent(val success: Boolean)

/** 지문 로그인 사용 설정이 바뀜 */
class FingerprintEnableEvent(val enabled: Boolean)

/** 지문 설정 화면을 떠날 때의 설정 상태 */
class FingerprintSettingEvent(val checked: Boolean)

/** ISP 카드 지문 등록을 마친 인증서 일련번호 */
class VcSerialEvent(val vcSerial: String?)
