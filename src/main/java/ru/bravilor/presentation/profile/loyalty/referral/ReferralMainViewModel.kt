/*
 * Drives the referral screen. On creation it requests the program description and the user's own
 * recommendations at the same time, merges them into one Data state, and falls back to an Error
 * state built from string resources when the description is missing, carries an error, or the
 * coroutine fails. Taps are forwarded to the view as one-shot Actions, except document taps, which
 * start a download. The view later passes the download id back so the finished file can be opened.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import android.net.Uri
import retrofit2.HttpException
import ru.bravilor.R as Res
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.download.DownloadHelper
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Data
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Error
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Loading
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationsUiMapper

class ReferralMainViewModel(
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val mapper: RecommendationsUiMapper,
    private val downloadHelper: DownloadHelper
) : BaseViewModel<ReferralMainViewModel.State, ReferralMainViewModel.Action>() {

    init {
        // Loading begins as soon as the view model is built. getData is public, so it can be
        // called again to reload.
        getData()
    }

    private suspend fun getRecommendationsDescriptionAsync() = async { repository.getProgramRecommendation() }

    private suspend fun getMyRecommendationsAsync() = async { repository.getMyRecommendations() }

    fun getData() {
        // Failures inside this block go to handleError, which replaces whatever state is showing
        // with the common error state.
        launch(onError = ::handleError) {
            setViewState(State(Loading))
            // Both requests are started before either is awaited, so they run concurrently rather
            // than one after the other.
            val productDescriptionRequest = getRecommendationsDescriptionAsync()
            val myRecommendationsRequest = getMyRecommendationsAsync()
            val description = productDescriptionRequest.await()
            val myRecommendations = myRecommendationsRequest.await()
            val descriptionData = description?.result
            val error = description?.error
            // Only the description decides success. If it has a result and no error while the
            // recommendations response is null, the screen still shows Data, and the mapper
            // receives null.
            if (descriptionData != null && error == null) {
                val recs = mapper.map(myRecommendations?.result)
                // canRecommend becomes false when the server omits it. The other text fields pass
                // through as nullable values.
                val data = Data(
                    header = descriptionData.bannerTitle,
                    bannerUrl = descriptionData.bannerImage,
                    myRecommendations = recs,
                    title1 = descriptionData.title1,
                    description1 = descriptionData.description1,
                    list1 = descriptionData.list1,
                    title2 = descriptionData.title2,
                    list2 = descriptionData.list2,
                    footnote = descriptionData.footnote,
                    canRecommend = descriptionData.canRecommend ?: false
                )
                val st = State(data)
                setViewState(st)
            } else {
                // No throwable exists here, so the tracked error carries no HTTP code.
                handleError(null)
            }
        }
    }

    private fun handleError(error: Throwable?) {
        // The code is recorded only for an HttpException, so a 504 response is tracked as "504".
        // Any other throwable, or null, sends null.
        trackError(
            Analytics.AnalyticsEvent.PROFILE_RECOMMEND_ERROR,
            (error as? HttpException)?.code()?.toString()
        )
        setViewState(getCommonError())
        // Sent in its own coroutine, so the error state is set without waiting for the statistic
        // call.
        launch { sendStatisticError() }
    }

    private fun getCommonError() =
        State(
            Error(
                title = resourcesProvider.getString(Res.string.cabinet_purchase_error_title),
                subtitle = resourcesProvider.getString(Res.string.common_error_default_subtitle),
                buttonText = resourcesProvider.getString(Res.string.action_go_back),
                imageRes = Res.drawable.ic_504
            )
        )

    fun onRecommendationInfoClick(item: RecommendationUiModel) {
        sendAction(Action.ShowStatusInfo(item.statusText, item.description))
    }

    fun onUploadDocumentClick(item: RecommendationUiModel) {
        sendAction(Action.OpenDocumentLoading(item.id))
    }

    fun onSignDocumentClick(item: RecommendationUiModel) {
        sendAction(Action.OpenDocumentSign(item.id))
    }

    fun onDocumentClick(document: RecommendationUiModel.RecommendationDocument) {
        // Documents without a URL are ignored and start no download.
        val url = document.url ?: return
        downloadHelper.downloadFile(url)
    }

    fun openDownloadedDocument(downloadId: Long?) {
        // Both null and -1 mean there is no usable download, so nothing is opened.
        if (downloadId == null || downloadId == -1L) return
        val openFileData = downloadHelper.getDownloadedData(downloadId) ?: return
        // The pair's first value is the file Uri and its second is the type string that OpenFile
        // expects.
        sendAction(Action.OpenFile(openFileData.first, openFileData.second))
    }

    fun onRecommendClick() {
        sendAction(Action.OpenRecommendFriendData)
    }

    fun onSelectFlatClick() {
        sendAction(Action.OpenFlatSelection)
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    /**
     * Wraps exactly one Type, so the screen shows loading, content or an error, never a mix.
     */
    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()

            data class Data(
                val myRecommendations: List<RecommendationUiModel>,
                val header: String?,
                val bannerUrl: String?,
                val title1: String?,
                val description1: String?,
                val list1: List<String>?,
                val title2: String?,
                val list2: List<String>?,
                val footnote: String?,
                val canRecommend: Boolean
            ) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    /**
     * One-shot events sent through sendAction. The ids in the document actions come from
     * RecommendationUiModel.id.
     */
    sealed interface Action {
        class ShowStatusInfo(val header: String, val text: String) : Action
        class OpenDocumentLoading(val id: Int) : Action
        class OpenDocumentSign(val id: Int) : Action
        class OpenFile(val uri: Uri, val type: String) : Action

        object OpenRecommendFriendData : Action
        object OpenFlatSelection : Action

        object GoBack : Action
    }
}
