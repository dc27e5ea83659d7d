/*
 * Declares the single injection entry point for a CampaignController's members.
 */
package feedback.ui

/** The component of a shown campaign, which fills its controller. */
interface PagesComponent {
    fun injectMembers(controller: CampaignController)
}
