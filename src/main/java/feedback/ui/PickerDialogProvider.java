/*
 * Creates a new ScreenshotPickerDialog on each get, passing the activity, the image list, the
 * ServiceLocator and the PhotoGridAdapter in that order.
 */
package feedback.ui;

import android.app.Activity;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies the dialog that picks photos from the gallery to attach.
 */
public final class PickerDialogProvider implements dagger.internal.Factory {
  public final Provider<Activity> activityProvider;
  public final Provider<List<ImageData>> itemsProvider;
  public final Provider<ServiceLocator> designProvider;
  public final Provider<PhotoGridAdapter> adapterProvider;

  public PickerDialogProvider(Provider activityProvider, Provider itemsProvider, Provider designProvider, Provider adapterProvider) {
    this.activityProvider = activityProvider;
    this.itemsProvider = itemsProvider;
    this.designProvider = designProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object get() {
    // Each provider is queried on every call, so dialogs share the list and the adapter only if
    // those providers are scoped.
    return new ScreenshotPickerDialog(activityProvider.get(), itemsProvider.get(), designProvider.get(), adapterProvider.get());
  }
}
