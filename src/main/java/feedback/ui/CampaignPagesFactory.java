package feedback.ui;

/**
 * The module of one campaign's session: its pages, answers and subscriptions.
 */
public final class CampaignPagesFactory {
}
