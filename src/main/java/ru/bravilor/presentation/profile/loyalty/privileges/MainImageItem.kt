/*
 * Shows the page model's mainImage as one lazy-list item. The image is full width, cropped, loaded
 * with Coil and at least 200dp tall.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel

class MainImageItem(
    private val ui: PrivilegesPageUiModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val painter = rememberAsyncImagePainter(ui.mainImage, contentScale = ContentScale.Crop)
        // Padding follows heightIn, so the 200dp minimum applies to the whole box and the image is
        // drawn inside the screen horizontal inset. With a null contentDescription, accessibility
        // services treat the image as decorative.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp)
                .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 0.dp),
            contentScale = ContentScale.Crop
        )
    }
}
