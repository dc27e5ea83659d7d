@file:JvmName("BuildingCardResultKt")

package ru.bravilor.data.building.model.remote.response

/**
 * Converts the commercial card plus its offers into BuildingResponse; a null receiver yields null
 * and offers are then ignored.
 */
fun BuildingCardResult?.toNewApiResponse(offers: List<PromoItem>) =
    this?.let {
        // id.toInt() throws NumberFormatException for a non-numeric building id, and likewise for
        // each promo id below.
        BuildingResponse(
            id = building.id.toInt(),
            photos = building.photos.map { photo ->
                photo.image
            },
            floorsPlans = building.video_review,
            promos = offers.map { promo ->
                with(promo) {
                    // Each offer becomes a banner, keeping offer order.
                    BuildingResponse.BuildingBanner(
                        id = id.toInt(),
                        promoTitle = name,
                        regulations = preview_description,
                        description = description
                    )
                }
            },
            sourceUrl = building.url_bravilor,
            title = building.title,
            price = building.price_min,
            completionType = building.completion_type,
            cnt = building.cnt,
            parkingCnt = building.parking_cnt,
            pantryCnt = building.pantry_cnt,
            subwayStationName = building.subway_station_name,
            subwayColorHex = if (building.subway_color_hex.isNullOrEmpty()) "#000000" else building.subway_color_hex,
            subwayDistanceFull = building.subway_distanceFull,
            description = building.description,
            lon = building.lon,
            lat = building.lat,
            mediaItems = MediaItems(
                has3d = building.lon != null && building.lat != null,
                videoMedia = building.panoramas,
                has_constructions = building.has_constructions,
                web_cam = building.web_cam?.map { item ->
                    CameraResponse(
                        title = item.value.title,
                        url = item.value.url
                    )
                },
                showroom = building.showroom,
                videoPresentation = false,
                emptyHouse = false
            ),
            flatsForSale = listOf(),
            objectBenefits = listOf(),
            emptyFlats = listOf()
        )
    }
