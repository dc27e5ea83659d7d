/*
 * Turns the screen's start parameters and an optional status response into display-ready text and
 * flags. The map method builds the notice from the status. It fills the title, subtitle and prices
 * through private helpers that share Russian-locale formatting and string resources. The title and
 * subtitle both reuse the rooms and area helpers, so changing either helper changes both lines. A
 * null status gives an error-typed notice with empty text and keeps the documents button shown.
 */
package ru.bravilor.presentation.myobjects.concession.info.model

import java.math.BigDecimal
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi
import ru.bravilor.presentation.myobjects.concession.info.ConcessionInfoViewModel

class ConcessionInfoUiMapperImpl(private val resourcesProvider: ResourcesProvider) :
    ConcessionInfoUiMapper {

    /**
     * For the concession price, selectedPrice is used unless it equals BigDecimal.ZERO, in which
     * case the concession info price is used instead. If that price is also zero, the in-progress
     * string replaces the number. Kotlin == calls equals here, which compares scale, so 0.00 does
     * not count as zero. A null totalCost is shown as a zero price.
     */
    override fun map(
        flatParams: ConcessionInfoViewModel.InitParams,
        status: ConcessionStatusResponse?,
    ) = ConcessionInfoUiModel(
        notice = NoticeUi(
            text = status?.status?.text.orEmpty(),
            type = when (status?.status?.type) {
                // Any other type, including a missing status, falls through to ERROR.
                ConcessionStatusResponse.AssignStatus.Type.SUCCESS -> NoticeUi.Type.SUCCESS
                ConcessionStatusResponse.AssignStatus.Type.WARN -> NoticeUi.Type.WARN
                else -> NoticeUi.Type.ERROR
            }
        ),
        title = getTitle(flatParams),
        imageUrl = flatParams.concessionFlatParams.flatImage.orEmpty(),
        subtitle = getSubtitle(flatParams),
        objectTitle = flatParams.concessionFlatParams.objectTitle.orEmpty(),
        completion = flatParams.concessionFlatParams.completionType.orEmpty(),
        basePrice = formatPriceWithRouble(
            flatParams.concessionFlatParams.totalCost?.let { cost -> BigDecimal(cost.toString()) } ?: BigDecimal.ZERO
        ),
        concessionPrice = (if (flatParams.selectedPrice == BigDecimal.ZERO) flatParams.concessionFlatParams.concessionInfo.price else flatParams.selectedPrice)
            .let { price ->
                if (price == BigDecimal.ZERO) resourcesProvider.getString(R.string.concession_price_in_progress) else formatPriceWithRouble(price = price)
            },
        hasDocs = flatParams.concessionFlatParams.hasDocuments ?: false,
        showDocumentsLoadingButton = status?.status?.action ?: true
    )

    /**
     * toInt drops the fraction and the Russian locale groups the thousands, so 1234567.89 becomes
     * "1 234 567" before it goes into price_short. Amounts outside the Int range lose their
     * magnitude.
     */
    private fun formatPriceWithRouble(price: BigDecimal) = "%,d".format(
        Locale("ru", "RU"),
        price.toInt()
    ).let { formatted -> resourcesProvider.getString(R.string.price_short, formatted) }

    /**
     * Gives two decimals with a comma, so 45.5 becomes "45,50". A null area gives an empty string.
     */
    private fun getAreaFormatted(params: ConcessionInfoViewModel.InitParams) = params
        .concessionFlatParams
        .area?.let { area -> String.format(Locale("ru", "RU"), "%,.2f", area) } ?: ""

    /**
     * Only an explicit true counts as a studio; null falls through to the room-count text.
     */
    private fun getRoomsTitleShort(flatParams: ConcessionInfoViewModel.InitParams) = if (flatParams.concessionFlatParams.isStudio == true) {
        resourcesProvider.getString(R.string.flat_studio)
    } else {
        resourcesProvider.getString(R.string.flat_nums_title, flatParams.concessionFlatParams.rooms)
    }

    private fun getTitle(flatParams: ConcessionInfoViewModel.InitParams) = "${
        getRoomsTitleShort(flatParams)}, ${
        resourcesProvider.getString(R.string.area_short, getAreaFormatted(flatParams))
    }"

    /**
     * Fills my_objects_flat_title with the rooms text, the flat number (empty when null), the area
     * text and the floor-of-floors text.
     */
    private fun getSubtitle(flatParams: ConcessionInfoViewModel.InitParams) = resourcesProvider.getString(
        R.string.my_objects_flat_title,
        getRoomsTitleShort(flatParams),
        flatParams.concessionFlatParams.number ?: "",
        resourcesProvider.getString(R.string.area_short, getAreaFormatted(flatParams)),
        resourcesProvider.getString(
            R.string.floor_x_y,
            flatParams.concessionFlatParams.floor,
            flatParams.concessionFlatParams.floors
        )
    )
}
