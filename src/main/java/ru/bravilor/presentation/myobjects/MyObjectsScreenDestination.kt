/*
 * Declares the My Objects destination, whose only argument is an optional tab name. The name is
 * packed into a Bundle under "arg" and read back with getArgs.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import kotlinx.parcelize.Parcelize

import ru.bravilor.presentation.ext.Destination

object MyObjectsScreenDestination : Destination(
    route = "myObjectsScreenDestinations"
) {
    @Parcelize
    data class MyObjectsScreenArgs(
        val tab: String?
    ): Parcelable{
        fun toArgumentsBundle() = bundleOf("arg" to this)
    }

    fun getArgs(args: Bundle): MyObjectsScreenArgs? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", MyObjectsScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    }
}
