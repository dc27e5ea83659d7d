/*
 * Lays out the referral screen's scrolling body and the cards for the user's recommendations.
 * ReferralContent puts a list over an optional recommend button, and addReferralItems fills that
 * list in a fixed order from the texts and lists it is given. The four Recommendation*Item
 * functions all draw the private RecommendationItem and differ only in the actions slot at its
 * bottom: document links, an upload button, a sign button or nothing. Every click handler is
 * passed in from outside, and none of them is handled here.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel

/**
 * Every text and list is non-null, so an empty value still gets its row. Only bannerUrl may be
 * null, and null drops the banner row.
 */
@Composable
fun ReferralContent(
    myRecommendations: List<RecommendationUiModel>,
    header: String,
    bannerUrl: String?,
    title1: String,
    description1: String,
    list1: List<String>,
    title2: String,
    list2: List<String>,
    footnote: String,
    canRecommend: Boolean,
    onRecommendClick: () -> Unit,
    onSelectFlatClick: () -> Unit,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    onUploadClick: (RecommendationUiModel) -> Unit,
    onSignClick: (RecommendationUiModel) -> Unit,
    onDocumentClick: (RecommendationUiModel.RecommendationDocument) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the list the height the button leaves over, so the button stays at the
        // bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.default_spacing))
        ) {
            // The arguments are positional and in a different order from this function's own
            // parameters: canRecommend moves to fourth place and onSelectFlatClick to the end.
            // onItemInfoClick, onUploadClick and onSignClick share one type, so a swap would still
            // compile. Keep both signatures in step when changing either.
            addReferralItems(
                myRecommendations, header, bannerUrl, canRecommend, title1, description1, list1, title2, list2,
                footnote, onItemInfoClick, onUploadClick, onSignClick, onDocumentClick, onSelectFlatClick, this
            )
        }
        // Only a user who may recommend gets the button that opens the friend's data form.
        if (canRecommend) {
            RedButton(
                ButtonState(stringResource(R.string.ref_recommend)),
                Modifier.padding(dimensionResource(R.dimen.default_spacing)),
                onRecommendClick
            )
        }
    }
}

/**
 * The list of the referral screen: header, banner, the user's recommendations, the numbered steps,
 * the conditions and the footnote.
 */
fun addReferralItems(
    myRecommendations: List<RecommendationUiModel>,
    header: String,
    bannerUrl: String?,
    canRecommend: Boolean,
    title1: String,
    description1: String,
    list1: List<String>,
    title2: String,
    list2: List<String>,
    footnote: String,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    onUploadClick: (RecommendationUiModel) -> Unit,
    onSignClick: (RecommendationUiModel) -> Unit,
    onDocumentClick: (RecommendationUiModel.RecommendationDocument) -> Unit,
    onSelectFlatClick: () -> Unit,
    scope: LazyListScope
) = with(scope) {
    // Each builder call returns content that is invoked at once with this item's scope.
    item { ReferralHeaderItem(header)(this) }
    if (bannerUrl != null) item { ReferralBannerItem(bannerUrl)(this) }
    // The builder gets the whole list and the row index, and picks its own element. An empty list
    // adds no rows.
    items(myRecommendations.size) { index ->
        ReferralRecommendationItemContent(
            myRecommendations, onItemInfoClick, onUploadClick, onSignClick, onDocumentClick
        )(this, index)
    }
    // Without the right to recommend, the user is first sent to choose a flat.
    if (!canRecommend) item { ReferralSelectFlatButtonItem(onSelectFlatClick)(this) }
    // The steps and conditions always follow the recommendations, and the flat button when it is
    // shown.
    item { ReferralTitle1Item(title1)(this) }
    item { ReferralDescriptionItem(description1)(this) }
    items(list1.size) { index -> ReferralIndexedStepItemContent(list1, list1)(this, index) }
    item { ReferralTitle2Item(title2)(this) }
    items(list2.size) { index -> ReferralItemContentFunction(list2)(this, index) }
    item { ReferralFootnoteItem(footnote)(this) }
    item(content = ComposableSingletons.`lambda-2`)
}

/**
 * A full-width headline in black87. Any modifier the caller passes is applied before fillMaxWidth.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.fillMaxWidth(),
        text = text,
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineBold
    )
}

/** One numbered step: the number in red, then the text; the last step has no gap below. */
@Composable
fun StepItem(index: Int, text: String, count: Int) {
    // Example: with count 3, indices 0 and 1 get 4dp below and index 2 gets 0dp. The numbers shown
    // are index + 1, so 1 to 3.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = if (index == count - 1) 0.dp else 4.dp)
    ) {
        // The fixed 24dp column keeps the texts of all steps aligned, whatever the width of the
        // number.
        Text(
            modifier = Modifier.width(24.dp),
            text = (index + 1).toString(),
            color = PNTheme.colors.mainRed,
            style = PNTheme.typography.bodySebold
        )
        Text(text = text, color = PNTheme.colors.black87, style = PNTheme.typography.bodyReg)
    }
}

/** One condition, marked with a red bullet. */
@Composable
fun MarkedItem(text: String) {
    // The same 12dp top gap as a step, with no gap below.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // The bullet gets the same 24dp column as the step numbers, so conditions and steps start
        // their text at one edge.
        Text(
            modifier = Modifier.width(24.dp),
            text = "\u2022",
            color = PNTheme.colors.mainRed,
            style = PNTheme.typography.bodySebold
        )
        Text(text = text, color = PNTheme.colors.black87, style = PNTheme.typography.bodyReg)
    }
}

/** The footnote, in grey small print. */
@Composable
fun HighLiteFootnote(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.padding_xmedium)),
        text = text,
        color = PNTheme.colors.gray700,
        style = PNTheme.typography.footnoteReg
    )
}

/**
 * Below the common card, each document's name is a red link that passes that document to
 * onDocumentClick. Null or empty documents add nothing.
 */
@Composable
fun RecommendationAwaitAwardItem(
    item: RecommendationUiModel,
    modifier: Modifier,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    onDocumentClick: (RecommendationUiModel.RecommendationDocument) -> Unit
) {
    RecommendationItem(item, modifier, onItemInfoClick) {
        item.documents?.forEach { document ->
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { onDocumentClick(document) },
                text = document.name,
                color = PNTheme.colors.mainRed,
                style = PNTheme.typography.bodyReg
            )
        }
    }
}

/**
 * The button passes the whole recommendation, not one document, to the upload handler.
 */
@Composable
fun RecommendationUploadDocumentsItem(
    item: RecommendationUiModel,
    modifier: Modifier,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    onUploadButtonClick: (RecommendationUiModel) -> Unit
) {
    RecommendationItem(item, modifier, onItemInfoClick) {
        RedButton(
            ButtonState(stringResource(R.string.ref_recommendations_upload_document)),
            Modifier.padding(top = 12.dp)
        ) { onUploadButtonClick(item) }
    }
}

/**
 * The sign button passes the whole recommendation to the sign handler.
 */
@Composable
fun RecommendationSignDocumentsItem(
    item: RecommendationUiModel,
    modifier: Modifier,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    onSignButtonClick: (RecommendationUiModel) -> Unit
) {
    RecommendationItem(item, modifier, onItemInfoClick) {
        RedButton(
            ButtonState(stringResource(R.string.ref_recommendations_sign_document)),
            Modifier.padding(top = 12.dp)
        ) { onSignButtonClick(item) }
    }
}

/**
 * A card with no actions, only the common part.
 */
@Composable
fun RecommendationDefaultItem(
    item: RecommendationUiModel,
    modifier: Modifier,
    onItemInfoClick: (RecommendationUiModel) -> Unit
) {
    RecommendationItem(item, modifier, onItemInfoClick) {}
}

/** The part every recommendation shows: friend, phone, status with its info icon, date and reward. */
@Composable
private fun RecommendationItem(
    item: RecommendationUiModel,
    modifier: Modifier,
    onItemInfoClick: (RecommendationUiModel) -> Unit,
    actions: @Composable () -> Unit
) {
    // The caller's modifier comes first and the default spacing is added inside it.
    Column(modifier = modifier.padding(dimensionResource(R.dimen.default_spacing))) {
        Text(text = item.name, color = PNTheme.colors.black87, style = PNTheme.typography.subheadlineBold)
        Text(text = item.phone, color = PNTheme.colors.gray700, style = PNTheme.typography.bodyReg)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The status text leaves the info icon its room
            Text(text = item.statusText, color = Color(item.statusColor), style = PNTheme.typography.bodySebold, modifier = Modifier.weight(1f, fill = false))
            // Tapping the info icon passes the whole recommendation to onItemInfoClick.
            Image(
                painter = painterResource(R.drawable.ic_setl_info),
                contentDescription = null,
                modifier = Modifier.clickable { onItemInfoClick(item) }
            )
        }
        // The date and the reward rows appear only when they are non-null, so a card can be
        // shorter.
        item.dateText?.let { Text(text = it, color = PNTheme.colors.gray700, style = PNTheme.typography.captionMed) }
        item.amount?.let { Text(text = it, color = PNTheme.colors.black87, style = PNTheme.typography.bodyReg) }
        // Any actions go last, under the reward.
        actions()
    }
}
