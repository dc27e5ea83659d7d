/*
 * Serializes a value to JSON with the shared Gson instance and stores the string under key through
 * putStringSync.
 */
package ru.bravilor.data.local.preferences

import ru.bravilor.presentation.utils.GsonUtils

suspend inline fun <reified T : Any> SharedPreferencesHelper.saveObjectSync(
    value: T,
    key: String
) {
    val json = GsonUtils.gson.toJson(value, value.javaClass)
    putStringSync(key, json)
}
