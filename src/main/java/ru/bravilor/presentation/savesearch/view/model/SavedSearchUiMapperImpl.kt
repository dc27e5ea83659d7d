/*
 * Builds a SavedSearchUiModel by copying the id, title and subtitle of a SavedSearch.
 */
package ru.bravilor.presentation.savesearch.view.model

import ru.bravilor.domain.search.model.SavedSearch

class SavedSearchUiMapperImpl : SavedSearchUiMapper {
  override fun map(items: List<SavedSearch>): List<SavedSearchUiModel> {
    // Keeps the input order, and an empty list yields an empty list.
    return items.map { map(it) }
  }
  override fun map(item: SavedSearch): SavedSearchUiModel {
    return SavedSearchUiModel(
      id = item.id,
      title = item.title,
      subtitle = item.subtitle
    )
  }
}
