/*
 * Fills in default styling attributes on map geometry objects and finds the object flagged as the
 * current section.
 */
package ru.bravilor.presentation.ext

import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.GeometryMapObject

/**
 * Each attribute is set only when its current value is empty, so styling already present on the
 * object is kept.
 */
fun GeometryMapObject.addColors(){
    if (objectAttributes.getAttributeValue("db_sublayer").isEmpty()){
        objectAttributes.setAttributeValue(
            "db_sublayer",
            AttributeValue("s_dynamic_polygon")
        )
    }
    if (objectAttributes.getAttributeValue("color").isEmpty()){
        objectAttributes.setAttributeValue(
            "color",
            AttributeValue("65ff0000")
        )
    }
    if (objectAttributes.getAttributeValue("border_color").isEmpty()){
        objectAttributes.setAttributeValue(
            "border_color",
            AttributeValue("#ccff0000")
        )
    }
    if (objectAttributes.getAttributeValue("border_width_zpt").isEmpty()){
        objectAttributes.setAttributeValue(
            "border_width_zpt",
            AttributeValue(1)
        )
    }
}

fun List<GeometryMapObject>.addColorsToObjects() {
    forEach {
        it.addColors()
    }
}

fun List<GeometryMapObject>.getCurrentSection(): GeometryMapObject? {
    return find {
        // Only an explicit true value matches; the first object that matches is returned, or null
        // if no object matches.
        it.objectAttributes.getAttributeValue("isCurrentSection").getAsBoolean() == true
    }
}
