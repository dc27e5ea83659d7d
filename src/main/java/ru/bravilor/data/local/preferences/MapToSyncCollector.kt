package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector

// Re-reads the stored value for the key on every upstream change
class MapToSyncCollector(
    private val originalCollector: FlowCollector<Any?>,
    private val helper: SharedPreferencesHelper,
    private val key: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The key name emitted upstream is ignored; only the configured key is read.
        val result = helper.getSync(key, Any::class)
        originalCollector.emit(result)
    }
}
