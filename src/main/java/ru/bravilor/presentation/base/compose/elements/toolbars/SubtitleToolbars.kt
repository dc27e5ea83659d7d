/*
 * Provides the screen top bar: a white row with a fixed height of 56dp, holding a back IconButton
 * and then a title column. SimpleToolbarOld is just SubtitleToolbar with no subtitle, so both
 * share one layout. A change to SubtitleToolbar reaches both.
 */
package ru.bravilor.presentation.base.compose.elements.toolbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * The older toolbar: back arrow, then the title on the left.
 */
@Composable
fun SimpleToolbarOld(title: String, onBack: () -> Unit) {
    SubtitleToolbar(title = title, subtitle = null, onBack = onBack)
}

/**
 * Toolbar with a back arrow and a title, and a smaller subtitle under the title when given.
 */
@Composable
fun SubtitleToolbar(title: String, subtitle: String?, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(PNTheme.colors.white),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every tap on the arrow goes straight to onBack. The toolbar keeps no state and does no
        // navigation itself.
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = PNTheme.colors.black87
            )
        }
        // The end padding keeps long titles off the right edge. The column has no weight, so it
        // takes the width left after the icon button.
        Column(modifier = Modifier.padding(end = 16.dp)) {
            // The title is held to one line and cut with an ellipsis, so a long title never grows
            // the row past 56dp.
            Text(
                text = title,
                style = PNTheme.typography.headlineSemibold,
                color = PNTheme.colors.black87,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A null subtitle leaves the title alone in the column. An empty string still adds an
            // empty Text line.
            if (subtitle != null) {
                // The subtitle is also limited to one line, but it sets no overflow. It is
                // therefore clipped at the edge rather than ellipsized.
                Text(text = subtitle, style = PNTheme.typography.footnoteReg, color = PNTheme.colors.gray0, maxLines = 1)
            }
        }
    }
}
