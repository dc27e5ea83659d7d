/*
 * Defines the contract-text destination and its argument, an integer id that toArgumentsBundle
 * stores under the key "arg" and getArgs reads back from that same key.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

// --- Файл: ContractTextScreenDestination.kt ---
object ContractTextScreenDestination : Destination("contractTexScreenDestination") {
    fun getArgs(args: Bundle): ContractTextScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed lookup returns null when the key is absent or holds another
            // class.
            args.getParcelable("arg", ContractTextScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    @Parcelize
    data
    class ContractTextScreenArgs(
        val id: Int,
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }
}
