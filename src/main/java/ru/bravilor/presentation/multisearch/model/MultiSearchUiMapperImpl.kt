/*
 * Builds the multi-search screen's data from place variants. getTabs yields a label for each
 * variant type that is present. map splits the variants by type into lists of UI models and marks
 * as selected those already in the filters' place list. Both keep the order subway, objects,
 * region, so tab label n and item list n describe the same type.
 */
package ru.bravilor.presentation.multisearch.model

import android.graphics.Color
import ru.bravilor.R
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.PlaceFilter
import ru.bravilor.presentation.base.ResourcesProvider

internal class MultiSearchUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
) : MultiSearchUiMapper {

    override fun getTabs(variants: List<PlaceFilter.PlaceVariant>): List<String> {
        return buildList {
            // Only types with at least one variant get a label. For example, variants of types
            // REGION and SUBWAY give the metro label first and then the region label.
            if (variants.any { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY }) {
                add(resourcesProvider.getString(R.string.metro_dot))
            }
            if (variants.any { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT }) {
                add(resourcesProvider.getString(R.string.houses))
            }
            if (variants.any { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.REGION }) {
                add(resourcesProvider.getString(R.string.region))
            }
        }
    }

    override fun map(
        variants: List<PlaceFilter.PlaceVariant>,
        filters: FiltersValues?,
    ): List<List<MultiSearchUiModel>> {

        // With null filters or a null place list, no item is marked selected.
        val place = filters?.place ?: listOf()

        val subway = variants.filter { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY }
        val objects = variants.filter { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT }
        val region = variants.filter { it.type == PlaceFilter.PlaceVariant.PlaceVariantType.REGION }

        // The lists keep the order subway, objects, region, and empty ones are left out, as getTabs
        // leaves out their labels. For example, with only object variants there is one label and
        // the houses list sits at index 0. With no variants at all one empty list is left, so the
        // pager still shows its empty page.
        return buildList {
            add(
                subway.map {
                    MultiSearchUiModel.MultiSearchSubway(
                        title = it.title,
                        color = Color.parseColor(it.color),
                        line = it.subtitle,
                        isSelected = place.contains(it),
                        variant = it,
                    )
                }
            )
            add(
                objects.map {
                    MultiSearchUiModel.MultiSearchObject(
                        title = it.title,
                        subway = it.subtitle,
                        isSelected = place.contains(it),
                        variant = it,
                    )
                }
            )
            add(
                region.map {
                    MultiSearchUiModel.MultiSearchArea(
                        title = it.title,
                        type = it.subtitle,
                        isSelected = place.contains(it),
                        variant = it,
                    )
                }
            )
        }.filter { it.isNotEmpty() }.ifEmpty { listOf(listOf()) }
    }
}
