package feedback.ui

import settings.PlatformType
import settings.UxFbSettingsSource

class UxFbSettingsAdapter(val uxFbSettings: UxFbSettingsSource) : FeedbackConfig {
  override var screenshotLimit: Int
    get() = uxFbSettings.getScreenshotLimit()
    set(value) {
      uxFbSettings.setScreenshotLimit(value)
    }
  override val timeout: Int get() = uxFbSettings.getTimeout()

  override val isEnabled: Boolean get() = uxFbSettings.isEnabled()

  override val title: String get() = uxFbSettings.getTitle()

  override val width: Int get() = uxFbSettings.getWidth()

  override val height: Int get() = uxFbSettings.getHeight()

  override val color: Int get() = uxFbSettings.getColor()

  override val textSize: Int get() = uxFbSettings.getTextSize()

  override val isCancelable: Boolean get() = uxFbSettings.isCancelable()

  override val locale: String get() = uxFbSettings.getLocale()

  override val theme: UxFbColorProvider get() = UxFbColorProvider(uxFbSettings.getTheme())

  override val textStyle: UxFbColorProvider get() = UxFbColorProvider(uxFbSettings.getTextStyle())

  override val padding: Int get() = uxFbSettings.getPadding()

  override val isDebug: Boolean get() = uxFbSettings.isDebug()

  override val margin: Int get() = uxFbSettings.getMargin()

  override val radius: Int get() = when (uxFbSettings.getPlatform()) {
    PlatformType.NATIVE -> 1
    PlatformType.RN -> 2
    PlatformType.FLUTTER -> 3
  }
}
