/*
 * Holds composable lambdas stored once as values instead of being rebuilt at each call site. The
 * first renders ReferralContent with fixed literal texts and empty callbacks. The second emits a
 * full-width spacer one row-height tall for use inside a lazy list.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Because this is an object, each lambda is created once and the same instance is shared by every
 * caller.
 */
object ComposableSingletons {
    /**
     * Passes an empty first list, a null third argument, two lists of literal lines, true, and six
     * empty lambdas, so any callback that ReferralContent fires has no effect.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        ReferralContent(
            emptyList(),
            "header",
            null,
            "title1",
            "description",
            listOf(
                "Купить квартиру и стать участником клуба привилегий",
                "В личном кабинете оставить контакты ваших друзей",
                "Важно! Получить уведомление о покупке квартиры по рекомендации",
                "Загрузить документы в личный кабинет",
                "Получить 10 000 рублей!"
            ),
            "title2",
            listOf(
                "Покупатель не приобрел квартиру в \"Примерной Компании\" ",
                "Покупатель не использует карту клуба привилегий при покупке",
                "Со всеми условиями программы рекомендаций можно ознакомиться в правилах."
            ),
            "footnote",
            true,
            { },
            { },
            { },
            { },
            { },
            { },
        )
    }

    // Full-width white spacer shown as a list item
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.row_height))
                .background(PNTheme.colors.white)
        )
    }
}
