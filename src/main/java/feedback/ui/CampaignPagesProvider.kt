/*
 * Builds a new PageList on every get call from the pages of the Campaign the supplier currently
 * returns.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import javax.inject.Provider

internal class CampaignPagesProvider(
    private val factory: CampaignPagesFactory,
    private val campaignSupplier: Provider<Campaign>
) : Provider<PageList> {
    override fun get(): PageList {
        val snapshot = campaignSupplier.get()
        val pageList = PageList(snapshot.pages)
        return pageList
    }
}
