package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

/**
 * Factory for FeedbackDialog2; builds a new dialog on every call.
 */
public final class SessionProvider implements M7.b_2 {
  public final n8.a_2<Action> actionProvider;

  public final n8.a_2<StateHolder> stateProvider;

  public final n8.a_2<Campaign> campaignProvider;

  public final n8.a_2<FeedbackConfig> pagesProvider;

  public final n8.a_2<ServiceLocator> loggerProvider;

  public SessionProvider(
      M7.b_2 actionProvider,
      n8.a_2<StateHolder> stateProvider,
      M7.b_2 campaignProvider,
      M7.b_2 pagesProvider,
      M7.b_2 loggerProvider) {
    this.actionProvider = actionProvider;
    this.stateProvider = stateProvider;
    this.campaignProvider = campaignProvider;
    this.pagesProvider = pagesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    Action action = actionProvider.get();
    StateHolder state = stateProvider.get();
    Campaign campaign = campaignProvider.get();
    FeedbackConfig config = pagesProvider.get();
    ServiceLocator serviceLocator = loggerProvider.get();
    return new FeedbackDialog2(action, state, campaign, config, serviceLocator);
  }
}
