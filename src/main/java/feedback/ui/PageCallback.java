/*
 * Receives page results by page id, a ready field view, and loading notices.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.PageResult;

/**
 * Page data callback.
 */
public interface PageCallback {

  void onPageLoaded(String pageId, PageResult result);

  void onDataReady(BaseFieldView result);

  void onLoading();
}
