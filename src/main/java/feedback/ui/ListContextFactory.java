/*
 * Dagger factory that creates a PhotoGridAdapter from the image list, a Context, an ActivityHolder
 * and the ServiceLocator. In PageInjector it is cached and gets the same list provider as the
 * gallery and picker dialogs, so they all receive one ArrayList instance.
 */
package feedback.ui;

import android.content.Context;

import java.util.List;

public final class ListContextFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<List<ImageData>> campaignsProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<ActivityHolder> repositoryProvider;

  public final javax.inject.Provider<ServiceLocator> componentProvider;

  public ListContextFactory(
      javax.inject.Provider<List<ImageData>> campaignsProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ActivityHolder> repositoryProvider,
      dagger.internal.Factory componentProvider) {
    this.campaignsProvider = campaignsProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public Object get() {
    List<ImageData> results = campaignsProvider.get();
    Context context = contextProvider.get();
    ActivityHolder activityHolder = repositoryProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    // A new adapter per call; callers wanting one instance must wrap this factory in DoubleCheck
    // as PageInjector does.
    return new PhotoGridAdapter(results, context, activityHolder, serviceLocator);
  }
}
