/*
 * Fragment shell that shows the Compose CartedFlatsScreen through the base migration fragment's
 * content property. newInstance takes no arguments.
 */
package ru.bravilor.presentation.myobjects.cart

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ru.bravilor.presentation.base.BaseComposeMigrationFragment

class CartedFlatsFragment: BaseComposeMigrationFragment() {

    override val content: @Composable (() -> Unit) = {
        CartedFlatsScreen()
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment =
            CartedFlatsFragment()
    }
}
