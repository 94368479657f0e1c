/*
 * An immutable value holding two Ints and a String, which default to zero and to empty.
 */
package mvvm.data

data class Data(
    val cupnCnt: Int = 0,
    val marimoAmt: Int = 0,
    val cupnEspMsg: String = ""
)
