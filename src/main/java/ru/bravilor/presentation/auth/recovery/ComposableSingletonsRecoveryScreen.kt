/*
 * Holds a reusable composable lambda that draws the done icon on the recovery screen.
 */
package ru.bravilor.presentation.auth.recovery

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R

/**
 * The email-sent string doubles as the image's content description, which accessibility services
 * read aloud.
 */
internal val recoverySentImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_done),
        contentDescription = stringResource(R.string.recovery_email_was_sent)
    )
}
