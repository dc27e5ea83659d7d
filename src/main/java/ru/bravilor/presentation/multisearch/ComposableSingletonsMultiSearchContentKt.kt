/*
 * Holds composable lambdas as single shared objects, so each is created once and reused. One draws
 * the options icon, one draws nothing, and the rest are lazy-list item contents: a thin full-width
 * spacer, a 100dp spacer, and EmptyFilter. Each item content is defined twice.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R

object ComposableSingletonsMultiSearchContentKt {

    /**
     * With a null contentDescription, accessibility services give the icon no description. It is
     * drawn at a fixed 22 by 22 dp.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_drawable_options),
            null,
            Modifier.width(22.dp).height(22.dp)
        )
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
    }

    /**
     * The height comes from R.dimen.dp1, so it follows that resource and not a hard-coded value.
     */
    @JvmField
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.fillMaxWidth().height(
                dimensionResource(
                    R.dimen.dp1
                )
            )
        )
    }

    /**
     * A fixed 100dp of empty full-width space as a list item.
     */
    @JvmField
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(100.dp))
    }

    /**
     * Puts EmptyFilter into the list as one item.
     */
    @JvmField
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        EmptyFilter()
    }

    @JvmField
    val lambda6: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.fillMaxWidth().height(
                dimensionResource(
                    R.dimen.dp1
                )
            )
        )
    }

    @JvmField
    val lambda7: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(100.dp))
    }

    @JvmField
    val lambda8: @Composable LazyItemScope.() -> Unit = {
        EmptyFilter()
    }

}
