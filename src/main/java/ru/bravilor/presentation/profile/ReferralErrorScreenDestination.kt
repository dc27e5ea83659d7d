/*
 * Destination for the referral error screen that carries a message string. toArgumentsBundle
 * stores the Parcelable args under the key "arg", and getArgs reads them back from that same key,
 * so the two must keep using the same key.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ReferralErrorScreenDestination : Destination("referralErrorScreen") {

    @Parcelize
    data class ReferralErrorScreenArgs(
        val message: String
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle {
            return bundleOf("arg" to this)
        }

    }

    /**
     * On API 33 and above this uses the typed getParcelable overload, and on older versions the
     * deprecated untyped one. The result is null when the bundle has no "arg" entry.
     */
    fun getArgs(args: Bundle): ReferralErrorScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "arg",
                ReferralErrorScreenArgs::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }

}
