/*
 * Collects a snapshot of the device's screen, OS, hardware, local network address, orientation,
 * connection type and language into an immutable record. The build factory takes the application
 * Context from the SDK component and reads system display metrics, Build constants and network
 * interfaces. It then passes every value positionally to the constructor, so the argument order
 * must match the property order.
 */
package feedback.shared.sdk.api.network.entities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import feedback.ui.AppComponent
import feedback.ui.UriParamsAppender
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.Locale
import xyz.dramenia.network.SdkHolder

/**
 * User device info
 *
 * @property width of the screen
 * @property height of the screen
 * @property os name and version
 * @property device type
 * @property deviceVendor brand of the device
 * @property deviceModel model of the device
 * @property ip address of the device
 * @property orientation layout of the device
 * @property network type of network
 * @property language code
 * @constructor Create Device info
 */
data class DeviceInfo(
    val width: Int,
    val height: Int,
    val os: String,
    val device: String,
    val deviceVendor: String,
    val deviceModel: String,
    val ip: String,
    val orientation: String,
    val network: String,
    val language: String
) {
    companion object {
        /**
         * Construct Device info object
         *
         * @return DeviceInfo object
         */
        fun build(): DeviceInfo {
            // The Context is used only for the permission check and the connection type lookup.
            val appComponent: AppComponent = SdkHolder.SdkAccessor.sdkComponent
            val context: Context = appComponent.getContext()

            // Get screen dimensions
            val width: Int = Resources.getSystem().displayMetrics.widthPixels
            val height: Int = Resources.getSystem().displayMetrics.heightPixels
            val apiLevel: Int = Build.VERSION.SDK_INT
            val osName = "Android"
            val osVersion = Build.VERSION.RELEASE
            val osDetailed = "$osName $osVersion (API $apiLevel)"

            val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
            // Physical size in inches is pixels divided by dots per inch on each axis; for
            // example, 1080x2340 pixels at 420 dpi gives about 2.57 by 5.57 inches.
            val yInches: Float = metrics.heightPixels / metrics.ydpi
            val xInches: Float = metrics.widthPixels / metrics.xdpi
            // That example's diagonal is sqrt(31.04 + 6.61), about 6.14 inches.
            val diagonalInches: Double =
                Math.sqrt(yInches.toDouble() * yInches + xInches * xInches)

            // 6.14 is below 6.8, so the example is reported as mobile; a diagonal of 6.8 or more
            // counts as tablet.
            val deviceType = if (diagonalInches >= 6.8) "tablet" else "mobile"
            val fabricator = Build.BRAND
            val model = Build.MODEL
            // The result is either a real address or one of three marker strings; without the
            // network state permission, no interface is read at all.
            val ip: String?
            ip = if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val interfaces: Enumeration<NetworkInterface> =
                        NetworkInterface.getNetworkInterfaces()
                    var detectedIp: String? = null

                    // Keeps the first non-loopback IPv4 address in interface enumeration order and
                    // skips IPv6 addresses.
                    while (interfaces.hasMoreElements()) {
                        val networkInterface: NetworkInterface = interfaces.nextElement()
                        val addresses: Enumeration<InetAddress> =
                            networkInterface.getInetAddresses()
                        while (addresses.hasMoreElements()) {
                            val address: InetAddress = addresses.nextElement()
                            if (!address.isLoopbackAddress && address is Inet4Address) {
                                detectedIp = address.getHostAddress() ?: "unknown"
                                break
                            }
                        }
                        // The inner break leaves only the address loop, so this check is what
                        // stops the scan of the remaining interfaces.
                        if (detectedIp != null) break
                    }
                    // If no matching address is found, the result is unknown; any exception thrown
                    // during enumeration yields error instead.
                    detectedIp ?: "unknown"
                } catch (e: Exception) {
                    "error"
                }
            } else {
                "permission denied"
            }

            // A display with equal width and height counts as portrait.
            val orientation = if (metrics.widthPixels > metrics.heightPixels) {
                "landscape"
            } else {
                "portrait"
            }
            val connectionType = UriParamsAppender.getNetworkType(context)
            // Uses the default locale's three-letter ISO 639 code, such as eng, not the two-letter
            // form.
            val language = Locale.getDefault().isO3Language

            return DeviceInfo(
                width,
                height,
                osDetailed,
                deviceType,
                fabricator,
                model,
                ip,
                orientation,
                connectionType,
                language
            )
        }
    }
}
