@file:JvmName("FlatCardResultKt")

package ru.bravilor.data.flat.commercial.model.remote.response

import android.content.res.Resources
import ru.bravilor.R
import ru.bravilor.data.building.model.remote.response.CameraResponse
import ru.bravilor.data.building.model.remote.response.MediaItems
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.oldapi.base.ReservedStateInterface

/**
 * Maps the old-API card to the new FlatResponse; yields null when the receiver or its flat is
 * null.
 */
fun FlatCardResult?.toNewApiResponse(resources: Resources): FlatResponse? {
    // A null receiver and a missing flat both end here, so callers get one null case.
    val flat = this?.flat ?: return null
    return FlatResponse(
        id = flat.getIdInt(),
        share = flat.getUrl_bravilor(),
        photos = flat.getPhotos().map { it.getImage() },
        price = flat.getTotalcost(),
        currency = resources.getString(R.string.ruble),
        currencyShort = resources.getString(R.string.ruble).lowercase(),
        totalArea = flat.getArea_all(),
        floor = flat.getFloorInt(),
        floorsCount = flat.getFloorsInt(),
        complexName = flat.getObject_title(),
        metroName = flat.getSubway(),
        metroColor = if (flat.getSubway_color_hex().isNullOrEmpty()) "#000000" else flat.getSubway_color_hex(),
        distanceToMetro = flat.getSubway_distance(),
        longitude = flat.getLongitude(),
        latitude = flat.getLatitude(),
        mediaItems = MediaItems(
            hasCoordinates = flat.getLongitude() != null && flat.getLatitude() != null,
            panoramas = flat.getPanoramas(),
            hasConstructionsProgress = flat.getHas_constructions(),
            cameras = flat.getWeb_cam()?.map { CameraResponse(it.value.getTitle(), it.value.getUrl()) },
            pano3d = flat.getPano3d(),
            false,
            false
        ),
        emptyList(),
        emptyList(),
        canBook = (flat.getState() == ReservedStateInterface.STATE_ALLOWED_TO_BUY),
        params = flat.getParams(resources, true).map { FlatResponse.FlatParameter(it.first, it.second) },
        emptyList(),
        emptyList(),
        emptyList()
    )
}
