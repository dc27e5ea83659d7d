/*
 * Emits a fresh helper.getSync read of one key as a nullable string for every upstream emission.
 */
package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterTokenFlow(
    private val upstream: Flow<String>,
    private val helper: SharedPreferencesHelper,
    private val key: String
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect subscribes to upstream anew with its own collector instance.
        upstream.collect(RegisterTokenCollector(collector, helper, key))
    }
}
