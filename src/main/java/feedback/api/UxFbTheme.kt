/*
 * Resolves each theme slot by a fixed string key. Each getter looks the key up in its map and
 * falls back to a built-in default when the key is absent. Every call wraps the result in a new
 * ColorProvider or UxFbDimen, and debugMode is only stored and read back.
 */
package feedback.api

/**
 * The SDK's look: its colours, fonts and sizes. The defaults are a light theme; an app passes its
 * own values to change them.
 */
class UxFbTheme @JvmOverloads constructor(
    private val colors: Map<String, Int> = emptyMap(),
    private val fonts: Map<String, UxFbFont> = emptyMap(),
    private val dimens: Map<String, Float> = emptyMap(),
    private val debugMode: Boolean = false,
) {
    /**
     * Keys are case-sensitive and must match exactly. For example, colors = mapOf("parser" to x)
     * changes only parserColor(), while "Parser" would change nothing. The hex defaults exceed the
     * Int range as Long literals, hence toInt().
     */
    fun appConfigColor(): ColorProvider = ColorProvider(colors["appConfig"] ?: 0xFF6200EE.toInt())
    fun networkClientColor(): ColorProvider = ColorProvider(colors["networkClient"] ?: 0xFF6200EE.toInt())
    fun storageColor(): ColorProvider = ColorProvider(colors["storage"] ?: 0xFF212121.toInt())
    fun routerColor(): ColorProvider = ColorProvider(colors["router"] ?: 0xFF757575.toInt())
    fun repositoryColor(): ColorProvider = ColorProvider(colors["repository"] ?: 0xFFFFFFFF.toInt())
    fun sessionColor(): ColorProvider = ColorProvider(colors["session"] ?: 0xFF6200EE.toInt())
    fun cacheColor(): ColorProvider = ColorProvider(colors["cache"] ?: 0xFFFFFFFF.toInt())
    fun analyticsColor(): ColorProvider = ColorProvider(colors["analytics"] ?: 0xFFBDBDBD.toInt())
    fun schedulerColor(): ColorProvider = ColorProvider(colors["scheduler"] ?: 0xFFE0E0E0.toInt())
    fun userStoreColor(): ColorProvider = ColorProvider(colors["userStore"] ?: 0xFF212121.toInt())
    fun trackerColor(): ColorProvider = ColorProvider(colors["tracker"] ?: 0xFF6200EE.toInt())
    fun executorColor(): ColorProvider = ColorProvider(colors["executor"] ?: 0xFF6200EE.toInt())
    fun mapperColor(): ColorProvider = ColorProvider(colors["mapper"] ?: 0xFF6200EE.toInt())
    fun validatorColor(): ColorProvider = ColorProvider(colors["validator"] ?: 0xFFD32F2F.toInt())
    fun formatterColor(): ColorProvider = ColorProvider(colors["formatter"] ?: 0xFF757575.toInt())
    fun parserColor(): ColorProvider = ColorProvider(colors["parser"] ?: 0xFF1565C0.toInt())
    /**
     * A font entry replaces the whole UxFbFont, not just its size. A missing entry gives the
     * default size with a null family and the Typeface.NORMAL style.
     */
    fun eventBusFont(): UxFbFont = fonts["eventBus"] ?: UxFbFont(18f)
    fun clockFont(): UxFbFont = fonts["clock"] ?: UxFbFont(16f)
    fun loggerFont(): UxFbFont = fonts["logger"] ?: UxFbFont(14f)
    fun preferencesFont(): UxFbFont = fonts["preferences"] ?: UxFbFont(16f)
    fun notifierFont(): UxFbFont = fonts["notifier"] ?: UxFbFont(12f)
    /**
     * dimens holds plain Floats that are wrapped on each call. For example, an empty map gives
     * themeDimen().value() == 12f.
     */
    fun themeDimen(): UxFbDimen = UxFbDimen(dimens["theme"] ?: 12f)
    fun dispatcherDimen(): UxFbDimen = UxFbDimen(dimens["dispatcher"] ?: 8f)
    fun isDebugMode(): Boolean = debugMode
}
