/*
 * Dagger factory for PopupFeedbackForm: get resolves the action, ActivityHolder2, campaign,
 * FeedbackConfig and ServiceLocator providers in that order and passes them to the form's
 * constructor. SdkComponent wraps it in DoubleCheck, so there it yields one form per component.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

/**
 * Factory for PopupFeedbackForm; builds a new dialog on every call.
 */
public final class SessionProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<Action> actionProvider;

  public final javax.inject.Provider<ActivityHolder2> stateProvider;

  public final javax.inject.Provider<Campaign> campaignProvider;

  public final javax.inject.Provider<FeedbackConfig> pagesProvider;

  public final javax.inject.Provider<ServiceLocator> loggerProvider;

  public SessionProvider(
      dagger.internal.Factory actionProvider,
      javax.inject.Provider<ActivityHolder2> stateProvider,
      dagger.internal.Factory campaignProvider,
      dagger.internal.Factory pagesProvider,
      dagger.internal.Factory loggerProvider) {
    this.actionProvider = actionProvider;
    this.stateProvider = stateProvider;
    this.campaignProvider = campaignProvider;
    this.pagesProvider = pagesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Each provider is queried on every get, so unscoped providers here give fresh inputs per
    // form.
    Action action = actionProvider.get();
    ActivityHolder2 state = stateProvider.get();
    Campaign campaign = campaignProvider.get();
    FeedbackConfig config = pagesProvider.get();
    ServiceLocator serviceLocator = loggerProvider.get();
    return new PopupFeedbackForm(action, state, campaign, config, serviceLocator);
  }
}
