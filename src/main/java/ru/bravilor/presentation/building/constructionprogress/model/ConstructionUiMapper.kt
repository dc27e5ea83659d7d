/*
 * Contract for turning a building progress response into tab titles and, for each tab, a list of
 * progress entries.
 */
package ru.bravilor.presentation.building.constructionprogress.model

import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

interface ConstructionUiMapper {
    fun map(response: BuildingProgressResponse): List<List<ConstructionUiModel>>
    fun getTabs(response: BuildingProgressResponse): List<String>
}
