/*
 * Declares the navigation destination for the document-loading screen and how its arguments
 * travel. A caller packs LoadDocumentsScreenArgs into a Bundle with toArgumentsBundle, and the
 * screen reads them back with getArgs, so both sides depend on the shared "arg" key.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.concession.model.InfoLetterDomain
import ru.bravilor.presentation.ext.Destination

object LoadDocumentsScreenDestination : Destination(
    route = "loadDocumentsScreen",
) {
    @Parcelize
    data class LoadDocumentsScreenArgs(
        val documents: List<ConcessionDocument>,
        val infoLetter: InfoLetterDomain? = null,
        val flatParams: ConcessionFlatParams,
        val selectedPrice: BigDecimal,
    ) : Parcelable {
        fun toArgumentsBundle() = bundleOf("arg" to this)
    }

    /**
     * On API 33 (TIRAMISU) and above this uses the class-checked getParcelable, and below that the
     * deprecated untyped call. It yields null when the bundle has no "arg" entry.
     */
    fun getArgs(args: Bundle): LoadDocumentsScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", LoadDocumentsScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    }
}
