package mvvm.data.unifyData

/**
 *
 * @description:    接口请求返回数据统一类
 *
 */
data class UnifyData(
    var code: String = "",
    var enc: Boolean = false,
    var message: String = "",
    var resCode: String = "",
    var response: UnifyResponse = UnifyResponse(),
    var timestamp: String = ""
)
