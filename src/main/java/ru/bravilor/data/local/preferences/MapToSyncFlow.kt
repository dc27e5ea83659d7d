/*
 * Maps each upstream emission to helper.getSync(key, Any::class) through MapToSyncCollector,
 * discarding the emitted string itself.
 */
package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToSyncFlow(
    private val upstream: Flow<String>,
    private val helper: SharedPreferencesHelper,
    private val key: String
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MapToSyncCollector(collector, helper, key))
    }
}
