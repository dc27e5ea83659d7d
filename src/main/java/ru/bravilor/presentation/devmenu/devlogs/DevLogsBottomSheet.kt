/*
 * Hosts the developer log screen in a bottom sheet; show adds a new instance to the given
 * FragmentManager, tagged with this class's fully qualified name.
 */
package ru.bravilor.presentation.devmenu.devlogs

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import ru.bravilor.presentation.base.dialog.BaseBottomSheetComposeFragment

class DevLogsBottomSheet : BaseBottomSheetComposeFragment() {

    override val content: @Composable () -> Unit
        get() = { DevLogsScreen() }

    companion object {
        fun show(fm: FragmentManager) {
            DevLogsBottomSheet().show(fm, DevLogsBottomSheet::class.java.name)
        }
    }
}
