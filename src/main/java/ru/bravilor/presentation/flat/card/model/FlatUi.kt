/*
 * Collects every value the flat card shows into one immutable model, which FlatUiMapper builds
 * from a FlatResponse.
 */
package ru.bravilor.presentation.flat.card.model

data class FlatUi(
    val images: List<String>,
    val price: String,
    val defaultPrice: Int,
    val description: String,
    val buildingName: String,
    val subwayInfo: List<SubwayInfoItem>,
    val tags: List<String>,
    val paymentVariants: List<PaymentVariantItem>,
    val media: List<MediaInfoItem>,
    val parameters: List<FlatParameter>,
    val decorations: List<DecorationUi>,
    val advantages: List<String>,
    val mortgages: List<BankMortgageItem>,
    val canReserve: Boolean,
    val shareLink: String,
    val inFav: Boolean,
    val favButtonEnabled: Boolean,
    val isLoggedIn: Boolean,
    val hasWindowPlan: Boolean
)
