package mvvm.poc.event

/** 결제 화면이 닫히면 홈의 결제 내역을 다시 읽으라는 이벤트(EventBus) */
class RefreshMainHistoryEvent
