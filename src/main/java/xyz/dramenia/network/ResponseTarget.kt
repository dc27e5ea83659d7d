/*
 * Injection fills this holder; the Gson instance is created on first get.
 */
package xyz.dramenia.network

import com.google.gson.Gson
import dagger.Lazy

/** Gets the component's Gson, which reads the service's replies. */
open class ResponseTarget {
    lateinit var gson: Lazy<Gson>
}
