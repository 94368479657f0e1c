package unnamed

/** ISP 카드가 등록되어 ISP 인증서 목록을 다시 읽어야 할 때. */
class IspCertEvent
