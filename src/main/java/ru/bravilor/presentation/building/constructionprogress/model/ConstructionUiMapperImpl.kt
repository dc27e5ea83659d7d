/*
 * Both methods keep only buildings with a non-empty name, so the list from getTabs and the outer
 * list from map have the same length and order, and index i in one matches index i in the other. A
 * null buildings list gives two empty lists.
 */
package ru.bravilor.presentation.building.constructionprogress.model

import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

class ConstructionUiMapperImpl : ConstructionUiMapper {
    override fun getTabs(response: BuildingProgressResponse): List<String> =
        response.buildings?.filter { !it.name.isNullOrEmpty() }?.map { it.name ?: "" }
            ?: emptyList()

    override fun map(response: BuildingProgressResponse): List<List<ConstructionUiModel>> = buildList {
        // A building with null progress still adds an empty inner list, which keeps the alignment
        // with getTabs. Entries whose photos are null or empty are dropped.
        response.buildings?.filter { !it.name.isNullOrEmpty() }?.forEach { building ->
            add(
                building.constructionProgress?.filter { !it.photos.isNullOrEmpty() }
                    ?.map { progress ->
                        ConstructionUiModel(
                            title = progress.title ?: "",
                            description = progress.description ?: "",
                            photos = progress.photos ?: emptyList()
                        )
                    } ?: emptyList()
            )
        }
    }
}
