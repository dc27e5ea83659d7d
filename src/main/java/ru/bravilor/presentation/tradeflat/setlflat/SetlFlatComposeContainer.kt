/*
 * Embeds SetlFlatCardFragment in Compose and hands it the trade id plus the nullable title,
 * subtitle and image in a single bundle.
 */
package ru.bravilor.presentation.tradeflat.setlflat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.data.oldapi.response.Trade

@Composable
fun SetlFlatScreen(
    tradeId: String,
    title: String?,
    subtitle: String?,
    image: String?,
    navController: NavController
) {
    // The fragment must read these exact keys. A null title, subtitle or image is stored as a null
    // entry, and navController is not forwarded.
    AndroidFragment<SetlFlatCardFragment>(
        modifier = Modifier.fillMaxWidth(),
        arguments = bundleOf(
            Pair(Trade.ID_ATTRIBUTE, tradeId),
            Pair("title", title),
            Pair("subtitle", subtitle),
            Pair("image", image)
        ),
        onUpdate = {},
    )
}
