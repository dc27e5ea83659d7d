/*
 * Builds and styles one of the feedback form's two screenshot buttons, attach or take, chosen by
 * the button type. The label comes from the field's button texts. With a label, text children get
 * the label plus the design's colour, size and typeface, image children get a tinted state icon,
 * and the layout gets rounded default and pressed backgrounds. Clicks are forwarded to the
 * injected listener with this button's type.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import feedback.shared.sdk.api.network.entities.Field
import feedback.res.DrawableIds

class ScreenshotButtonView(val buttonType: ScreenshotButtonType, screenshotFieldComponent: ViewInjector) {
  lateinit var field: Field
  lateinit var binding: FormBinding
  val buttonLayout: ConstraintLayout
  lateinit var design: ServiceLocator
  lateinit var onScreenshotButtonClickListener: ActionListener

  init {
    // Must run first: field, binding, design and the click listener are lateinit and throw
    // UninitializedPropertyAccessException if read before injection.
    screenshotFieldComponent.inject(this)
    buttonLayout = when(buttonType) {
      ScreenshotButtonType.TYPE_ATTACH -> binding.feedbackFormScreenshotAttachButton
      ScreenshotButtonType.TYPE_TAKE -> binding.feedbackFormScreenshotTakeButton
    }
    // buttonText reads field, so it also needs injection; a null or empty label hides the layout
    // and skips all styling and the click listener.
    if (buttonText.isNullOrEmpty()) {
      buttonLayout.visibility = View.GONE
    } else {
      buttonLayout.children.forEach {
        if(it is TextView) {
          it.text = buttonText
          it.applyTextColor(design.session)
          // COMPLEX_UNIT_PX applies the size as raw pixels, with no density scaling.
          it.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
          it.typeface = design.clock.applyTo(it.typeface)

        }
        if(it is AppCompatImageView) {
          it.setImageDrawable(createIconDrawable(buttonType))
        }
      }
      buttonLayout.background = createStateDrawable(buttonType)
      buttonLayout.setOnClickListener { onButtonClick(this, it) }
    }
  }

  val buttonText: String? get() = when(buttonType) {
    ScreenshotButtonType.TYPE_ATTACH -> this.field.buttons?.upload
    ScreenshotButtonType.TYPE_TAKE -> this.field.buttons?.create
  }

  fun setButtonEnabled(enabled: Boolean) {
    // Only dims the button to 60% opacity; the click listener stays attached, so a dimmed button
    // still reports clicks.
    buttonLayout.alpha = if (enabled) 1.0f else 0.6f
  }

  /**
   * Default and pressed shapes share the same 3dp corners and differ only in fill: the mapper
   * colour by default, the storage colour when pressed.
   */
  fun createStateDrawable(type: ScreenshotButtonType): StateListDrawable {
    // The attach button rounds its left corners, the take button its right ones
    val drawable: Drawable = when (type) {
      ScreenshotButtonType.TYPE_ATTACH -> ShapeBuilder().rectangle().apply {
        attributes.solidColor = design.mapper.count
        attributes.topLeftRadius = 3.dpToPxInt()
        attributes.topRightRadius = 0
        attributes.bottomRightRadius = 0
        attributes.bottomLeftRadius = 3.dpToPxInt()
      }
      ScreenshotButtonType.TYPE_TAKE -> ShapeBuilder().rectangle().apply {
        attributes.solidColor = design.mapper.count
        attributes.topLeftRadius = 0
        attributes.topRightRadius = 3.dpToPxInt()
        attributes.bottomRightRadius = 3.dpToPxInt()
        attributes.bottomLeftRadius = 0
      }
    }.build()

    val pressedDrawable: Drawable = when (type) {
      ScreenshotButtonType.TYPE_ATTACH -> ShapeBuilder().rectangle().apply {
        attributes.solidColor = design.storage.count
        attributes.topLeftRadius = 3.dpToPxInt()
        attributes.topRightRadius = 0
        attributes.bottomRightRadius = 0
        attributes.bottomLeftRadius = 3.dpToPxInt()
      }
      ScreenshotButtonType.TYPE_TAKE -> ShapeBuilder().rectangle().apply {
        attributes.solidColor = design.storage.count
        attributes.topLeftRadius = 0
        attributes.topRightRadius = 3.dpToPxInt()
        attributes.bottomRightRadius = 3.dpToPxInt()
        attributes.bottomLeftRadius = 0
      }
    }.build()

    val bg = ButtonBackground()
    bg.pressedDrawable = pressedDrawable
    bg.defaultDrawable = drawable
    return bg.buildStateList()
  }

  /**
   * The icon is loaded and mutated twice so each copy keeps its own tint: the repository colour by
   * default, the executor colour when pressed.
   */
  fun createIconDrawable(type: ScreenshotButtonType): StateListDrawable {
    var pressedDrawable: Drawable? = null
    val icon = when (type) {
      ScreenshotButtonType.TYPE_ATTACH -> DrawableIds.screenshotAttachIcon
      ScreenshotButtonType.TYPE_TAKE -> DrawableIds.screenshotTakeIcon
    }
    val drawable = ContextCompat.getDrawable(buttonLayout.context, icon)?.mutate()?.also {
      DrawableCompat.setTint(it, design.repository.count)
    }
    ContextCompat.getDrawable(buttonLayout.context, icon)?.mutate()?.also {
      pressedDrawable = it
      DrawableCompat.setTint(it, design.executor.count)
    }
    val bg = ButtonBackground()
    bg.pressedDrawable = pressedDrawable
    // If the icon cannot be loaded, the !! throws NullPointerException; pressedDrawable alone may
    // stay null.
    bg.defaultDrawable = drawable!!
    return bg.buildStateList()
  }

  companion object {
    /**
     * The clicked view is not used; only the button type reaches onAction.
     */
    @JvmStatic
    fun onButtonClick(screenshotButtonView: ScreenshotButtonView, view: View) {
      screenshotButtonView.onScreenshotButtonClickListener.onAction(screenshotButtonView.buttonType)
    }
  }
}
