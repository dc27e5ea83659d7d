package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the changed keys that match the watched key
class FilterKeyCollector<T>(
    private val originalCollector: FlowCollector<T>,
    private val key: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A safe cast, so a non-String value never matches and is dropped instead of throwing.
        if (value as? String == key) {
            originalCollector.emit(value)
        }
    }
}
