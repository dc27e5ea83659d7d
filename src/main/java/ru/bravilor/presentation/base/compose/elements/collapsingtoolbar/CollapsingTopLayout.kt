/*
 * Stacks a collapsing header above the main content in a full-size column. The column's
 * nestedScroll hands the content's scroll events to scrollBehavior. CollapsingTop reads the same
 * behaviour as its state to shrink the background, while collapsableContent stays fixed.
 */
package ru.bravilor.presentation.base.compose.elements.collapsingtoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * collapsableContent stays on top, background collapses as content scrolls up (CollapsingTop),
 * and content fills the rest, feeding its scroll to scrollBehavior.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsingTopLayout(
    collapsableContent: @Composable () -> Unit,
    background: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior = defaultCollapsingScrollBehavior()
) {
    // nestedScroll sits on the parent column, so scrolling anywhere in content reaches
    // scrollBehavior's connection.
    Column(modifier = modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection)) {
        // CollapsingTop is marked deprecated, and the warning is suppressed for this call only.
        @Suppress("DEPRECATION")
        CollapsingTop(state = scrollBehavior, fixedContent = collapsableContent, collapsingContent = background)
        // In a Column, this box is measured after the header, so fillMaxSize gives it only the
        // height left below the header.
        Box(modifier = Modifier.fillMaxSize()) { content() }
    }
}
