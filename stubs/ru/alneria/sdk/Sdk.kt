// Stand-in for the 2GIS Mobile SDK core (ru.dgis.sdk, which the app calls as ru.alneria.sdk); it is NOT that SDK.
// No registry here serves the SDK, and its map renderer is not rebuilt: these plain classes keep what the app
// hands them (see map/Map.kt). Only the members that the app and the SDK files under src/main/java call.
package ru.alneria.sdk

/** The SDK's handle on the app, made once by [DGis.initialize]. */
class Context(val appContext: android.content.Context)

object DGis {
    fun initialize(appContext: android.content.Context): Context = Context(appContext.applicationContext)
}

/** A style or data file; the stand-in keeps only its asset path. */
class File private constructor(val assetPath: String) {
    companion object {
        fun fromAsset(context: Context, assetPath: String): File = File(assetPath)
    }
}

/** Base of the SDK's native-backed classes; here only the pointer is kept. */
open class NativeObject(protected val _nativePtr: Long) : AutoCloseable {
    /**
     * Frees nothing here, while the SDK's objects release their native handle on close.
     */
    override fun close() {}
}

/** Holds a value and hands it, and each later change, to every connected callback. */
class StatefulChannel<T>(initial: T) {
    var value: T = initial
        private set
    private val callbacks = mutableListOf<(T) -> Unit>()

    fun connect(callback: (T) -> Unit): AutoCloseable {
        callbacks.add(callback)
        callback(value)
        return AutoCloseable { callbacks.remove(callback) }
    }

    internal fun set(newValue: T) {
        value = newValue
        callbacks.toList().forEach { it(newValue) }
    }
}

/** A result; the stand-in computes it at once, so [onResult] calls back straight away. */
class Future<T>(private val result: T) {
    fun onResult(callback: (T) -> Unit) = callback(result)
}

class Duration(val inMilliseconds: Long) : Comparable<Duration> {
    operator fun minus(other: Duration) = Duration(inMilliseconds - other.inMilliseconds)
    override fun compareTo(other: Duration) = inMilliseconds.compareTo(other.inMilliseconds)

    companion object {
        val ZERO = Duration(0)
    }
}

val Int.milliseconds: Duration get() = Duration(toLong())

fun max(a: Duration, b: Duration): Duration = if (a >= b) a else b

class TimePoint private constructor(private val nanos: Long) {
    operator fun minus(other: TimePoint) = Duration((nanos - other.nanos) / 1_000_000)

    companion object {
        fun now() = TimePoint(System.nanoTime())
    }
}
