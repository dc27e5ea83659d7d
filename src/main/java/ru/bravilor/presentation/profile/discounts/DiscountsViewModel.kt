/*
 * Backs the profile discounts screen: it loads discounts as soon as it is created, maps the
 * response into certificates, categories and promo items, and publishes Loading, Error or Data
 * through viewState. One-off events such as navigation, messages and opening files go out as
 * Actions. Category clicks rebuild the Data state from the stored full discount list, so they need
 * a loaded Data state. Certificate clicks start a download, and openDownloadedDocument later turns
 * a finished download into an OpenFile action.
 */
package ru.bravilor.presentation.profile.discounts

import android.net.Uri
import androidx.annotation.DrawableRes
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse
import ru.bravilor.domain.cabinet.promo.PromoRepository
import ru.bravilor.domain.download.DownloadHelper
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.discounts.model.ActiveDiscountCertificate
import ru.bravilor.presentation.profile.discounts.model.DiscountsItemUiMapper
import ru.bravilor.presentation.profile.discounts.model.PromoCategory
import ru.bravilor.presentation.profile.discounts.model.PromoItemModel

class DiscountsViewModel(
    private val repository: PromoRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val mapper: DiscountsItemUiMapper,
    private val downloadHelper: DownloadHelper,
) : BaseViewModel<DiscountsViewModel.State, DiscountsViewModel.Action>() {

    init {
        getData()
    }

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type()

            data class Data(
                val certificates: List<ActiveDiscountCertificate>,
                val categories: List<PromoCategory>,
                val discounts: List<PromoItemModel>,
                val selectedDiscounts: List<PromoItemModel>,
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        class OpenFile(val uri: Uri, val type: String) : Action
        class OpenPromoInfo(val item: PromoItemModel) : Action
        class ShowMessage(val message: String) : Action
    }

    private fun getCommonError(): State {
        return State(
            State.Type.Error(
                resourcesProvider.getString(R.string.common_error_title),
                resourcesProvider.getString(R.string.common_error_description),
                resourcesProvider.getString(R.string.common_error_button),
                R.drawable.places_error,
            ),
        )
    }

    private fun handleError(error: Throwable) {
        // Only HTTP failures report a status code, such as "404". Any other error is tracked with
        // a null code.
        Analytics.AnalyticsEvent.PROFILE_DISCOUNTS_ERROR.trackError((error as? HttpException)?.code()?.toString())
        viewState = getCommonError()
        // The statistic is sent in its own coroutine after the error screen is already shown, so
        // the user is not kept waiting on it.
        launch { sendStatisticError() }
    }

    fun getData() {
        launch(onError = this::handleError) {
            viewState = State(State.Type.Loading)

            // A missing response or a null result is turned into an exception, so it reaches
            // handleError and ends in the common error state.
            val data: DiscountsResponse = repository.getDiscounts()?.result ?: throw Throwable()

            // discounts and selectedDiscounts come from the same mapping, so the visible selection
            // starts equal to the full list.
            val state = State(
                State.Type.Data(
                    mapper.getCerts(data),
                    mapper.getCategories(data),
                    mapper.map(data),
                    mapper.map(data),
                )
            )
            viewState = state
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onCategoryClick(index: Int) {
        // This cast throws if the screen is still Loading or showing an Error, so the method must
        // only be called while data is shown.
        val oldState: State.Type.Data = viewState.type as State.Type.Data
        val oldCategories: List<PromoCategory> = oldState.categories
        val oldDiscounts = oldState.discounts

        // Exactly the clicked category is marked selected. For [All, Food, Travel] and index 1,
        // only Food is selected. An index out of range selects none, which leaves selectedCategory
        // empty.
        val newCategories: List<PromoCategory> = oldCategories.mapIndexed { i, category ->
            category.copy(isSelected = i == index)
        }

        val selectedCategory: String =
            newCategories.firstOrNull { it.isSelected }?.title.orEmpty()

        val newSelectedDiscounts: List<PromoItemModel> =
            if (selectedCategory == resourcesProvider.getString(R.string.promo_categories_all)) {
                oldDiscounts
            } else {
                // Filtering always starts from the full list rather than the previous selection,
                // so switching categories never narrows the result cumulatively.
                oldDiscounts.filter { it.category == selectedCategory }
            }

        viewState = viewState.copy(
            type = oldState.copy(
                categories = newCategories,
                selectedDiscounts = newSelectedDiscounts,
            ),
        )
    }

    fun onCertificateClick(cert: ActiveDiscountCertificate) {
        // Only exceptions thrown synchronously by downloadFile are caught here, and each one
        // becomes a user-visible message.
        runCatching {
            downloadHelper.downloadFile(cert.url)
        }.onFailure {
            sendAction(Action.ShowMessage(resourcesProvider.getString(R.string.error_opening_file)))
        }
    }

    fun onDiscountPromoClick(item: PromoItemModel) {
        sendAction(Action.OpenPromoInfo(item))
    }

    fun openDownloadedDocument(downloadId: Long?) {
        // -1 marks a download that was never enqueued
        if (downloadId == null || downloadId == -1L) return

        // Returns silently when no data is found for a finished download.
        val (uri, type) = downloadHelper.getDownloadedData(downloadId) ?: return
        sendAction(Action.OpenFile(uri, type))
    }
}
