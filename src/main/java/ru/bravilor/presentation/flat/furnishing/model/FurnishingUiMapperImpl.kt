/*
 * Builds the furnishing UI model by dropping responses that lack a group or title and grouping the
 * rest by group. Each group becomes a top tab. Its room tabs and its descriptions are taken from
 * the same entries, in input order.
 */
package ru.bravilor.presentation.flat.furnishing.model

import ru.bravilor.R
import ru.bravilor.data.building.model.remote.response.FurnishingResponse
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.utils.FormatUtils

class FurnishingUiMapperImpl(
    private val resourcesProvider: ResourcesProvider
) : FurnishingUiMapper {

    override fun map(response: List<FurnishingResponse>): FurnishingUiModel {
        // Оставляем только те, что подходят для UI
        val filteredResponse = response
            .filterNot { it.group.isNullOrEmpty() }
            .filterNot { it.title.isNullOrEmpty() }

        // The `!!` cannot fail because empty groups were filtered out above. Keys keep first-seen
        // order, so groups A, B, A give topTabs [A, B], and tab A holds both A entries.
        val topTabs = filteredResponse.groupBy { it.group!! }
        // topTabs and topTabContent come from the same map, so index i of each refers to the same
        // group.
        return FurnishingUiModel(
            topTabs = topTabs.keys.toList(),
            topTabContent = topTabs.values.map { furnishingList ->
                FurnishingTopTabContent(
                    roomTabs = furnishingList.map{ it.title!! },
                    content = furnishingList.map { furnishing ->
                        FurnishingDescription(
                            price = resourcesProvider.getString(
                                R.string.full_flat_price,
                                FormatUtils.getPriceFormatted(furnishing.price)
                            ),
                            images = furnishing.images ?: emptyList(),
                            description = furnishing.description ?: "",
                            elements = furnishing.elements?.filterNot { it.isEmpty() } ?: emptyList()
                        )
                    }
                )
            }
        )
    }
}
