/*
 * Holds a payment authorization result as nullable strings plus an optional discount list, and
 * copies it into and out of an Android Parcel by hand. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order. A Parcel has
 * no field names, so the write order and the read order must stay in step. The discount list uses
 * a small presence-flag and count header, which readDiscountDetails decodes, while each
 * DiscountDetail writes and reads its own contents.
 */
package mvvm.poc.payment.offline.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PaymentAuthorize(
    val approvedAt: String?,
    val discountDetails: List<DiscountDetail>?,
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
    val upiMerchantId: String?,
    val paymentApprovedNumber: String?,
    val autoChargingAmount: String?,
    val balanceAmount: String?
) : Parcelable {

    // 모든 필드를 Parcel로 기록
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Adding, removing or reordering any write here needs the same change in createFromParcel,
        // or every later field is read from the wrong position.
        parcel.writeString(approvedAt)
        // null 여부 플래그, 개수, 각 항목 순서로 기록
        if (discountDetails == null) {
            // An empty list writes 1 and then 0, so an empty list and a null list still come back
            // as different values.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountDetails.size)
            for (detail in discountDetails) {
                // Items are written back to back with no per-item marker, so the reader must call
                // DiscountDetail's creator exactly count times.
                detail.writeToParcel(parcel, flags)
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
        parcel.writeString(paymentApprovedNumber)
        parcel.writeString(autoChargingAmount)
        parcel.writeString(balanceAmount)
    }

    /**
     * Returning 0 declares that no special contents, such as file descriptors, are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 모든 필드를 Parcel로부터 복원
    companion object CREATOR : Parcelable.Creator<PaymentAuthorize> {
        override fun createFromParcel(parcel: Parcel): PaymentAuthorize {
            return PaymentAuthorize(
                parcel.readString(),            // approvedAt
                readDiscountDetails(parcel),    // discountDetails
                parcel.readString(),            // mcc
                parcel.readString(),            // merchantName
                parcel.readString(),            // originalAmount
                parcel.readString(),            // paymentAmount
                parcel.readString(),            // paymentCurrencyCode
                parcel.readString(),            // qrcVoucherNumber
                parcel.readString(),            // responseCode
                parcel.readString(),            // responseMessage
                parcel.readString(),            // transactionSetId
                parcel.readString(),            // transactionUniqueId
                parcel.readString(),            // upiMerchantId
                parcel.readString(),            // paymentApprovedNumber
                parcel.readString(),            // autoChargingAmount
                parcel.readString()             // balanceAmount
            )
        }

        // writeToParcel 의 discountDetails 기록 형식과 대응
        private fun readDiscountDetails(parcel: Parcel): List<DiscountDetail>? {
            // Only a 0 flag gives null, and any other value is treated as a present list.
            if (parcel.readInt() == 0) {
                return null
            }
            // For example, a stored count of 2 pre-sizes the list and runs the loop twice, each
            // pass consuming one DiscountDetail's bytes.
            val count = parcel.readInt()
            val list = ArrayList<DiscountDetail>(count)
            var i = 0
            while (i != count) {
                // Lookup of DiscountDetail's CREATOR goes through kotlinx.parcelize. The items are
                // rebuilt in the order they were written.
                list.add(parcelableCreator<DiscountDetail>().createFromParcel(parcel))
                i++
            }
            return list
        }

        /**
         * Supplies typed arrays of empty slots when the framework reads arrays of this class.
         */
        override fun newArray(size: Int): Array<PaymentAuthorize?> {
            return arrayOfNulls(size)
        }
    }
}
