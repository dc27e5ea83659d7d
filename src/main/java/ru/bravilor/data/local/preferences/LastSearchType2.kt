/*
 * Gson type token for the same string-to-string HashMap type as LastSearchType.
 */
package ru.bravilor.data.local.preferences

import com.google.gson.reflect.TypeToken

import java.util.HashMap

private class LastSearchType2 : TypeToken<HashMap<String, String>>()
