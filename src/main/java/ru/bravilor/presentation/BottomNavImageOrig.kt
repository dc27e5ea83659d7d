/*
 * Renders the original-image viewer for a back stack entry, reading image URLs and a start
 * position from its arguments and handing them, with the screen controller, to ImageOrigContent.
 */
package ru.bravilor.presentation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.imageorigviewer.ImageOrigContent
import ru.bravilor.presentation.search.ImageOrigDestination

/**
 * Класс создающий UI для оригинального изображения
 */
class BottomNavImageOrig(
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // An entry without arguments gets an empty Bundle, so getArgs is never given null, but its
        // result may still be null.
        val args = ImageOrigDestination.getArgs(it.arguments ?: Bundle())

        // Missing arguments fall back to no images and page 0.
        val imageUrls: List<String> = args?.imageUrls ?: emptyList()
        ImageOrigContent(
            imageUrls = imageUrls,
            initialPage = args?.position ?: 0,
            navController = screenNavController
        )
    }
}
