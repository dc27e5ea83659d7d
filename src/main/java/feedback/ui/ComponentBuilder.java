/*
 * Creates an SdkComponent for one page flow from an app component and a session component, after
 * rejecting a null listener or action with a NullPointerException; each build gets a fresh
 * CampaignModule.
 */
package feedback.ui;

import dagger.internal.Preconditions;

public final class ComponentBuilder {
   public final AppComponent appComponent;
   public final SessionComponent sessionComponent;

   public ComponentBuilder(AppComponent appComponent, SessionComponent sessionComponent) {
      this.appComponent = appComponent;
      this.sessionComponent = sessionComponent;
   }

   public final SdkComponent build(PageFlowListener listener, TransformTriggerAction action) {
      Preconditions.checkNotNull(listener);
      Preconditions.checkNotNull(action);
      return new SdkComponent(this.appComponent, this.sessionComponent, new CampaignModule(), action, listener);
   }
}
