/*
 * Toggles a flat's favorite status from the flat card. It calls the repository's add or delete,
 * based on the current flag, and mirrors the change in the local new-favorites store. It then
 * reports failure through handleFavError, or updates the state, pushes counters and shows a toast.
 * As a FlatViewModel extension it must run inside a coroutine.
 */
package ru.bravilor.presentation.flat.card

import ru.bravilor.R
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.flat.card.FlatViewModel.Action
import ru.bravilor.presentation.flat.card.FlatViewModel.State.Type

suspend fun FlatViewModel.toggleFavorite(inFav: Boolean) {
        val response = if (!inFav) {
            // The local store and analytics change as soon as the call returns, before its
            // response is checked.
            userDataRepository.addFavoriteFlat(initParams.flatId).also {
                sharedPreferencesHelper.addNewFav(initParams.flatId.toInt())
                track(Analytics.AnalyticsEvent.ADD_TO_FAV_EVENT, mapOf("Откуда" to "Карточка квартиры"))
            }
        } else {
            userDataRepository.deleteFavoriteFlat(initParams.flatId).also {
                sharedPreferencesHelper.removeNewFav(initParams.flatId.toInt())
            }
        }
        val result = response?.result
        val error = response?.error
        // A null response, a missing result or any error counts as failure, and handleFavError
        // gets null because no exception exists here.
        if (result == null || error != null) {
            handleFavError(null)
        } else {
            // The state must be Type.Data here, since both casts throw otherwise. For example,
            // inFav false plus success gives inFav true and re-enables the button.
            viewState = viewState.copy(
                type = (viewState.type as Type.Data).copy(
                    flatContent = (viewState.type as Type.Data).flatContent.copy(
                        inFav = !inFav, favButtonEnabled = true
                    ),
                ),
            )
            sendAction(
                Action.UpdateCountersOnSuccessAction(
                    isLoggedIn = sharedPreferencesHelper.isLoggedIn,
                    newFavCount = sharedPreferencesHelper.getNewFavCount(),
                    newSavedSearchCount = sharedPreferencesHelper.newSavedSearchesCount,
                    newBuildingComparisonCount = sharedPreferencesHelper.newBuildingComparisonsCount
                )
            )
            // The toast follows the old flag: false picks the added-to-favorites text and true the
            // removed one.
            sendAction(
                action = Action.ShowToast(
                    ToastUi(
                        text = if (!inFav) resourcesProvider.getString(R.string.flat_on_fav_result_success)
                        else resourcesProvider.getString(R.string.flat_off_fav_result_success),
                        type = ToastUi.ToastType.NEUTRAL
                    )
                )
            )
        }
    }
