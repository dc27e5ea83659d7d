package feedback.logging

/** The app's receiver of the SDK's log lines; the SDK's own logger ignores them by default. */
interface LoggerConfig
