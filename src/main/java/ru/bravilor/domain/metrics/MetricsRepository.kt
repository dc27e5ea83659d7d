/*
 * Declares a suspend call that sends metrics for a user ID and returns a Boolean response.
 */
package ru.bravilor.domain.metrics

import ru.bravilor.data.base.remote.ApiResponse

internal interface MetricsRepository {

    suspend fun setMetrics(userId: String): ApiResponse<Boolean>
}
