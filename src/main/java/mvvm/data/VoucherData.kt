/*
 * Holds a response's code, message, success flag and Data payload, each with a default.
 */
package mvvm.data

data class VoucherData(
    val code: String = "",
    val data: Data = Data(0),
    val rsp_code: String = "",
    val rsp_msg: String = "",
    val success: Boolean = false
)
