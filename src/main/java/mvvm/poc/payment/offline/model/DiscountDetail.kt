/*
 * Holds one discount's amount and note, both nullable strings, as a Parcelable.
 */
package mvvm.poc.payment.offline.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountDetail(
    val discountAmount:String?,
    val discountNote:String?
):Parcelable
