/*
 * Carries an auth-code response as five nullable strings.
 */
package mvvm.poc.payment.offline.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can travel
 * in a Bundle or Intent.
 */
@Parcelize
data class AuthCodeRVO(
    val responseCode: String?,
    val responseMessage: String?,
    val transactionSetId: String?,
    val transactionUniqueId: String?,
    val userAuthCode: String?
):Parcelable
