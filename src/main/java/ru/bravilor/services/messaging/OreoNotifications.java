package ru.bravilor.services.messaging;

// No-op hook invoked before the notification channel is created.
public final class OreoNotifications {
    /**
     * Runs just before the channel is created; currently it does nothing.
     */
    public static void prepare() {
    }
}
