package feedback.api

import android.graphics.Typeface

/** One font of the SDK's theme: size in sp, family (null for the default) and style. */
class UxFbFont(val size: Float, val family: String? = null, val style: Int = Typeface.NORMAL)
