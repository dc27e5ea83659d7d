/*
 * Defines the document-text destination; its argument packs an id and a needSign flag into one
 * Parcelable stored under "arg".
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

// --- Файл: DocumentTextScreenDestination.kt ---
object DocumentTextScreenDestination : Destination("documentTextScreen") {
    fun getArgs(args: Bundle): DocumentTextScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", DocumentTextScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    @Parcelize
    data
    class DocumentTextScreenArgs(
        val id: Int,
        val needSign: Boolean,
    ) : Parcelable {
        /**
         * Example: DocumentTextScreenArgs(5, true) yields a bundle with one entry, "arg", which
         * getArgs returns as an equal data-class instance.
         */
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }
}
