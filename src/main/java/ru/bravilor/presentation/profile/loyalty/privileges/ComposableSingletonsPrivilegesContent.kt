/*
 * Holds six composable lambdas that are created once, when the object initializes, and reused on
 * every composition. Each lambda draws one spacer inside a lazy list item. All six ignore their
 * LazyItemScope argument and take the spacer height from the padding_xxmedium dimension, so they
 * render identically.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R

// Cached composable lambdas for the privileges list; each one draws a fixed-height spacer item.
object ComposableSingletonsPrivilegesContent {

    /**
     * composableLambdaInstance wraps the block under its integer key with tracking turned off. The
     * cast exposes the result as a plain function that takes the item scope, the current Composer
     * and an Int of change flags.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1875074844, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Draws the same spacer as lambda_1; only the key differs, so each cached instance stays
     * distinct.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1063379594, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(972640819, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1873708754, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(228796132, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * dimensionResource looks up the height during composition from the current resources, so the
     * spacer follows configuration changes.
     */
    internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(2030932002, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))
    }) as Function3<LazyItemScope, Composer, Int, Unit>
}
