/*
 * Stacks an always-visible header above a second block that shrinks as the user scrolls, driven by
 * a Material 3 top app bar scroll behavior that collapses until the block is gone. CollapsingTop
 * measures the collapsing block, saves its height and writes the negated height into the state's
 * heightOffsetLimit. The behavior then moves heightOffset between that limit and zero, and the
 * layout subtracts it from the measured height. The two helpers below only build the default state
 * and scroll behavior.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.bravilor.presentation.base.compose.elements.collapsingtoolbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import kotlin.math.max
import kotlin.math.roundToInt

@Deprecated(
  message = "Переделать в navigationBarState",
  replaceWith = ReplaceWith("CollapsingTop")
)
@Composable
fun CollapsingTop(
  modifier: Modifier = Modifier,
  state: TopAppBarScrollBehavior = defaultCollapsingScrollBehavior(),
  fixedContent: @Composable () -> Unit,
  collapsingContent: @Composable () -> Unit
) {
  Column(
    modifier = modifier.fillMaxWidth()
  ) {
    fixedContent()

    // Starts at 0, so the offset limit is also 0 until the first measure pass reports a real
    // height.
    val maxHeightInPx = rememberSaveable { mutableIntStateOf(0) }
    // The collapsing content may scroll away by its full measured height
    SideEffect {
      // SideEffect runs after each successful composition, so the limit follows the latest
      // measured height; the check skips writing when the value is unchanged.
      if (state.state.heightOffsetLimit != -maxHeightInPx.intValue.toFloat()) {
        state.state.heightOffsetLimit = -maxHeightInPx.intValue.toFloat()
      }
    }
    // For example, a block measured at 200px with heightOffset -80 gets 120px of visible height.
    val bottomHeight = maxHeightInPx.intValue + state.state.heightOffset
    Layout(content = collapsingContent) { measurables, constraints ->
      val placeable = measurables.firstOrNull()
        ?.measure(constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth))
      if (placeable != null) {
        maxHeightInPx.intValue = placeable.height
      }
      // The clamp keeps the height from going negative, and rounding turns 119.6 into 120.
      val height = max(0, bottomHeight.roundToInt())
      layout(constraints.maxWidth, height) {
        // The block is pinned to the top, so as the height shrinks, space is taken from its
        // bottom.
        placeable?.placeRelative(0, 0)
      }
    }
  }
}

@Deprecated(
  message = "Переделать в navigationBarState",
  replaceWith = ReplaceWith("rememberNavigationBarState()")
)
/**
 * The default limit of -Float.MAX_VALUE puts no bound on collapse until CollapsingTop replaces it
 * with the measured height.
 */
@Composable
fun rememberNavBarState(
  initialHeightOffsetLimit: Float = -Float.MAX_VALUE,
  initialHeightOffset: Float = 0f,
  initialContentOffset: Float = 0f
): TopAppBarState =
  rememberTopAppBarState(
    initialHeightOffsetLimit,
    initialHeightOffset,
    initialContentOffset
  )

@Deprecated(
  message = "Переделать в navigationBarState",
  replaceWith = ReplaceWith("DefaultCollapsingScrollBehavior(state, canScroll, animationSpec, snapAnimationSpec)")
)
/**
 * The specs are passed by position, so the spring fills the snap slot and the spline decay fills
 * the fling slot; canScroll defaults to always true.
 */
@Composable
fun defaultCollapsingScrollBehavior(
  state: TopAppBarState = rememberNavBarState(),
  canScroll: () -> Boolean = { true },
  animationSpec: AnimationSpec<Float>? = spring(stiffness = 400f),
  snapAnimationSpec: DecayAnimationSpec<Float>? = rememberSplineBasedDecay(),
): TopAppBarScrollBehavior =
  TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state, canScroll, animationSpec, snapAnimationSpec)
