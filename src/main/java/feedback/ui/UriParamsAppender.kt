/*
 * Three independent helpers read device state for outgoing requests. One hashes the Android id
 * into a stable hex user id. One turns the active network's transport into a one-word label. One
 * appends OS, model and locale values to a URI, picked by name. They share no state, and each
 * reads the system afresh on every call.
 */
package feedback.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.Locale

/** The device's own values that the SDK sends: its user id, network type and system params. */
object UriParamsAppender {

    /** A SHA-256 of the device's Android id, the same on every call. */
    @SuppressLint("HardwareIds")
    fun buildUid(context: Context): String {
        // When Settings returns null for the Android id, the package name is hashed instead, so a
        // value is still produced, though it is the same for every install of the app.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: context.packageName
        // toByteArray uses UTF-8, and each of the 32 digest bytes becomes two lowercase hex
        // digits, so the id is always 64 characters long.
        return MessageDigest.getInstance("SHA-256").digest(androidId.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    fun uid(context: Context): String = buildUid(context)

    /** "wifi", "cellular", "ethernet" or "none". */
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // Checks run in this order, so a network reporting both Wi-Fi and cellular transports
        // counts as "wifi"; any other transport falls to "none".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** Appends the named system values (os, osVersion, device, language) that a campaign link asks for. */
    fun appendSystemParams(uri: Uri.Builder, names: Array<String>) {
        // Each name adds one parameter, in array order. An empty array adds nothing, a repeated
        // name is appended twice, and an unknown name gets "nodata", so ["os", "x"] yields
        // os=Android&x=nodata.
        names.forEach { name ->
            val value = when (name) {
                "os" -> "Android"
                "osVersion" -> Build.VERSION.RELEASE
                "device" -> Build.MODEL
                "language" -> Locale.getDefault().language
                else -> "nodata"
            }
            uri.appendQueryParameter(name, value)
        }
    }
}
