package feedback.logging

/** The app's receiver of the SDK's analytics events; none is needed. */
interface AnalyticsConfig
