/*
 * Turns the text destination's fields into the arguments of a TextFragment hosted inside Compose.
 * The extras are copied first, so writing the overrides never changes the caller's Bundle.
 */
package ru.bravilor.presentation.textscreen

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavHostController

/**
 * Text screen: hosts TextFragment with the extras it was opened with. A non-empty title, subtitle
 * or text given here replaces the one in the extras; with no text the fragment loads the page
 * named by the "label" extra.
 */
@Composable
internal fun TextScreen(
    title: String,
    subtitle: String?,
    text: String,
    bundle: Bundle,
    screenNavController: NavHostController,
) {
    val args = Bundle(bundle).apply {
        // An empty title counts as none, so "" keeps the title from the extras rather than
        // blanking it. Subtitle treats null the same way.
        if (title.isNotEmpty()) putString("title", title)
        if (!subtitle.isNullOrEmpty()) putString("subtitle", subtitle)
        // An empty text leaves any "text" already in the extras as it was.
        if (text.isNotEmpty()) putString("text", text)
    }

    AndroidFragment<TextFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = args,
    )
}
