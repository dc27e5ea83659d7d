/*
 * Publishes PNShapes as a static composition local whose default is a fresh PNShapes() when
 * nothing provides one.
 */
@file:JvmName("PNShapesKt")

package ru.bravilor.presentation.base.compose.themes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalPNShapes: ProvidableCompositionLocal<PNShapes> = staticCompositionLocalOf { PNShapes() }
