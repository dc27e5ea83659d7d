/*
 * Builds and reads the arguments for the success-invite screen: callers pack title, header and
 * description into a Parcelable under the "arg" key, and getArgs reads it back from that same key.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object SuccessInviteScreenDestination : Destination("successInviteScreen") {

    @Parcelize
    data class SuccessInviteScreenArgs(
        val toolbarTitle: String,
        val header: String,
        val description: String
    ) : Parcelable {

        /**
         * Stores this object under "arg", the key getArgs reads.
         */
        fun toArgumentsBundle() = bundleOf("arg" to this)

    }

    fun getArgs(args: Bundle): SuccessInviteScreenArgs? {
        // Android 13 added the class-typed getParcelable; older versions use the deprecated
        // untyped overload. Either returns null when "arg" is missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", SuccessInviteScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
    }

}
