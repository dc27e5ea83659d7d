/*
 * Implements pinch-zoom and pan as a Modifier. pointerInput feeds each transform gesture into a
 * ZoomState, and graphicsLayer draws the element scaled and shifted from that state's observable
 * values. Scale and offset change only through applyGesture.
 */
package ru.bravilor.presentation.base.compose.modifiers.zoom

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Scale (1 to maxScale) and pan of a zoomable element.
 */
class ZoomState(val maxScale: Float) {
    var scale by mutableFloatStateOf(1f)
        private set
    var offset by mutableStateOf(Offset.Zero)
        private set

    /** Applies one pinch or drag step; at scale 1 the element sits back in place. */
    fun applyGesture(pan: Offset, zoom: Float) {
        // Zoom factors multiply: at scale 2.5, a pinch factor of 1.5 gives 3.75, which is coerced
        // to 3 when maxScale is 3. Pinching in never goes below 1.
        scale = (scale * zoom).coerceIn(1f, maxScale)
        // Pan accumulates without bounds while zoomed in. Returning to scale 1 drops the
        // accumulated offset.
        offset = if (scale == 1f) Offset.Zero else offset + pan
    }
}

/**
 * remember is keyed on maxScale, so a different maximum starts a fresh state at scale 1.
 */
@Composable
fun rememberZoomState(maxScale: Float = 5f): ZoomState = remember(maxScale) { ZoomState(maxScale) }

/**
 * Pinch to zoom up to the state's maxScale and drag to move while zoomed.
 */
fun Modifier.zoomable(zoomState: ZoomState): Modifier = this
    .pointerInput(zoomState) {
        detectTransformGestures { _, pan, zoom, _ -> zoomState.applyGesture(pan, zoom) }
    }
    .graphicsLayer {
        // The state is read inside the graphicsLayer block, so each gesture step updates only the
        // layer and does not recompose the element.
        scaleX = zoomState.scale
        scaleY = zoomState.scale
        translationX = zoomState.offset.x
        translationY = zoomState.offset.y
    }
