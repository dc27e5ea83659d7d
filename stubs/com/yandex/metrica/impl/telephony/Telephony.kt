// Stand-in for the Yandex AppMetrica internals that the SDK file SubscriptionInfoReader (under src/main/java) uses;
// it is NOT AppMetrica. SimInfo holds what was read from one SIM; SystemServices reads a system service safely.
package com.yandex.metrica.impl.telephony

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo

data class SimInfo(val mcc: Int?, val mnc: Int?, val isNetworkRoaming: Boolean, val operatorName: String?)

object SystemServices {
    @JvmStatic
    fun isAtLeast(sdkInt: Int) = Build.VERSION.SDK_INT >= sdkInt

    /** [block] on the service named [name]; null when the service is missing or the call throws. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, S> getSystemServiceOrNull(block: (S) -> T?, context: Context, name: String, whileWhat: String, serviceType: String): T? =
        try {
            (context.getSystemService(name) as S?)?.let(block)
        } catch (e: Throwable) {
            null
        }
}

object SubscriptionInfoCompat {
    @JvmStatic
    fun getMcc(info: SubscriptionInfo): Int? = if (Build.VERSION.SDK_INT >= 29) info.mccString?.toIntOrNull() else info.mcc

    @JvmStatic
    fun getMnc(info: SubscriptionInfo): Int? = if (Build.VERSION.SDK_INT >= 29) info.mncString?.toIntOrNull() else info.mnc
}
