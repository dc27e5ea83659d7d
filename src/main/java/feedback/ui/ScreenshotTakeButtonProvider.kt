/*
 * Dagger factory: each get call builds a new take-screenshot button from the component the
 * provider returns, and Preconditions rejects a null result.
 */
package feedback.ui

import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.Preconditions

class ScreenshotTakeButtonProvider constructor(
  val module: ScreenshotModule,
  val screenshotFieldComponentProvider: Provider<ViewInjector>
) : Factory<ScreenshotButtonView> {
  override fun get(): ScreenshotButtonView {
    val screenshotFieldComponent: ViewInjector = screenshotFieldComponentProvider.get()
    return Preconditions.checkNotNullFromProvides(
      ScreenshotButtonView(
        ScreenshotButtonType.TYPE_TAKE,
        screenshotFieldComponent
      )
    )
  }
}
