package ru.bravilor.presentation.myobjects.concession.init.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Holds the already formatted strings and nested states for one concession screen, so the UI only
 * displays the values and does no number formatting.
 */
data class ConcessionUiModel(
    val title: String,
    val imageUrl: String,
    val subtitle: String,
    val objectTitle: String,
    val completion: String,
    val basePrice: String,
    val minPrice: String,
    val maxPrice: String,
    val currentPrice: CurrentPriceState,
    val profit: ProfitState,
    val phoneNumber: String,
    val advantages: ImmutableList<String>
)
