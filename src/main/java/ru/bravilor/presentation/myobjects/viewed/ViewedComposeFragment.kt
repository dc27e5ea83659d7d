/*
 * Hosts ViewedScreen as this fragment's Compose content, and newInstance creates the fragment with
 * no arguments.
 */
package ru.bravilor.presentation.myobjects.viewed

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ru.bravilor.presentation.base.BaseComposeMigrationFragment

class ViewedComposeFragment : BaseComposeMigrationFragment() {
    override val content: @Composable () -> Unit
        get() = {
            ViewedScreen()
        }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = ViewedComposeFragment()
    }
}
