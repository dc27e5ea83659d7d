/*
 * Compose dp values are grouped as Search.Indents so the search sheets share one spacing.
 */
package ru.bravilor.presentation.search

import androidx.compose.ui.unit.dp

/**
 * Spacing shared by the search bottom sheets. Large is the tail under a sheet's list that keeps
 * its last row clear of the confirm button drawn over it.
 */
object Search {
    object Indents {
        val Large = 80.dp
    }
}
