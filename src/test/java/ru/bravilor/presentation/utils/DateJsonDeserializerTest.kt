/*
 * Registers DateJsonDeserializer for Date on a bare Gson and checks the strings it accepts:
 * yyyy-MM-dd, dd.MM.yyyy, an ISO time with millis and Z, and a space-separated date-time. Other
 * text or a JSON object gives null.
 */
package ru.bravilor.presentation.utils

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Date reader that APIClient's Gson uses for every date the API sends. */
@RunWith(RobolectricTestRunner::class)
class DateJsonDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateJsonDeserializer()).create()

    private fun read(json: String): Date? = gson.fromJson(json, Date::class.java)

    @Test
    fun readsTheApiFormatsAndNothingElse() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale("ru", "RU")).parse("2026-12-13")
        assertEquals(day, read("\"2026-12-13\""))
        assertEquals(day, read("\"13.12.2026\""))
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("ru", "RU")).parse("2026-12-13 10:20:30")
        // The expected time is the same wall-clock time read in the default zone, so the trailing
        // millis and Z must not shift it.
        assertEquals(time, read("\"2026-12-13T10:20:30.000Z\""))
        assertEquals(time, read("\"2026-12-13 10:20:30\""))
        assertNull(read("\"not a date\""))
        assertNull(read("{}"))
    }
}
