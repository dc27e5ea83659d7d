package ru.bravilor.presentation.auth.registration.policy

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// Image with its content description, shown on the registration policy screen.
internal val registrationPolicyImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = 2131165507),
        contentDescription = stringResource(id = 2131820700),
    )
}
