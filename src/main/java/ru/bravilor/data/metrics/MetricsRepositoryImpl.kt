/*
 * Implements MetricsRepository by forwarding setMetrics straight to MetricsApi and returning its
 * ApiResponse unchanged, with no mapping.
 */
package ru.bravilor.data.metrics

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.domain.metrics.MetricsRepository

class MetricsRepositoryImpl(
    private val api: MetricsApi,
) : MetricsRepository {

    override suspend fun setMetrics(userId: String): ApiResponse<Boolean> =
        api.setMetrics(userId)

}
