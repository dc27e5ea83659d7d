/*
 * Bag of start options read through getters. All of them are fixed except screenshotLimit, which
 * setScreenshotLimit can change. Every parameter has a default, so SdkSettings() alone is valid.
 */
package feedback.api

/**
 * The settings that the app starts the SDK with. [textSize] is the pause, in seconds, that the SDK
 * keeps between two campaigns; [isEnabled] asks the service to check attributes in debug mode.
 */
class SdkSettings(
    private var screenshotLimit: Int = 5,
    private val timeout: Int = 10,
    private val enabled: Boolean = false,
    private val title: String = "",
    private val width: Int = 0,
    private val height: Int = 0,
    private val color: Int = 0xFF6200EE.toInt(),
    private val textSize: Int = 0,
    private val cancelable: Boolean = true,
    private val locale: String = "",
    private val theme: ColorProvider = ColorProvider(0xFFFFFFFF.toInt()),
    private val textStyle: ColorProvider = ColorProvider(0xFF000000.toInt()),
    private val padding: Int = 16,
    private val debug: Boolean = false,
    private val margin: Int = 16,
    private val platform: PlatformType = PlatformType.NATIVE,
    private val processName: String = "",
) {
    fun getScreenshotLimit(): Int = screenshotLimit
    /**
     * No bounds check is made, so any Int, including 0 or a negative, is stored as given.
     */
    fun setScreenshotLimit(limit: Int) {
        screenshotLimit = limit
    }
    fun getTimeout(): Int = timeout
    fun isEnabled(): Boolean = enabled
    fun getTitle(): String = title
    fun getWidth(): Int = width
    fun getHeight(): Int = height
    /**
     * The default 0xFF6200EE is a Long literal because it exceeds Int.MAX_VALUE. toInt() keeps the
     * same 32 bits, so the stored Int is negative.
     */
    fun getColor(): Int = color
    fun getTextSize(): Int = textSize
    fun isCancelable(): Boolean = cancelable
    fun getLocale(): String = locale
    /**
     * Default arguments are evaluated per constructor call, so each SdkSettings gets its own
     * ColorProvider instances for theme and textStyle.
     */
    fun getTheme(): ColorProvider = theme
    fun getTextStyle(): ColorProvider = textStyle
    fun getPadding(): Int = padding
    fun isDebug(): Boolean = debug
    fun getMargin(): Int = margin
    fun getPlatform(): PlatformType = platform
    /** The suffix of the process that the SDK runs in; empty for the app's main process. */
    fun getProcessName(): String = processName
}
