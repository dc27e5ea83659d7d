package feedback.ui;

/**
 * The module of a shown campaign: its dialog, form and controller.
 */
public final class CampaignModule {
}
