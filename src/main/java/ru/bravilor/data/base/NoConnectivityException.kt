package ru.bravilor.data.base

import java.io.IOException

/**
 * Thrown by NetworkConnectionInterceptor when the device has no active network.
 */
class NoConnectivityException : IOException("No internet connection")
