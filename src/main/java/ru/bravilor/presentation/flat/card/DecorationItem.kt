package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.flat.card.model.DecorationUi

/**
 * A decoration tile of the flat card: its picture and name; a tap reports the decoration id.
 */
@Composable
internal fun DecorationItem(decoration: DecorationUi, onDecorationClick: (Int) -> Unit) {
    Column(modifier = Modifier.width(160.dp).clickable { onDecorationClick(decoration.id) }) {
        Image(
            painter = rememberAsyncImagePainter(decoration.imageUrl),
            contentDescription = decoration.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.width(160.dp).height(110.dp).clip(RoundedCornerShape(8.dp))
        )
        Text(
            text = decoration.name,
            modifier = Modifier.padding(top = 8.dp),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.black87
        )
    }
}
