/*
 * Adapts a UxFbTheme to ServiceLocator. Each getter reads one value from the theme and wraps it in
 * a new UxFbColorProvider, FontStyle or UxDimenHolder, while isDebugMode returns the theme's flag
 * as it is. Nothing is cached, so every call builds a new wrapper from whatever the theme returns
 * at that moment.
 */
package feedback.ui

import feedback.api.UxFbTheme

class ThemeWrapper(uxFbTheme: UxFbTheme) : ServiceLocator {

    private val theme = uxFbTheme;

    override fun getAppConfig(): UxFbColorProvider {
        return UxFbColorProvider(theme.appConfigColor());
    }

    override fun getEventBus(): FontStyle {
        return FontStyle(theme.eventBusFont());
    }

    override fun getNetworkClient(): UxFbColorProvider {
        return UxFbColorProvider(theme.networkClientColor());
    }

    /**
     * PhotoGridAdapter reads this as design.storage for a cell's pressed background.
     */
    override fun getStorage(): UxFbColorProvider {
        return UxFbColorProvider(theme.storageColor());
    }

    override fun getClock(): FontStyle {
        return FontStyle(theme.clockFont());
    }

    override fun getLogger(): FontStyle {
        return FontStyle(theme.loggerFont());
    }

    override fun getRouter(): UxFbColorProvider {
        return UxFbColorProvider(theme.routerColor());
    }

    override fun getTheme(): UxDimenHolder {
        return UxDimenHolder(theme.themeDimen());
    }

    override fun getRepository(): UxFbColorProvider {
        return UxFbColorProvider(theme.repositoryColor());
    }

    override fun getSession(): UxFbColorProvider {
        return UxFbColorProvider(theme.sessionColor());
    }

    override fun getCache(): UxFbColorProvider {
        return UxFbColorProvider(theme.cacheColor());
    }

    override fun getAnalytics(): UxFbColorProvider {
        return UxFbColorProvider(theme.analyticsColor());
    }

    override fun isDebugMode(): Boolean {
        return theme.isDebugMode();
    }

    /**
     * PhotoGridAdapter uses design.scheduler as the text colour of the tick numbers.
     */
    override fun getScheduler(): UxFbColorProvider {
        return UxFbColorProvider(theme.schedulerColor());
    }

    override fun getPreferences(): FontStyle {
        return FontStyle(theme.preferencesFont());
    }

    override fun getUserStore(): UxFbColorProvider {
        return UxFbColorProvider(theme.userStoreColor());
    }

    /**
     * Read as design.tracker for the outline of an unticked circle in PhotoGridAdapter.
     */
    override fun getTracker(): UxFbColorProvider {
        return UxFbColorProvider(theme.trackerColor());
    }

    override fun getDispatcher(): UxDimenHolder {
        return UxDimenHolder(theme.dispatcherDimen());
    }

    override fun getExecutor(): UxFbColorProvider {
        return UxFbColorProvider(theme.executorColor());
    }

    /**
     * Read as design.mapper for a grid cell's background when it is not pressed.
     */
    override fun getMapper(): UxFbColorProvider {
        return UxFbColorProvider(theme.mapperColor());
    }

    override fun getValidator(): UxFbColorProvider {
        return UxFbColorProvider(theme.validatorColor());
    }

    /**
     * Read as design.formatter for the fill of a ticked circle in PhotoGridAdapter.
     */
    override fun getFormatter(): UxFbColorProvider {
        return UxFbColorProvider(theme.formatterColor());
    }

    override fun getParser(): UxFbColorProvider {
        return UxFbColorProvider(theme.parserColor());
    }

    override fun getNotifier(): FontStyle {
        return FontStyle(theme.notifierFont());
    }

}
