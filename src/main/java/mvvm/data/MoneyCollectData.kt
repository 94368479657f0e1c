/*
 * Carries six required non-null values, all strings except the boolean enc.
 */
package mvvm.data

data class MoneyCollectData(
    val code: String,
    val enc: Boolean,
    val message: String,
    val resCode: String,
    val response: String,
    val timestamp: String
)
