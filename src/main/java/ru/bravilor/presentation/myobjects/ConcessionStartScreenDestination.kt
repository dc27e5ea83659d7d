/*
 * Routes to the concession start screen with its ConcessionFlatParams wrapped in a Parcelable args
 * object. toArgumentsBundle stores it under "arg", and getArgs must use the same key to recover
 * it.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.ext.Destination

object ConcessionStartScreenDestination : Destination("concessionStartScreen") {

    @Parcelize
    data class ConcessionStartScreenArgs(
        val params: ConcessionFlatParams
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): ConcessionStartScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the class is passed explicitly, so an entry of another type yields null.
            args.getParcelable(
                "arg",
                ConcessionStartScreenArgs::class.java
            )
        } else {
            args.getParcelable("arg")
        }
}
