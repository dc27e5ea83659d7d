/*
 * Builds three fixed-height white top bars for Compose screens: a title-only bar, one with a
 * trailing text button, and one with a trailing image button. Each stacks its children in a Box.
 * An optional back arrow is aligned to the start edge, the title is centred, and any trailing
 * button is aligned to the end edge. Every clickable child sits inside a CompositionLocalProvider
 * that supplies an unbounded ripple, because clickable takes its press indication from
 * LocalIndication.
 */
package ru.bravilor.presentation.base.compose.elements.toolbars

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Draws a back arrow and a title; passing null for onNavArrowClick removes the arrow entirely
 * rather than disabling it.
 */
@Composable
fun SimpleToolbar(
    title: String,
    onNavArrowClick: (() -> Unit)? = null
) {
    // The height comes from the toolbar_height dimension, so every bar built here matches unless
    // the image variant is given another height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = dimensionResource(id = R.dimen.toolbar_height))
            .background(color = PNTheme.colors.white),
    ) {
        if (onNavArrowClick != null) {
            // The ripple is unbounded, so the press effect can spread past the arrow's own bounds
            // instead of being clipped to the icon.
            CompositionLocalProvider(
                LocalIndication provides ripple(bounded = false, color = PNTheme.colors.gray0)
            ) {
                // Padding comes before clickable in the chain, so the horizontal padding lies
                // outside the tappable area and only the icon region reacts to taps.
                Image(
                    painter = painterResource(id = R.drawable.ic_arr_left),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                        .clickable(onClick = onNavArrowClick)
                        .align(Alignment.CenterStart)
                )
            }
        }
        // Declared after the arrow, so the title is drawn above it in the Box. The centred
        // alignment is relative to the whole bar, not to the space left beside the arrow.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            text = title,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.headlineSemibold
        )
    }
}

/**
 * Same layout as SimpleToolbar, plus a text action at the end edge that always shows and always
 * calls onButtonClick.
 */
@Composable
fun SimpleTextButtonToolbar(
    title: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    onNavArrowClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = dimensionResource(id = R.dimen.toolbar_height))
            .background(color = PNTheme.colors.white),
    ) {
        if (onNavArrowClick != null) {
            CompositionLocalProvider(
                LocalIndication provides ripple(bounded = false, color = PNTheme.colors.gray0)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arr_left),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                        .clickable(onClick = onNavArrowClick)
                        .align(Alignment.CenterStart)
                )
            }
        }
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            text = title,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.headlineSemibold
        )
        // Uses a mainRed ripple so the press feedback matches the red button text, unlike the
        // gray0 ripple on the back arrow.
        CompositionLocalProvider(
            LocalIndication provides ripple(bounded = false, color = PNTheme.colors.mainRed)
        ) {
            // The label is limited to one line and ends with an ellipsis when it is too long.
            // Because padding precedes clickable, the padding does not count as tap area.
            Text(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                    .clickable(onClick = onButtonClick)
                    .align(Alignment.CenterEnd),
                text = buttonText,
                color = PNTheme.colors.mainRed,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PNTheme.typography.headlineBold
            )
        }
    }
}

/**
 * The caller's modifier starts the chain, and the Dp parameter named padding sets the bar height,
 * defaulting to toolbar_height. For example, passing 48.dp gives a 48.dp-tall bar, and the arrow
 * fills that height because of fillMaxHeight.
 */
@Composable
fun SimpleImageButtonToolbar(
    title: String,
    @DrawableRes buttonResId: Int,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = dimensionResource(id = R.dimen.toolbar_height),
    onNavArrowClick: (() -> Unit)? = null,
) {
    // Starting from the supplied modifier places any caller modifiers outside the width, height
    // and background set here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height = padding)
            .background(color = PNTheme.colors.white),
    ) {
        if (onNavArrowClick != null) {
            CompositionLocalProvider(
                LocalIndication provides ripple(bounded = false, color = PNTheme.colors.gray0)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arr_left),
                    contentDescription = stringResource(id = R.string.back),
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                        .clickable(onClick = onNavArrowClick)
                        .align(Alignment.CenterStart)
                )
            }
        }
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            text = title,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.headlineSemibold
        )
        CompositionLocalProvider(
            LocalIndication provides ripple(bounded = false, color = PNTheme.colors.mainRed)
        ) {
            // The icon comes from buttonResId. Alignment is applied first, and padding again sits
            // outside the clickable region, so only the drawn icon responds to taps.
            Image(
                painter = painterResource(id = buttonResId),
                contentDescription = stringResource(id = R.string.call),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                    .clickable(onClick = onButtonClick)
            )
        }
    }
}
