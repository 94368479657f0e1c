package kr.co.renvavia.sdk.net

/** API answer: result 1 = success, data, or the server's error text. */
class ResponseList<T> {
    var result: Int = 0
    var data: List<T>? = null
    var error: String? = null
}
