/*
 * Wraps an upstream flow of changed keys so collectors receive only emissions equal to the watched
 * key.
 */
package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterKeyFlow(
    private val upstream: Flow<String>,
    private val key: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilterKeyCollector(collector, key))
    }
}
