/*
 * Declares how domain saved searches become UI models, one item or a whole list.
 */
package ru.bravilor.presentation.savesearch.view.model

import ru.bravilor.domain.search.model.SavedSearch

interface SavedSearchUiMapper {
  fun map(items: List<SavedSearch>): List<SavedSearchUiModel>
  fun map(item: SavedSearch): SavedSearchUiModel
}
