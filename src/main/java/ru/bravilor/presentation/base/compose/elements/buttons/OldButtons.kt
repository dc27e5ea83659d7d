/*
 * Provides red-accented Compose buttons built from Material widgets, with sizes taken from
 * dimension resources and colours from PNTheme or colour resources. The filled red button is the
 * base for a loading variant that swaps in a shimmer and an empty click handler. Both text buttons
 * supply a red ripple through LocalIndication, which their clickable rows pick up. The circle
 * button's string-resource overload resolves the text and delegates to the String overload. The
 * arrowed list rows click with no visual indication and end with a divider.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun OldRedButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The height is fixed to the row_height dimension and the width fills the parent, so any
    // caller modifier that sets a size is overridden by these later calls.
    Button(
        modifier = modifier
            .height(dimensionResource(R.dimen.row_height))
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(backgroundColor = PNTheme.colors.mainRed),
        enabled = enabled,
        onClick = onClick
    ) {
        Text(
            text = text,
            color = PNTheme.colors.white,
            style = PNTheme.typography.calloutBold,
        )
    }
}

@Composable
fun LoadingRedButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // OldRedButton's own enabled flag is never passed here, so it keeps its default of true in
    // both branches. Only the modifier and the click handler differ: true gives a shimmering
    // button with a no-op handler, and false forwards the caller's onClick.
    if (enabled) {
        // While loading the button shimmers and ignores clicks
        OldRedButton(
            text = text,
            modifier = modifier.wrapContentSize().shimmer(),
            onClick = {}
        )
    } else {
        OldRedButton(
            text = text,
            modifier = modifier.wrapContentSize(),
            onClick = onClick
        )
    }
}

/**
 * Tooling-only preview that wraps the button in a Surface so it is drawn on a themed background.
 */
@Preview
@Composable
private fun PreviewButtons() {
    Surface {
        OldRedButton(
            text = "Button",
            onClick = {}
        )
    }
}

/**
 * The height default is read from a dimension resource when the function is composed, so callers
 * can pass any Dp to override it.
 */
@Composable
fun RedTextBorderButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = dimensionResource(R.dimen.row_height),
) {
    // The clickable modifier below sets no indication of its own, so it uses LocalIndication, and
    // providing a mainRed ripple here colours the press feedback.
    CompositionLocalProvider(LocalIndication provides ripple(color = colorResource(R.color.mainRed))) {
        // The border is applied before clickable, so it is drawn whether or not the row is
        // pressed. maxLines 1 with Ellipsis keeps long titles from growing the fixed height.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .border(1.dp, PNTheme.colors.mainRed, PNTheme.shapes.smallRoundCorners)
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.mainRed),
                style = PNTheme.typography.bodyReg,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun RedTextButton(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(LocalIndication provides ripple(color = colorResource(R.color.mainRed))) {
        // Unlike the bordered variant, this row takes an enabled flag, passed straight to
        // clickable. When it is false, taps are ignored and no ripple shows, but the text colour
        // stays the same.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.row_height))
                .clickable(enabled = enabled, onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.mainRed),
                style = PNTheme.typography.bodyReg,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Resolves the string resource in composition and forwards every argument unchanged to the String
 * overload.
 */
@Composable
fun CircleButton(
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp? = null,
    iconColor: Color? = null,
    onClick: () -> Unit,
) {
    CircleButton(
        icon,
        stringResource(contentDescription),
        modifier,
        iconSize,
        iconColor,
        onClick
    )
}

@Composable
fun CircleButton(
    @DrawableRes icon: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    iconSize: Dp? = null,
    iconColor: Color? = null,
    onClick: () -> Unit,
) {
    // Each null optional is handled on its own: a null iconSize adds no size modifier, so the
    // painter's intrinsic size is used, and a null iconColor gives no ColorFilter, so the drawable
    // keeps its own colours.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        backgroundColor = PNTheme.colors.white,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.then(if (iconSize != null) Modifier.size(iconSize) else Modifier),
            colorFilter = iconColor?.let { ColorFilter.tint(it) }
        )
    }
}

/**
 * The caller's modifier comes first, then full width, wrapped height and a clickable with
 * indication null. Taps run onClick with no ripple, and the remembered MutableInteractionSource
 * keeps the same instance across recompositions.
 */
@Composable
fun ArrowedButton(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.let {
            it.fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        }
    ) {
        // The two padding calls add up to padding_medium on both sides, 9dp on top and 10dp at the
        // bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = 9.dp, bottom = 10.dp),
        ) {
            // The Box stacks its children, and the arrow is placed at CenterEnd on top of this
            // column. The 40dp end padding keeps the title and subtitle from running under it.
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(end = 40.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.bodyReg
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = PNTheme.colors.gray0,
                    style = PNTheme.typography.captionMed
                )
            }
            // The arrow is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd)
            )
        }
        Divider()
    }
}

/**
 * Same clickable layout as ArrowedButton, but with a single title, equal padding_medium on all
 * sides and the arrow turned 90 degrees clockwise.
 */
@Composable
fun ExpandArrowedButton(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.let {
            it.fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_medium),
                    vertical = dimensionResource(R.dimen.padding_medium)
                ),
        ) {
            // The 40dp end padding is on the Text itself here, since there is no inner column. It
            // reserves the space the rotated arrow uses.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(end = 40.dp),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier.wrapContentSize().rotate(90f).align(Alignment.CenterEnd)
            )
        }
        Divider()
    }
}

/**
 * This overload has no subtitle. The height argument is used as vertical padding above and below
 * the title, not as the row height, and defaults to the padding_medium dimension. The enabled flag
 * does not change clickability: it only chooses whether the divider is drawn.
 */
@Composable
fun ArrowedButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = PNTheme.typography.bodyReg,
    enabled: Boolean = true,
    height: Dp = dimensionResource(R.dimen.padding_medium),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // For example, with the default height the row gets padding_medium on all four sides,
        // which matches ExpandArrowedButton.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium), vertical = height),
        ) {
            // The single-Text column keeps the same 40dp end inset as the two-line variant, so
            // titles line up across both kinds of rows.
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(end = 40.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    color = PNTheme.colors.black87,
                    style = textStyle
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd)
            )
        }
        // The flag controls whether the bottom divider is drawn
        if (enabled) {
            Divider()
        }
    }
}
