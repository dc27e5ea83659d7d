/*
 * Preview content that stacks each old button style in one column, each with placeholder text or
 * resources and an empty click handler, so the styles can be compared at a glance.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.R

/**
 * Preview content listing each old button style, each padded by 10 dp, except the arrowed one,
 * which is padded only vertically.
 */
internal val oldButtonsPreviewContent: @Composable () -> Unit = {
    Column {
        OldRedButton(
            "text",
            Modifier.padding(10.dp),
            onClick = {}
        )
        RedTextButton(
            "text",
            Modifier.padding(10.dp),
            onClick = {}
        )
        // This button takes the click lambda as its second positional argument, before the
        // modifier.
        RedTextBorderButton(
            "text",
            {},
            Modifier.padding(10.dp)
        )
        // The first argument is a drawable resource and the second a string resource.
        CircleButton(
            R.drawable.ic_heart_fill,
            R.string.add_to_cart,
            Modifier.padding(10.dp),
            onClick = {}
        )
        // Title and subtitle come first, then the click lambda, then a modifier with vertical
        // padding only.
        ArrowedButton(
            "title",
            "subtitle",
            {},
            Modifier.padding(vertical = 10.dp)
        )
    }
}
