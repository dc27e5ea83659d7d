/*
 * Passes flat parameters plus the chosen price to the concession info screen as a single
 * Parcelable stored in a Bundle under "arg". The receiver calls getArgs, which yields null if that
 * entry is missing.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.ext.Destination

object ConcessionInfoScreenDestination : Destination("concessionInfoScreen") {

    /**
     * Parcelize writes the BigDecimal through serialization, which keeps its scale, so 1.50 comes
     * back as 1.50 rather than 1.5.
     */
    @Parcelize
    data class ConcessionInfoScreenArgs(
        val concessionFlatParams: ConcessionFlatParams,
        val selectedPrice: BigDecimal
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): ConcessionInfoScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "arg",
                ConcessionInfoScreenArgs::class.java
            )
        } else {
            args.getParcelable("arg")
        }
}
