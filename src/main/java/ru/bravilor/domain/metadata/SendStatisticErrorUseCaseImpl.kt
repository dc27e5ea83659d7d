/*
 * Sends one error report to YandexMetrica, built from the repository's metadata pair.
 */
package ru.bravilor.domain.metadata

import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.flow.first

internal class SendStatisticErrorUseCaseImpl(
    private val repository: MetadataRepository
): SendStatisticErrorUseCase {

    override suspend fun invoke() {
        // first() suspends until the flow emits a pair, then stops collecting.
        val data = repository.metadataFlow.first()
        YandexMetrica.reportError(data.first, data.second)
    }
}
