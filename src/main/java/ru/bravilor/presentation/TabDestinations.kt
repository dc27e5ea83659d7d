/*
 * Defines the five bottom-bar tabs as singleton subclasses of a sealed class and collects them
 * into one list in a fixed order. Each tab carries a route string, a string resource id for its
 * title and a drawable resource id for its icon.
 */
package ru.bravilor.presentation

import ru.bravilor.R

/**
 * Because the class is sealed, a when over TabDestinations can be exhaustive without an else
 * branch. A new tab needs a subclass here and its own entry in BottomBarItems, because the list is
 * written out by hand.
 */
sealed class TabDestinations(val route: String, val titleId: Int, val iconId: Int) {
    data object SearchScreenTabDestination : TabDestinations(
        route = "searchScreenTabDestination",
        titleId = R.string.bottom_bar_search_title,
        iconId = R.drawable.ic_bottom_search,
    )
    data object MyObjectsTabDestination : TabDestinations(
        route = "myObjectsTabDestination",
        titleId = R.string.bottom_bar_my_flats,
        iconId = R.drawable.ic_my_apartments,
    )
    data object ChatTabDestination : TabDestinations(
        route = "chatTabDestination",
        titleId = R.string.bottom_bar_messages,
        iconId = R.drawable.ic_message,
    )
    data object CreditRatingTabDestination : TabDestinations(
        route = "creditRatingTabDestination",
        titleId = R.string.bottom_bar_credit_rating,
        iconId = R.drawable.ic_credit_rating,
    )
    data object ProfileTabDestination : TabDestinations(
        route = "profileTabDestination",
        titleId = R.string.bottom_bar_profile,
        iconId = R.drawable.ic_profile,
    )
}

/**
 * Holds each of the five destinations exactly once, so anything iterating it sees Search first and
 * Profile last.
 */
val BottomBarItems = listOf(
    TabDestinations.SearchScreenTabDestination,
    TabDestinations.MyObjectsTabDestination,
    TabDestinations.ChatTabDestination,
    TabDestinations.CreditRatingTabDestination,
    TabDestinations.ProfileTabDestination,
)
