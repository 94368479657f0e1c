package unnamed

/** 로그인 화면을 열어야 할 때 (EventBus). */
class LoginEvent
