/*
 * Carries a ConcessionFlatParams value to the flat-on-sale screen inside a Parcelable args object.
 * toArgumentsBundle stores it under "arg" and getArgs restores it, and @Parcelize needs
 * ConcessionFlatParams to be a type it can write.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.ext.Destination

object ConcessionFlatOnSaleScreenDestination : Destination("concessionFlatOnSaleScreen") {

    @Parcelize
    data class ConcessionFlatOnSaleScreenArgs(
        val concessionFlatParams: ConcessionFlatParams
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): ConcessionFlatOnSaleScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returns null when the Bundle has no "arg" entry or the entry is not of this class.
            args.getParcelable(
                "arg",
                ConcessionFlatOnSaleScreenArgs::class.java
            )
        } else {
            args.getParcelable("arg")
        }
}
