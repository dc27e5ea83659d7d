package ru.bravilor.presentation.devmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.devmenu.model.DevMenuApiVariant

/** Превью содержимого dev menu с заглушками обработчиков */
internal val devMenuContentPreview: @Composable () -> Unit = {
    DevMenuContent(
        DevMenuDialogViewModel.State(
            listOf(
                DevMenuApiVariant(title = "MAIN_API", isSelected = true),
                DevMenuApiVariant(title = "TEST_API", isSelected = false)
            )
        ),
        {},
        {},
        {},
        {}
    )
}

/** Текст кнопки dev menu */
internal val devMenuTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.devMenuHttpLogs),
        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
        color = PNTheme.colors.mainRed,
        style = PNTheme.typography.subheadlineReg
    )
}
