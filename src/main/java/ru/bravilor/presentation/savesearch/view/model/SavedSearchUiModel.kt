/*
 * Holds the id, title and subtitle shown for one saved search.
 */
package ru.bravilor.presentation.savesearch.view.model

data class SavedSearchUiModel(
  val id: Int,
  val title: String,
  val subtitle: String
)
