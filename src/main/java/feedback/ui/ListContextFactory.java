package feedback.ui;

import android.content.Context;

import java.util.List;

/**
 * Factory for PhotoGridAdapter over the shared result list.
 */
public final class ListContextFactory implements M7.b_2 {
  public final n8.a_2<List<BitmapResult>> campaignsProvider;

  public final n8.a_2<Context> contextProvider;

  public final n8.a_2<ActivityHolder> repositoryProvider;

  public final n8.a_2<ServiceLocator> componentProvider;

  public ListContextFactory(
      n8.a_2<List<BitmapResult>> campaignsProvider,
      n8.a_2<Context> contextProvider,
      n8.a_2<ActivityHolder> repositoryProvider,
      M7.b_2 componentProvider) {
    this.campaignsProvider = campaignsProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public Object get() {
    List<BitmapResult> results = campaignsProvider.get();
    Context context = contextProvider.get();
    ActivityHolder activityHolder = repositoryProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    // The adapter gets the list itself, so changes to it show in the grid.
    return new PhotoGridAdapter(results, context, activityHolder, serviceLocator);
  }
}
