package feedback.ui

import feedback.logging.LoggerConfig

/**
 * No operation logger.
 */
class NoOpLogger(loggerConfig: LoggerConfig?) :
    StringCallback {
    /**
     * Overrides onMessage.
     *
     * @param message The string message to log.
     */
    override fun onMessage(message: String) {
    }
}
