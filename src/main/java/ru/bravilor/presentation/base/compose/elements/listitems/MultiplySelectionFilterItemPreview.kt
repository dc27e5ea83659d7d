package ru.bravilor.presentation.base.compose.elements.listitems

import androidx.compose.runtime.Composable

// Sample item with no-op click handlers; the fourth parameter keeps its default.
val lambda1: @Composable () -> Unit = { MultiplySelectionFilterItem(MultiplySelectionFilterData("Год сдачи", "неважно", "До 45", MultiplySelectionFilterData.ItemType.CompleteFilter), onItemClick = {  }, onClearClick = {  }) }
