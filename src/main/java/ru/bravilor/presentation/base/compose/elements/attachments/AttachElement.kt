/*
 * Draws one attachment as a rounded gray row from an AttachmentUi: a leading icon, a title with an
 * optional subtitle, and an optional trailing delete icon. Tapping the row calls onAttachClick,
 * and the delete icon has its own handler only when onDeleteClick is given. The isLoaded flag
 * picks the leading icon and also gates the delete icon.
 */
package ru.bravilor.presentation.base.compose.elements.attachments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * onDeleteClick defaults to null so callers can omit it, but the delete icon is still drawn
 * whenever the attachment is loaded and deletable.
 */
@Composable
fun AttachItem(
    attachment: AttachmentUi,
    onAttachClick: () -> Unit,
    modifier: Modifier = Modifier,
    onDeleteClick: (() -> Unit)? = null
) {
    // Box lets the icon, text and delete icon be placed by alignment over each other; clickable
    // comes before padding, so the padded area is part of the touch target.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = PNTheme.colors.gray200,
                shape = PNTheme.shapes.smallRoundCorners,
            )
            .clickable(onClick = onAttachClick)
            .padding(
                vertical = dimensionResource(R.dimen.padding_smedium),
                horizontal = dimensionResource(R.dimen.padding_medium),
            )
    ) {
        // The image is decorative, so it has no content description; while isLoaded is false the
        // spinner drawable replaces the attach icon.
        Image(
            painter = painterResource(if (attachment.isLoaded) R.drawable.ic_attach_24 else R.drawable.img_spinner),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
        )
        // The fixed 56dp start and 36dp end padding keep the text clear of both icons, since all
        // three share the same Box.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 56.dp, end = 36.dp)
                .align(Alignment.CenterStart)
        ) {
            Text(
                text = attachment.title,
                color = PNTheme.colors.black87,
                style = PNTheme.typography.subheadlineReg.copy(fontWeight = FontWeight.Light)
            )
            // With a null subtitle, only the title line is shown.
            if (attachment.subtitle != null) {
                Text(
                    text = attachment.subtitle,
                    color = PNTheme.colors.gray0,
                    style = PNTheme.typography.captionMed
                )
            }
        }

        // Only a loaded, deletable attachment shows this icon; with a null onDeleteClick it has no
        // handler, so taps on it reach the row's onAttachClick.
        if (attachment.canDelete && attachment.isLoaded) Image(
            painter = painterResource(R.drawable.ic_detach_18),
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier
                .then(if (onDeleteClick != null) Modifier.clickable(onClick = onDeleteClick) else Modifier)
                .align(Alignment.CenterEnd)
        )
    }
}

/**
 * Stacks the loaded, loaded and deletable, and loading states on a white background.
 */
@Preview
@Composable
private fun Preview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
            .padding(16.dp)
    ) {
        AttachItem(
            attachment = AttachmentUi(
                title = stringResource(R.string.action_attach_file),
                subtitle = stringResource(R.string.constrains_attach_file),
                isLoaded = true,
                canDelete = false
            ),
            onAttachClick = {}
        )
        Spacer(Modifier.height(20.dp))
        AttachItem(
            attachment = AttachmentUi(
                title = stringResource(R.string.action_attach_file),
                subtitle = stringResource(R.string.constrains_attach_file),
                isLoaded = true,
                canDelete = true
            ),
            onAttachClick = {}
        )
        Spacer(Modifier.height(20.dp))
        AttachItem(
            attachment = AttachmentUi(
                title = stringResource(R.string.action_attach_file),
                subtitle = stringResource(R.string.constrains_attach_file),
                isLoaded = false,
                canDelete = false
            ),
            onAttachClick = {}
        )
    }
}
