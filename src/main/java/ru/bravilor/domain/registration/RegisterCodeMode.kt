/*
 * Two parcelable modes, new and update, each carrying a fixed integer code of 1 or 2.
 */
package ru.bravilor.domain.registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RegisterCodeMode(val mode: Int) : Parcelable {

    @Parcelize
    class ModeNew : RegisterCodeMode(1)

    @Parcelize
    class ModeUpdate : RegisterCodeMode(2)
}
