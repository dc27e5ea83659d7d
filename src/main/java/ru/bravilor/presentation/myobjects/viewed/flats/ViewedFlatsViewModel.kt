/*
 * Drives a screen that lists flats the user has already viewed. It keeps one State, which is
 * either an error card or a list of rows, and sends one-off Actions for navigation, toasts, an
 * animation and counter refreshes. Loading starts when the object is built: the list is first
 * filled with skeleton rows, then replaced by rows mapped from the repository result, and any
 * failure swaps in the error card and reports a statistic error. A favourite tap changes the row
 * at once, calls the add or delete endpoint, and on success updates the new-favourite set kept in
 * preferences, flips the row's flag and pushes fresh counters.
 */
package ru.bravilor.presentation.myobjects.viewed.flats

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.R.string as RStrings
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapper
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

class ViewedFlatsViewModel(
    private val repository: FlatRepository,
    private val userDataRepository: UserDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val mapper: FlatItemMapper,
    private val preferences: SharedPreferencesHelper
) : BaseViewModel<ViewedFlatsViewModel.State, ViewedFlatsViewModel.Action>() {

    /**
     * The first load runs during construction, so the skeleton state is in place before the screen
     * first reads viewState.
     */
    init {
        getFlats()
    }


    /**
     * Builds the error card entirely from resources: a title, the generic error text as subtitle,
     * the retry button label and a fixed image.
     */
    private fun getCommonError(): State = State(
        State.Type.Error(
            resourcesProvider.getString(RStrings.viewed_flats_common_error_title),
            resourcesProvider.getString(RStrings.toast_error),
            resourcesProvider.getString(RStrings.common_try_again),
            R.drawable.error_404_scales
        )
    )


    /**
     * Replaces any current state, including a half-loaded list, with the error card, then reports
     * the failure in a separate coroutine.
     */
    private fun handleError(t: Throwable) {
        viewState = getCommonError()
        launch {
            sendStatisticError()
        }
    }

    /**
     * Also used for retry: setting the skeleton state first means the Data cast below holds even
     * when the screen was showing the error card.
     */
    fun getFlats() {
        launch(onError = ::handleError) {

            // стабы
            val loading = State(
                State.Type.Data(
                    buildList<FlatListItems> {
                        // With PRELOAD_ITEMS_COUNT at 9, the list starts as nine identical
                        // skeleton rows.
                        repeat(PRELOAD_ITEMS_COUNT) {
                            add(FlatListItems.FlatSkeletonItem)
                        }
                    }
                )
            )
            viewState = loading

            // A null response or result is passed on to the mapper unchanged.
            val apiData = repository.getViewedFlats()?.result

            val data = mapper.map(apiData)

            // Keeps the rest of State and replaces only the skeleton rows with the mapped list.
            viewState = viewState.copy(type = (viewState.type as State.Type.Data).copy(flats = data))
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    /**
     * Clears the row's new badge before the request runs, so the badge goes away even if the
     * request later fails.
     */
    fun onFavClick(item: FlatListItems.FlatItem, viewLocation: IntArray) {

        sendAction(
            Action.ShowAddAnimation(viewLocation)
        )

        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                flats = (viewState.type as State.Type.Data).flats.map {
                    // Matches by data class equality, so only a row equal to the tapped one in
                    // every field is changed.
                    if (it == item) {
                        item.copy(
                            isNew = false
                        )
                    } else {
                        it
                    }
                }
            )
        )

        launch(
            onError = {
                sendAction(
                    Action.ShowToast(
                        ToastUi(
                            resourcesProvider.getString(RStrings.toast_error),
                            ToastUi.ToastType.ERROR
                        )
                    )
                )

                launch {
                    sendStatisticError()
                }
            }
        ) {
            // Toggles against the flag the row had when tapped, e.g. isInFavorite false gives
            // newValue true and calls addFavoriteFlat.
            val newValue = !item.isInFavorite
            val resp =
                if (newValue) userDataRepository.addFavoriteFlat(
                    item.id ?: ""
                ) else userDataRepository.deleteFavoriteFlat(
                    item.id ?: ""
                )

            // A null response also lands here: resp?.result is then null, which is not true.
            if (resp?.error != null || resp?.result != true) {
                sendAction(
                    Action.ShowToast(
                        ToastUi(
                            resourcesProvider.getString(RStrings.toast_error),
                            ToastUi.ToastType.ERROR
                        )
                    )
                )
                sendStatisticError()
            } else {
                if (newValue) {
                    // Updates the stored new-favourite ids before counters are read below, so
                    // newFavCount already includes this change.
                    preferences.addNewFav(item.id?.toInt())
                } else {
                    preferences.removeNewFav(item.id?.toInt())
                }

                // The list is read after the request, since other taps or a reload may have changed
                // it meanwhile. Items are matched by id here but by equality in the isNew update
                // above, so only FlatItem rows with the same id get the new favourite flag.
                val newData = (viewState.type as State.Type.Data).flats.map {
                    if (it is FlatListItems.FlatItem && it.id == item.id) {
                        it.copy(isInFavorite = newValue)
                    } else {
                        it
                    }
                }

                viewState = viewState.copy(
                    type = (viewState.type as State.Type.Data).copy(
                        flats = newData
                    )
                )

                // All four counters are read from preferences at this point rather than taken from
                // the response.
                sendAction(
                    Action.UpdateCounters(
                        isLoggedIn = preferences.isLoggedIn,
                        newFavCount = preferences.getNewFavCount(),
                        newSavedSearchCount = preferences.newSavedSearchesCount,
                        newBuildingComparisonCount = preferences.newBuildingComparisonsCount
                    )
                )

                sendAction(
                    Action.ShowToast(
                        ToastUi(
                            resourcesProvider.getString(
                                if (newValue) RStrings.fav_toast_add else RStrings.fav_toast_remove
                            ), ToastUi.ToastType.NEUTRAL
                        )
                    )
                )
            }
        }
    }

    /**
     * Opens the flat by flatId, not id; when flatId is null no action is sent.
     */
    fun onFlatClick(item: FlatListItems.FlatItem) {
        item.flatId?.toLong()?.let { id ->
            sendAction(Action.OpenFlat(id))
        }

    }

    /**
     * Screen state. Type decides whether the screen shows the error card or the list.
     */
    data class State(
        val type: Type
    ) {
        sealed class Type {
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type()

            data class Data(
                val flats: List<FlatListItems>
            ) : Type()
        }
    }

    interface Action {

        class ShowToast(
            val data: ToastUi
        ) : Action

        class OpenFlat(
            val id: Long
        ) : Action

        /**
         * Carries no data, so a single object serves every back tap.
         */
        data object GoBack : Action
        /**
         * Carries counter values read from preferences so the badge counts on other screens can be
         * refreshed.
         */
        class UpdateCounters(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action

        /**
         * Screen coordinates of the tapped view, used as the starting point of the add animation.
         */
        class ShowAddAnimation(
            val viewLocation: IntArray
        ) : Action
    }

    companion object {
        /**
         * Number of skeleton rows shown while the viewed flats load.
         */
        private const val PRELOAD_ITEMS_COUNT = 9
    }
}
