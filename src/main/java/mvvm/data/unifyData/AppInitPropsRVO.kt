package mvvm.data.unifyData

/**
 * The unified response's AppInitProps part, in the envelope every RVO of the unified response has.
 */
data class AppInitPropsRVO(
    var code: String = "",
    var enc: Boolean = false,
    var message: String = "",
    var resCode: String = "",
    var response: Map<String, String> = emptyMap(),
    var timestamp: String = ""
)
