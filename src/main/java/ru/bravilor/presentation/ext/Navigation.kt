package ru.bravilor.presentation.ext

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@SuppressLint("RestrictedApi")
fun NavController.navigate(route: String, args: Bundle?, navOptions: NavOptions? = null,
                 navigatorExtras: Navigator.Extras? = null) {
    // The graph, nested graphs included, finds the destination of the route.
    val matchingGraph = this.graph.matchRouteComprehensive(route, true, false, this.graph)
    // A matched route with args navigates by destination id to carry the Bundle; otherwise it
    // navigates by route without args.
    if (matchingGraph != null && args != null) {
        val destinationId = matchingGraph.destination.id
        this.navigate(destinationId, args, navOptions, navigatorExtras)
    } else {
        this.navigate(route, navOptions, navigatorExtras)
    }
}

/**
 * The same navigation in the plain call form that the screens use: navigate(nav, route, args).
 */
fun navigate(nav: NavController, route: String, args: Bundle?) = nav.navigate(route, args)
