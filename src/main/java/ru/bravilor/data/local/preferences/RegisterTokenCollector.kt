/*
 * Forwards helper.getSync(key, String::class) to the wrapped collector on each upstream emission,
 * ignoring the incoming string.
 */
package ru.bravilor.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector

class RegisterTokenCollector(
    private val originalCollector: FlowCollector<String?>,
    private val helper: SharedPreferencesHelper,
    private val key: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The result may be null, which the downstream String? type allows.
        val result = helper.getSync(key, String::class)
        originalCollector.emit(result)
    }
}
