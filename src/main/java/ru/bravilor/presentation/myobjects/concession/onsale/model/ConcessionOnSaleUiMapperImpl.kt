/*
 * Builds the on-sale concession screen model from a flat's domain parameters, and takes every text
 * from the injected resources provider. map reads each field, puts empty strings or false in place
 * of nulls, and hands title, subtitle, area and price formatting to private helpers. getTitle and
 * getSubtitle both reuse the same room label and area text, so changing either helper changes both
 * lines. Numbers are formatted with a fixed Russian locale, not the device locale.
 */
package ru.bravilor.presentation.myobjects.concession.onsale.model

import java.math.BigDecimal
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi

class ConcessionOnSaleUiMapperImpl(
	private val resources: ResourcesProvider,
) : ConcessionOnSaleUiMapper {
	
	override fun map(flatParams: ConcessionFlatParams): ConcessionOnSaleUiModel {
		// A zero price means the concession price has not been set yet
		val basePrice = flatParams.concessionInfo.price.takeIf { it != BigDecimal.ZERO }
			?.let(::formatPriceWithRouble)
			?: resources.getString(R.string.common_not_set)
		// The notice is always the success variant whatever the input is.
		val notice = NoticeUi(
			resources.getString(R.string.concession_calc_result_notice_success),
			NoticeUi.Type.SUCCESS
		)
		val title = getTitle(flatParams)
		val flatImage = flatParams.flatImage.orEmpty()
		val subtitle = getSubtitle(flatParams)
		val objectTitle = flatParams.objectTitle.orEmpty()
		val completion = flatParams.completionType.orEmpty()
		
		// totalCost goes through its string form into a BigDecimal. A null total shows as zero
		// roubles, unlike the concession price, which falls back to the not-set text.
		val price = flatParams.totalCost?.toString()?.let(::BigDecimal) ?: BigDecimal.ZERO
		val priceText = formatPriceWithRouble(price)
		val hasDocs = flatParams.hasDocuments ?: false
		
		val cian = flatParams.concessionInfo.linkCian
		val avito = flatParams.concessionInfo.linkAvito
		// The formatted total cost fills basePrice, and the concession price text built above
		// fills concessionPrice.
		return ConcessionOnSaleUiModel(
			notice = notice,
			title = title,
			imageUrl = flatImage,
			subtitle = subtitle,
			objectTitle = objectTitle,
			completion = completion,
			basePrice = priceText,
			concessionPrice = basePrice,
			hasDocs = hasDocs,
			linkCian = cian,
			linkAvito = avito
		)
	}
	
	private fun getTitle(flatParams: ConcessionFlatParams): String {
		return buildString {
			append(getRoomsTitleShort(flatParams))
			append(", ")
			// When the area is null, the format string still gets an empty argument, so only the
			// template's own text is left after the room label.
			append(resources.getString(R.string.fmt_flat_area, getAreaFormatted(flatParams)))
		}
	}
	
	private fun getSubtitle(flatParams: ConcessionFlatParams): String {
		return resources.getString(
			R.string.concession_on_sale_flat_subtitle,
			getRoomsTitleShort(flatParams),
			flatParams.number.orEmpty(),
			resources.getString(R.string.fmt_flat_area, getAreaFormatted(flatParams)),
			resources.getString(R.string.fmt_floors, flatParams.floor, flatParams.floors)
		)
	}
	
	private fun getRoomsTitleShort(flatParams: ConcessionFlatParams): String =
		if (flatParams.isStudio == true) {
			resources.getString(R.string.fmt_flats_title_is_studio)
		} else {
			resources.getString(R.string.fmt_flat_rooms, flatParams.rooms)
		}
	
	private fun getAreaFormatted(flatParams: ConcessionFlatParams): String =
		if (flatParams.area != null) {
			val area = flatParams.area
			// Grouping plus two decimals in the Russian locale, so 1234.5 becomes "1 234,50", with
			// a space as group separator and a comma as decimal mark.
			val areaLocalized = String.format(Locale("ru", "RU"), "%,.2f", area)
			areaLocalized
		} else {
			""
		}
	
	
	private fun formatPriceWithRouble(price: BigDecimal): String {
		// toInt drops any fraction before grouping, so 4500000.75 renders as "4 500 000" before it
		// is wrapped in the rouble format.
		val priceText = String.format(Locale("ru", "RU"), "%,d", price.toInt())
		return resources.getString(R.string.fmt_price_rb, priceText)
	}
}
