/*
 * Holds one prebuilt composable lambda for each fixed piece of the building card: six list-item
 * bodies and one snackbar body. Each lambda is created once, when the object is first used, and is
 * then reused. Each value is wrapped by composableLambdaInstance and cast to a Function3 whose
 * extra Composer and Int arguments are supplied by Compose when the lambda runs inside
 * composition. The getters return the current field values, so a reassigned field is what later
 * getter calls see.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Shared composable lambdas used by the building card list and its snackbar host.
internal object `ComposableSingletonsBuildingContent` {
    /**
     * Layout section subtitle. The item scope argument is ignored, and its bottom spacing comes
     * from the padding_smedium dimension resource, so it follows resource overrides.
     */
    @JvmField
    var lambda_1 = composableLambdaInstance(
        -319281939,
        false,
        @Composable { _: LazyItemScope ->
            CardItemSubtitle(
                stringResource(R.string.building_layout_title),
                Modifier.padding(
                    bottom = dimensionResource(R.dimen.padding_smedium)
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * The decoration subtitle uses a fixed 10.dp bottom gap rather than a dimension resource, so
     * changing padding resources leaves it unchanged.
     */
    @JvmField
    var lambda_2 = composableLambdaInstance(
        667148433,
        false,
        @Composable { _: LazyItemScope ->
            CardItemSubtitle(
                stringResource(R.string.building_decoration_title),
                Modifier.padding(
                    bottom = 10.dp
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * A bare divider item whose thickness and colour come from the Material 3 defaults.
     */
    @JvmField
    var lambda_3 = composableLambdaInstance(
        341134614,
        false,
        @Composable { _: LazyItemScope ->
            HorizontalDivider()
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Heating subtitle with zero bottom padding, so the next item sits directly beneath the text.
     */
    @JvmField
    var lambda_4 = composableLambdaInstance(
        -1556535622,
        false,
        @Composable { _: LazyItemScope ->
            CardItemSubtitle(
                stringResource(R.string.building_heating_title),
                Modifier.padding(
                    bottom = 0.dp
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Subtitle for the years_to_tick string. Top padding is explicitly zero and the bottom gap is
     * padding_medium.
     */
    @JvmField
    var lambda_5 = composableLambdaInstance(
        2035035417,
        false,
        @Composable { _: LazyItemScope ->
            CardItemSubtitle(
                stringResource(R.string.building_years_to_tick),
                Modifier.padding(
                    top = 0.dp,
                    bottom = dimensionResource(R.dimen.padding_medium)
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Unlike the other items, this one calls Text directly. It fills the row width, has
     * padding_medium on all four sides, and uses the theme's black87 colour and subheadlineBold
     * style.
     */
    @JvmField
    var lambda_6 = composableLambdaInstance(
        1322898083,
        false,
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(R.string.commercials),
                modifier = Modifier.fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding_medium)),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.subheadlineBold
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * The snackbar visuals are cast to ToastVisuals, so every snackbar shown through a host using
     * this lambda must carry ToastVisuals, or the cast throws ClassCastException. Its toastUi is
     * then passed to Toast.
     */
    @JvmField
    var lambda_7 = composableLambdaInstance(
        2011507112,
        false,
        @Composable { data: SnackbarData ->
            Toast((data.visuals as ToastVisuals).toastUi)
        }
    ) as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * Each getter returns the field as it is now rather than a new lambda, so all callers share
     * one instance. getLambda_7 differs from the others in taking SnackbarData instead of
     * LazyItemScope.
     */
    internal fun getLambda_1(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_1
    }

    internal fun getLambda_2(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_2
    }

    internal fun getLambda_3(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_3
    }

    internal fun getLambda_4(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_4
    }

    internal fun getLambda_5(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_5
    }

    internal fun getLambda_6(): Function3<LazyItemScope, Composer, Int, Unit> {
        return lambda_6
    }

    internal fun getLambda_7(): Function3<SnackbarData, Composer, Int, Unit> {
        return lambda_7
    }
}
