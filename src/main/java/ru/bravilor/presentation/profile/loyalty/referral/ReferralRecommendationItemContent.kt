/*
 * Draws one referral recommendation card in a lazy list and picks the card layout from the item's
 * status. Each call reads items[index] and builds a bordered, padded, full-width modifier. It then
 * hands that modifier and the item to the composable for the item's status. The click callbacks
 * held by the constructor are forwarded only to the layouts that use them. Every card gets
 * onItemInfoClick, while the document, upload and sign callbacks each reach only one status.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel

class ReferralRecommendationItemContent(
    private val items: List<RecommendationUiModel>,
    private val onItemInfoClick: (RecommendationUiModel) -> Unit,
    private val onUploadButtonClick: (RecommendationUiModel) -> Unit,
    private val onSignButtonClick: (RecommendationUiModel) -> Unit,
    private val onDocumentClick: (RecommendationUiModel.RecommendationDocument) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {

        // An index outside items throws here, before any layout is built.
        val item = items[index]

        // This modifier is built once per call and shared by every branch. All four card variants
        // therefore keep the same spacing, border width, border color and rounded shape.
        val modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(R.dimen.padding_medium),
                    bottom = dimensionResource(R.dimen.padding_small)
                )
                .border(1.dp, PNTheme.colors.gray300, PNTheme.shapes.mediumRoundShape)

        // For example, an item with status UPLOAD_DOCUMENTS gets RecommendationUploadDocumentsItem
        // with onItemInfoClick and onUploadButtonClick. Any status other than the three listed
        // falls to RecommendationDefaultItem, which receives only the info callback.
        when (item.status) {
            ReferralInvite.RecommendationStatus.AWAIT_REWARD ->
                RecommendationAwaitAwardItem(
                    item,
                    modifier,
                    onItemInfoClick,
                    onDocumentClick
                )
            ReferralInvite.RecommendationStatus.UPLOAD_DOCUMENTS ->
                RecommendationUploadDocumentsItem(
                    item,
                    modifier,
                    onItemInfoClick,
                    onUploadButtonClick
                )
            ReferralInvite.RecommendationStatus.NEED_SIGNUP_DOCUMENTS ->
                RecommendationSignDocumentsItem(
                    item,
                    modifier,
                    onItemInfoClick,
                    onSignButtonClick
                )
            else ->
                RecommendationDefaultItem(
                    item,
                    modifier,
                    onItemInfoClick
                )
        }
    }

}
