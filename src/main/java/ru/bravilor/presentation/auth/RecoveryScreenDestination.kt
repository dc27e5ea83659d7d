/*
 * Declares the recovery route and sends it a number string wrapped in a Parcelable under the "arg"
 * Bundle key, which getArgs reads back.
 */
package ru.bravilor.presentation.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object RecoveryScreenDestination : Destination(route = "recoveryScreen") {
    @Parcelize
    data class RecoveryScreenArgs(val number: String) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    /**
     * On API 33 and up the class-typed getParcelable is used, while older releases need the
     * deprecated call; null means the bundle has no "arg" entry.
     */
    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): RecoveryScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        args.getParcelable("arg", RecoveryScreenArgs::class.java)
    else
        args.getParcelable("arg")
}
