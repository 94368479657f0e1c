package mvvm.data.unifyData

/**
 * The unified response's Cm part, in the envelope every RVO of the unified response has.
 */
data class CmRVO(
    var code: String = "",
    var enc: Boolean = false,
    var message: String = "",
    var resCode: String = "",
    var response: Map<String, String> = emptyMap(),
    var timestamp: String = ""
)
