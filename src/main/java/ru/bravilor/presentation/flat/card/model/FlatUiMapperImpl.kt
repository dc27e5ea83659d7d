/*
 * Turns a FlatResponse into the FlatUi model for the flat card. map fills each FlatUi field
 * directly from the response and resolves display text through resourcesProvider. Null strings,
 * lists and flags become empty values or false. The media row is delegated to getMedia, which adds
 * one MediaInfoItem for each kind of media present, in a fixed order. The login flag is read from
 * preferencesHelper when map runs, so each FlatUi holds the value from that moment.
 */
package ru.bravilor.presentation.flat.card.model

import android.graphics.Color
import ru.alneria.sdk.coordinates.GeoPoint
import ru.bravilor.R
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.utils.FormatUtils

/**
 * Holds no state besides the two injected helpers, so one instance can map any number of
 * responses.
 */
class FlatUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
    private val preferencesHelper: SharedPreferencesHelper
) : FlatUiMapper {

    /**
     * A null price gives defaultPrice 0, while the formatted price text is built from the raw
     * nullable value.
     */
    override fun map(response: FlatResponse): FlatUi = with(response) {
        // subwayInfo always has two entries, subway first and then distance, even when both texts
        // are empty. Any exception from parseColor, such as for an empty or malformed hex, becomes
        // a null icon color through runCatching. Decorations with a null id are dropped before
        // mapping, while banks with a null id are kept with id -1. hasWindowPlan is false when
        // media itself is null.
        FlatUi(
            images = images.orEmpty(),
            price = resourcesProvider.getString(
                R.string.price_per_month,
                FormatUtils.getPriceFormatted(this.price)
            ),
            defaultPrice = this.price ?: 0,
            description = resourcesProvider.getString(
                R.string.flat_card_title_2_line,
                roomsTitleShort,
                resourcesProvider.getString(R.string.meters, FormatUtils.getAreaAllFormatted(area)),
                resourcesProvider.getString(R.string.floor_floors, floor, floors)
            ),
            buildingName = objectTitle.orEmpty(),
            subwayInfo = listOf(
                SubwayInfoItem(
                    iconId = R.drawable.ic_subway,
                    iconColor = runCatching { Color.parseColor(subwayHex.orEmpty()) }.getOrNull(),
                    text = subwayName.orEmpty()
                ),
                SubwayInfoItem(
                    iconId = R.drawable.ic_car,
                    iconColor = null,
                    text = distance.orEmpty()
                ),
            ),
            tags = tags.orEmpty(),
            paymentVariants = paymentVariants?.map { item ->
                val type = when (item.value.orEmpty()) {
                    "full" -> PaymentVariantItem.Type.FULL
                    "credit" -> PaymentVariantItem.Type.CREDIT
                    else -> PaymentVariantItem.Type.FULL
                }
                // Only the value "credit" gives CREDIT; any other value, null included, gives
                // FULL, and every FULL entry starts checked. For example, values "credit", "full"
                // and "x" give an unchecked CREDIT item followed by two checked FULL items.
                // monthlyPay keeps its empty default.
                PaymentVariantItem(
                    type = type,
                    text = item.title.orEmpty(),
                    price = item.price.orEmpty(),
                    isChecked = type == PaymentVariantItem.Type.FULL
                )
            }.orEmpty(),
            media = getMedia(response),
            parameters = parameters?.map { flatParam ->
                FlatParameter(
                    title = flatParam.title.orEmpty(),
                    value = flatParam.value.orEmpty()
                )
            }.orEmpty(),
            decorations = decorations?.filter { it.id != null }?.map { decoration ->
                DecorationUi(
                    id = decoration.id ?: -1,
                    name = decoration.name.orEmpty(),
                    imageUrl = decoration.image.orEmpty()
                )
            }.orEmpty(),
            advantages = advantages.orEmpty(),
            mortgages = banks?.map { bank ->
                BankMortgageItem(
                    id = bank.id ?: -1,
                    name = bank.name.orEmpty(),
                    image = bank.image.orEmpty(),
                    rate = bank.minRate.orEmpty(),
                )
            }.orEmpty(),
            canReserve = canReserve ?: false,
            shareLink = slug.orEmpty(),
            inFav = inCart ?: false,
            favButtonEnabled = true,
            isLoggedIn = preferencesHelper.isLoggedIn,

            hasWindowPlan = media?.windowPlan ?: false,
        )
    }

    /**
     * Entries are added in a fixed order: map, panorama, build progress, camera, 3D tour,
     * furnishing. Each one appears only when its source data is present.
     */
    private fun getMedia(response: FlatResponse): List<MediaInfoItem> = with(response) {
        val list = mutableListOf<MediaInfoItem>()

        // A null media block returns an empty list, so the map entry is skipped as well, even when
        // coordinates exist.
        val mediaResponse = media ?: return@with emptyList()

        val latitude = latitude
        val longitude = longitude
        if (latitude != null && longitude != null) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_map,
                    text = resourcesProvider.getString(R.string.flat_card_media_map_title),
                    infoType = MediaInfoItem.MediaType.OnMap(
                        GeoPoint(latitude.toDouble(), longitude.toDouble())
                    )
                )
            )
        }

        // Panorama and tour entries are added only for a non-empty url string, which is passed on
        // unchanged.
        if (!mediaResponse.panorama.isNullOrEmpty()) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_panorama,
                    text = resourcesProvider.getString(R.string.panorama),
                    infoType = MediaInfoItem.MediaType.Panorama(mediaResponse.panorama)
                )
            )
        }

        // Progress and furnishing are flags and count only when exactly true; null counts as
        // false.
        if (mediaResponse.progress == true) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_building,
                    text = resourcesProvider.getString(R.string.build_progress),
                    infoType = MediaInfoItem.MediaType.Progress
                )
            )
        }

        // Cameras missing a name or url are removed first, and the !! calls below rely on that.
        // The Camera entry is still added if no cameras remain; for example, a single camera
        // without a url gives Camera(cameras = []).
        if (!mediaResponse.camera.isNullOrEmpty()) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_media_camera,
                    text = resourcesProvider.getString(R.string.flat_card_media_camera_title),
                    infoType = MediaInfoItem.MediaType.Camera(
                        cameras = mediaResponse.camera.toMutableList()
                            .apply { retainAll { it.name.isNullOrEmpty().not() } }
                            .apply { retainAll { it.url.isNullOrEmpty().not() } }
                            .map { cam -> CameraItem(name = cam.name!!, url = cam.url!!) }
                            .toList()
                    )
                )
            )
        }

        if (!mediaResponse.tour.isNullOrEmpty()) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_3d_tour,
                    text = resourcesProvider.getString(R.string.media_3d),
                    infoType = MediaInfoItem.MediaType.Tour(mediaResponse.tour!!)
                )
            )
        }

        if (mediaResponse.furnishing == true) {
            list.add(
                MediaInfoItem(
                    iconId = R.drawable.ic_furnishing,
                    text = resourcesProvider.getString(R.string.furnishing_demo),
                    infoType = MediaInfoItem.MediaType.Furnishing
                )
            )
        }

        // toList returns a copy, so callers never receive the mutable builder list.
        list.toList()
    }

}
