package unnamed

/** 결제 비밀번호 설정/변경 결과 */
class PocResultEvent(val success: Boolean)

/** 비밀번호 입력 화면이 새 비밀번호 설정(true)인지 변경(false)인지 */
class PocStatusEvent(val isSetting: Boolean)

/** 비밀번호 확인이 끝나 앞 화면이 다음 단계(지문 등록)를 이어가도 됨 */
class PocTimeoutEvent

/** 본인 인증을 마침: 비밀번호를 새로 정한다 */
class PocSessionEvent

/** 지금 비밀번호가 맞음: 새 비밀번호로 바꾼다 */
class PocPaymentEvent

/** 비밀번호를 잊음: 본인 인증부터 한다 */
class AuthEvent

/** 비밀번호 설정을 그만둠 */
class PasswordTrackingEvent

/** 비밀번호 확인 화면을 닫음 */
class PasswordBackEvent
