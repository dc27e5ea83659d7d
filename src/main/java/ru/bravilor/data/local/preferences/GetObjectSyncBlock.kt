/*
 * Parses JSON into the given class with Gson, returning null whenever parsing throws.
 */
package ru.bravilor.data.local.preferences

import ru.bravilor.presentation.utils.GsonUtils

private fun getObjectSyncBlock(
    json: String,
    tClass: Class<*>
): Any? = try {
    GsonUtils.gson.fromJson(json, tClass)
} catch (e: Exception) {
    null
}
