/*
 * Draws one tab of a custom bottom navigation row. The tab is a selectable column whose selection
 * state picks the content colour. The icon and label read that colour through LocalContentColor,
 * so they need no tint of their own. The weight makes every item in the RowScope share the row
 * width equally.
 */
@file:JvmName("BottomNavBarKt")

package ru.bravilor.presentation.base.compose.elements.bottomnavbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

/**
 * One tab of the bottom bar: the icon over the label, tinted with the selected or unselected
 * colour; the label shows only on the selected tab unless alwaysShowLabel.
 */
@Composable
fun RowScope.CustomBottomNavigationItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = 0.6f)
) {
    // Role.Tab tells accessibility services this is a tab. When the caller gives no
    // interactionSource, a remembered one is used. The ripple is unbounded and drawn in the
    // selected colour. The default unselected colour is the selected one at alpha 0.6; for
    // example, an opaque red becomes 60% red.
    Column(
        modifier = modifier
            .selectable(
                selected = isSelected,
                onClick = onClick,
                enabled = enabled,
                role = Role.Tab,
                interactionSource = interactionSource ?: remember { MutableInteractionSource() },
                indication = ripple(bounded = false, color = selectedContentColor)
            )
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content colour is provided here rather than passed to icon and label, so any
        // composable inside that reads LocalContentColor follows the selection.
        CompositionLocalProvider(
            LocalContentColor provides if (isSelected) selectedContentColor else unselectedContentColor
        ) {
            icon()
            // alwaysShowLabel defaults to true, so by default every tab shows its label. With
            // false, only the selected tab shows it.
            if (label != null && (alwaysShowLabel || isSelected)) label()
        }
    }
}
