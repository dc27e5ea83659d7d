/*
 * Converts a commercial card result and its separately fetched promo offers into the
 * BuildingResponse shape used by the v2 building endpoint. A null receiver yields null.
 */
@file:JvmName("BuildingCardResultKt")

package ru.bravilor.data.building.model.remote.response

fun BuildingCardResult?.toNewApiResponse(offers: List<PromoItem>) =
    this?.let {
        // subwayHex falls back to "#000000" when the color is null or empty. media.map is true
        // only when both lon and lat are present. The camera list stays null when web_cam is null.
        // furnishing, windowPlan, list, decorations and banks are always fixed to false or empty.
        BuildingResponse(
            id = building.id.toInt(),
            images = building.photos.map { photo ->
                photo.image
            },
            video = building.video_review,
            banner = offers.map { promo ->
                with(promo) {
                    // Each promo becomes one banner in offer order, with its id converted by toInt
                    // and its snake_case fields copied across.
                    BuildingResponse.BuildingBanner(
                        id = id.toInt(),
                        name = name,
                        previewDescription = preview_description,
                        description = description
                    )
                }
            },
            slug = building.url_bravilor,
            title = building.title,
            min = building.price_min,
            completion = building.completion_type,
            flats = building.cnt,
            parking = building.parking_cnt,
            pantry = building.pantry_cnt,
            subwayName = building.subway_station_name,
            subwayHex = if (building.subway_color_hex.isNullOrEmpty()) "#000000" else building.subway_color_hex,
            distance = building.subway_distanceFull,
            description = building.description,
            longitude = building.lon,
            latitude = building.lat,
            media = MediaItems(
                map = building.lon != null && building.lat != null,
                panorama = building.panoramas,
                progress = building.has_constructions,
                camera = building.web_cam?.map { item ->
                    CameraResponse(
                        name = item.value.title,
                        url = item.value.url
                    )
                },
                tour = building.showroom,
                furnishing = false,
                windowPlan = false
            ),
            list = listOf(),
            decorations = listOf(),
            banks = listOf()
        )
    }
