/*
 * Shows DevMenuScreen inside a bottom sheet fragment, and a companion helper opens a new instance
 * through a given FragmentManager.
 */
package ru.bravilor.presentation.devmenu

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import ru.bravilor.presentation.base.dialog.BaseBottomSheetComposeFragment

class DevMenuBottomSheet : BaseBottomSheetComposeFragment() {
    override val content: @Composable (() -> Unit)
        get() = { DevMenuScreen() }

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager) {
            // The tag is the class's full name, so findFragmentByTag with that name can locate the
            // open sheet.
            DevMenuBottomSheet().show(fm, DevMenuBottomSheet::class.java.name)
        }
    }
}
