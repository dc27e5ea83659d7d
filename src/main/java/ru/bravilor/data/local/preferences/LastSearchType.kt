/*
 * Gson type token describing a HashMap from string keys to string values.
 */
package ru.bravilor.data.local.preferences

import com.google.gson.reflect.TypeToken

import java.util.HashMap

private class LastSearchType : TypeToken<HashMap<String, String>>()
