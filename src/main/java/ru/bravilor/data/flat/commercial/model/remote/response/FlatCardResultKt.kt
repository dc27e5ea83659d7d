/*
 * Converts an older-API FlatCardResult into the FlatResponse model, using Android Resources for
 * string values and parameter labels. Most fields are copied straight from the Flat getters. A few
 * are derived: a fallback subway colour, a map flag and a reservation flag. The JvmName annotation
 * fixes the Java-facing class name of this top-level function.
 */
@file:JvmName("FlatCardResultKt")

package ru.bravilor.data.flat.commercial.model.remote.response

import android.content.res.Resources
import ru.bravilor.R
import ru.bravilor.data.building.model.remote.response.CameraResponse
import ru.bravilor.data.building.model.remote.response.MediaItems
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.oldapi.base.ReservedStateInterface

fun FlatCardResult?.toNewApiResponse(resources: Resources): FlatResponse? {
    // A null receiver and a null flat both end the conversion with null, so callers must handle a
    // missing card.
    val flat = this?.flat ?: return null
    // A null or empty subway colour becomes "#000000", map is true only when both coordinates are
    // non-null, and canReserve is true only for STATE_ALLOWED_TO_BUY. The unnamed arguments are
    // matched by position, so their order must follow the FlatResponse constructor.
    return FlatResponse(
        id = flat.getIdInt(),
        slug = flat.getUrl_bravilor(),
        images = flat.getPhotos().map { it.getImage() },
        price = flat.getTotalcost(),
        roomsTitle = resources.getString(R.string.ruble),
        roomsTitleShort = resources.getString(R.string.ruble).lowercase(),
        area = flat.getArea_all(),
        floor = flat.getFloorInt(),
        floors = flat.getFloorsInt(),
        objectTitle = flat.getObject_title(),
        subwayName = flat.getSubway(),
        subwayHex = if (flat.getSubway_color_hex().isNullOrEmpty()) "#000000" else flat.getSubway_color_hex(),
        distance = flat.getSubway_distance(),
        longitude = flat.getLongitude(),
        latitude = flat.getLatitude(),
        media = MediaItems(
            map = flat.getLongitude() != null && flat.getLatitude() != null,
            panorama = flat.getPanoramas(),
            progress = flat.getHas_constructions(),
            camera = flat.getWeb_cam()?.map { CameraResponse(it.value.getTitle(), it.value.getUrl()) },
            tour = flat.getPano3d(),
            false,
            false
        ),
        emptyList(),
        emptyList(),
        canReserve = (flat.getState() == ReservedStateInterface.STATE_ALLOWED_TO_BUY),
        parameters = flat.getParams(resources, true).map { FlatResponse.FlatParameter(it.first, it.second) },
        emptyList(),
        emptyList(),
        emptyList()
    )
}
