/*
 * Sends analytics events for opening the concession section. Both tracking methods derive a status
 * label from the concession info, and the error path also reports the HTTP code.
 */
package ru.bravilor.presentation.myobjects.concession

import retrofit2.HttpException

import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError

object ConcessionAnalytics {

    /**
     * Трекинг успешного открытия раздела уступки квартиры.
     */
    fun trackConcessionOpen(info: ConcessionFlatParams.ConcessionInfo) {
        val statusLabel = getStatusLabel(info)

        track(Analytics.AnalyticsEvent.CONCESSION_OPEN, mapOf("Статус переуступки" to statusLabel))
    }

    /**
     * Трекинг ошибки открытия раздела уступки квартиры.
     */
    fun trackConcessionOpenError(error: Throwable, info: ConcessionFlatParams.ConcessionInfo) {
        val statusLabel = getStatusLabel(info)
        // Only an HttpException supplies a code. Any other error leaves null, and its toString
        // gives the text "null".
        val errorCode = (error as? HttpException)?.code().toString()

        track(
            Analytics.AnalyticsEvent.CONCESSION_OPEN_ERROR,
            mapOf(
                "Код ошибки" to errorCode,
                "Статус переуступки" to statusLabel
            )
        )
        // The same code is sent a second time through trackError, after the regular event.
        trackError(Analytics.AnalyticsEvent.START_CONCESSION_EROR, errorCode)
    }

    /**
     * Получить лейбл статуса уступки, исходя из его параметров.
     */
    fun getStatusLabel(info: ConcessionFlatParams.ConcessionInfo): String {
        // There is no else branch, so this must list every Status value plus null. A new value
        // won't compile until a label is added here.
        return when (info.status) {
            null -> "Выставить на продажу"
            ConcessionFlatParams.ConcessionInfo.Status.WAIT -> "Заявка на продажу отправлена"
            ConcessionFlatParams.ConcessionInfo.Status.ACTION -> "Загрузить документы"
            ConcessionFlatParams.ConcessionInfo.Status.SIGN -> "Подписать соглашение"
            ConcessionFlatParams.ConcessionInfo.Status.COMPLETE -> "Выставлена на продажу"
        }
    }
}
