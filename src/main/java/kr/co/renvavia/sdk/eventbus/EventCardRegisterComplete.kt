package kr.co.renvavia.sdk.eventbus

/** 카드 등록 완료 (type "modify": 카드 정보 변경) */
data class EventCardRegisterComplete(val type: String)
