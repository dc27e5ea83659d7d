/*
 * Builds a new ScreenshotGallery on every get(), passing the current values of its four providers
 * in constructor order.
 */
package feedback.ui;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies the gallery of the screenshots attached to a screenshot field.
 */
public final class CampaignItemsFactory implements dagger.internal.Factory {
  public final Provider<List<ImageData>> itemsProvider;
  public final Provider<ServiceLocator> designProvider;
  public final Provider<FormBinding> bindingProvider;
  public final Provider<CampaignListener> listenerProvider;

  /**
   * Raw Provider arguments are stored into typed fields without a check. A provider of the wrong
   * type fails only when get() passes its value on.
   */
  public CampaignItemsFactory(Provider itemsProvider, Provider designProvider, Provider bindingProvider, Provider listenerProvider) {
    this.itemsProvider = itemsProvider;
    this.designProvider = designProvider;
    this.bindingProvider = bindingProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    return new ScreenshotGallery(itemsProvider.get(), designProvider.get(), bindingProvider.get(), listenerProvider.get());
  }
}
