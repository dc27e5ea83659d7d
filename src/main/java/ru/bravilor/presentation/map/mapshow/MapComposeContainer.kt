/*
 * Embeds MapFragment in Compose so it fills the available space. The given MapState goes to the
 * fragment in its arguments Bundle under KEY_MAP_STATE.
 */
package ru.bravilor.presentation.map.mapshow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.presentation.map.MapState

const val KEY_MAP_STATE = "KEY_MAP_STATE"

@Composable
fun MapComposeContainer(
    state: MapState?,
    navController: NavController
) {
    AndroidFragment<MapFragment>(
        onUpdate = {
        },
        modifier = Modifier.fillMaxSize(),
        arguments = bundleOf(
            KEY_MAP_STATE to state
        )
    )
}
