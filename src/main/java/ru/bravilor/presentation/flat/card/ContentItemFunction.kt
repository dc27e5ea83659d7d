package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Content of one item of the flat card's lazy list: the classes that implement it are called inside
 * an item's lambda, as the Compose compiler makes no composable bridge for them.
 */
internal typealias ContentItemFunction = @Composable (LazyItemScope) -> Unit
