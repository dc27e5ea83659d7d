/*
 * Adapts SdkSettings to FeedbackConfig by forwarding each call unchanged, with two exceptions:
 * theme and text style are wrapped in a new UxFbColorProvider on every call, and the radius is
 * derived from the platform.
 */
package feedback.ui

import feedback.api.PlatformType
import feedback.api.SdkSettings

class UxFbSettingsAdapter(val uxFbSettings: SdkSettings) : FeedbackConfig {
  override fun getScreenshotLimit(): Int = uxFbSettings.getScreenshotLimit()

  override fun setScreenshotLimit(limit: Int) {
      uxFbSettings.setScreenshotLimit(limit)
    }
  override fun getTimeout(): Int = uxFbSettings.getTimeout()

  override fun isEnabled(): Boolean = uxFbSettings.isEnabled()

  override fun getTitle(): String = uxFbSettings.getTitle()

  override fun getWidth(): Int = uxFbSettings.getWidth()

  override fun getHeight(): Int = uxFbSettings.getHeight()

  override fun getColor(): Int = uxFbSettings.getColor()

  override fun getTextSize(): Int = uxFbSettings.getTextSize()

  override fun isCancelable(): Boolean = uxFbSettings.isCancelable()

  override fun getLocale(): String = uxFbSettings.getLocale()

  override fun getTheme(): UxFbColorProvider = UxFbColorProvider(uxFbSettings.getTheme())

  override fun getTextStyle(): UxFbColorProvider = UxFbColorProvider(uxFbSettings.getTextStyle())

  override fun getPadding(): Int = uxFbSettings.getPadding()

  override fun isDebug(): Boolean = uxFbSettings.isDebug()

  override fun getMargin(): Int = uxFbSettings.getMargin()

  /**
   * The radius comes only from the platform: NATIVE gives 1, RN gives 2 and FLUTTER gives 3. The
   * when has no else branch, so a new PlatformType will not compile until it is handled here.
   */
  override fun getRadius(): Int = when (uxFbSettings.getPlatform()) {
    PlatformType.NATIVE -> 1
    PlatformType.RN -> 2
    PlatformType.FLUTTER -> 3
  }
}
