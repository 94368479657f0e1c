/*
 * Holds a set of nullable string fields and a nullable list of discount entries, and makes them
 * Parcelable so Android can pass them between components. The secondary constructor and
 * writeToParcel must match field by field: the discount list comes first, then eleven strings in
 * declaration order. CREATOR rebuilds instances through that constructor, which uses
 * readDiscountDetails for the list.
 */
package mvvm.poc.payment.offline.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderVerify  (
    val discountDetails: List<DiscountDetail?>?,
    val mcc: String?,
    val merchantName: String?,
    val originalAmount: String?,
    val paymentAmount: String?,
    val paymentCurrencyCode: String?,
    val qrcVoucherNumber: String?,
    val responseCode: String?,
    val responseMessage: String?,
    val transactionSetId: String?,
    val transactionUniqueId: String?,
    val upiMerchantId: String?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, so reordering either side shifts every
     * later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        readDiscountDetails(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List layout: presence flag, size, then a presence flag before each element
        if (discountDetails == null) {
            // A 0 flag marks a null list, and the reader then returns null without reading a size.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, the list [a, null] is written as 1, 2, 1, then a's own data, then 0.
            parcel.writeInt(discountDetails.size)
            for (detail in discountDetails) {
                if (detail == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Each element writes its own data inline, and readDiscountDetails reads it
                    // back with DiscountDetail's creator, so both formats must agree.
                    detail.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(mcc)
        parcel.writeString(merchantName)
        parcel.writeString(originalAmount)
        parcel.writeString(paymentAmount)
        parcel.writeString(paymentCurrencyCode)
        parcel.writeString(qrcVoucherNumber)
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(transactionSetId)
        parcel.writeString(transactionUniqueId)
        parcel.writeString(upiMerchantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderVerify> {
        override fun createFromParcel(parcel: Parcel): OrderVerify {
            return OrderVerify(parcel)
        }

        override fun newArray(size: Int): Array<OrderVerify?> {
            return arrayOfNulls(size)
        }

        private fun readDiscountDetails(parcel: Parcel): List<DiscountDetail?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<DiscountDetail?>(size)
            var i = 0
            while (i != size) {
                // A 0 flag yields a null element and reads nothing more for that slot.
                list.add(if (parcel.readInt() == 0) null else parcelableCreator<DiscountDetail>().createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
