/*
 * Parses a two-feature GeoJSON FeatureCollection with MapGlobal.parseGeoJson, then fills in
 * colours with addColorsToObjects. It then checks which feature getCurrentSection returns and what
 * geometry and attributes that feature carries. The feature whose properties set isCurrentSection
 * is the one returned. A feature with its own "color" keeps it, and the other gets "65ff0000".
 * With the flagged feature gone, the lookup returns null.
 */
package ru.bravilor.presentation.ext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.map.MapGlobal

/** The building and flat cards frame their mini map on the current section of the complex's GeoJSON. */
@RunWith(RobolectricTestRunner::class)
class GeoJsonExtTest {
    /**
     * The first polygon has a colour of its own and no flag; the second is flagged as the current
     * section and has no colour. Each ring is closed by repeating its first point.
     */
    private val geoJson = """{"type":"FeatureCollection","features":[
        {"type":"Feature","properties":{"color":"#123456"},"geometry":{"type":"Polygon","coordinates":[[[30.30,59.90],[30.40,59.90],[30.40,59.94],[30.30,59.90]]]}},
        {"type":"Feature","properties":{"isCurrentSection":true},"geometry":{"type":"Polygon","coordinates":[[[30.32,59.91],[30.34,59.91],[30.34,59.93],[30.32,59.91]]]}}]}"""

    @Test
    fun currentSectionIsFoundAndOnlyMissingColoursAreFilled() {
        val objects = MapGlobal.parseGeoJson(geoJson)
        objects.addColorsToObjects()

        val section = objects.getCurrentSection()
        assertSame(objects[1], section)
        // The second polygon's latitudes run from 59.91 to 59.93, so the maximum is 59.93; its
        // longitudes run from 30.32 to 30.34, so the minimum is 30.32.
        assertEquals(59.93, section!!.geometry.maxPoint.latitude.value, 1e-9)
        assertEquals(30.32, section.geometry.minPoint.longitude.value, 1e-9)
        assertEquals("#123456", objects[0].objectAttributes.getAttributeValue("color").value)
        assertEquals("65ff0000", objects[1].objectAttributes.getAttributeValue("color").value)
        // The first feature still gets border_width_zpt set to 1, even though its colour was kept.
        assertEquals(1, objects[0].objectAttributes.getAttributeValue("border_width_zpt").value)
        // take(1) keeps only the unflagged feature, so there is no current section and the result
        // is null.
        assertNull(objects.take(1).getCurrentSection())
    }
}
