/*
 * Supplies the PDF icon used as the header button's content, with a localised content description
 * for accessibility services.
 */
package ru.bravilor.presentation.auth.secondauth.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R

internal val SODPTextScreenIconLambda = @Composable {
    Image(
        painter = painterResource(id = R.drawable.ic_pdf),
        contentDescription = stringResource(id = R.string.common_pdf)
    )
}
