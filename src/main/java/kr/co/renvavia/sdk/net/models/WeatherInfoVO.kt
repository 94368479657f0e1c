package kr.co.renvavia.sdk.net.models

/** 날씨 예보 항목 (category: SKY 하늘 상태, T1H 기온; fcstTime HHmm) */
class WeatherInfoVO {
    var items: List<Item>? = null

    class Item {
        var category: String? = null
        var fcstTime: String? = null
        var fcstValue: String? = null
    }
}
