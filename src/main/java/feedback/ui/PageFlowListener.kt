package feedback.ui

import feedback.shared.sdk.api.network.entities.PageResult
import feedback.shared.sdk.api.network.entities.PageType

/**
 * Moves a campaign through its pages and reports results to the owner's result listener.
 */
internal class PageFlowListener(
    private val owner: CampaignController
) : PageCallback {

    /**
     * Becomes true once any page has started loading, and is passed along with the collected page
     * results.
     */
    var completed = false

    override fun onLoading() {
        completed = true
        owner.campaignDialogWrapper.onFormShown()
    }

    override fun onDataReady(field: BaseFieldView) {
        owner.campaignResultListener.onCampaignResult(owner.currentCampaign, field)
    }

    /**
     * Every loaded result is appended before branching, so the final report includes the page that
     * ended the flow. The dialog is not shown here (renderPages shows a next page): the result that a
     * closed dialog sends must leave it closed.
     */
    override fun onPageLoaded(nextPageId: String, result: PageResult) {
        owner.campaignPagesResult.append(result)
        when (owner.campaignPages.currentPage.type) {
            PageType.REGULAR -> {
                // A close flag of 1 on a regular page ends the flow early, with no further pages
                // rendered.
                if (result.close == 1) {
                    owner.campaignResultListener.onPagesLoaded(
                        owner.campaignPagesResult, owner.currentCampaign, completed
                    )
                } else {
                    val campaignPages = owner.campaignPages
                    // An empty id means the next page in order
                    if (nextPageId == "") {
                        campaignPages.currentIndex = campaignPages.currentIndex + 1
                    } else {
                        // Scans every page, so if ids repeat the last matching index wins; an
                        // unmatched id leaves the index unchanged and the same page is rendered
                        // again.
                        campaignPages.pages.forEachIndexed { index, page ->
                            if (page.id == nextPageId) {
                                campaignPages.currentIndex = index
                            }
                        }
                    }
                    owner.renderPages()
                }
            }

            PageType.LAST -> {
                owner.campaignResultListener.onPagesLoaded(
                    owner.campaignPagesResult, owner.currentCampaign, completed
                )
            }

            else -> {}
        }
    }
}
