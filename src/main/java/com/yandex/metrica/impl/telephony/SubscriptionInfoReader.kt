/*
 * Reads the device's active SIM subscriptions through SubscriptionManager and turns each one into
 * a SimInfo with country code, network code, data roaming flag and carrier name.
 */
package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

@TargetApi(23)
@DoNotInline
object SubscriptionInfoReader {

    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimInfo> {
        // A null list gives an empty result. From Q on, the codes come from SubscriptionInfoCompat
        // rather than the older mcc and mnc getters. Roaming is true only when getDataRoaming
        // returns 1.
        val activeSubscriptionInfoList = SystemServices.getSystemServiceOrNull(
            { manager: SubscriptionManager -> manager.activeSubscriptionInfoList },
            context, "telephony_subscription_service", "getting active subcription info list", "SubscriptionManager"
        ) as List<SubscriptionInfo>?
        return if (activeSubscriptionInfoList != null) activeSubscriptionInfoList.map { s ->
            SimInfo(
                if (SystemServices.isAtLeast(Build.VERSION_CODES.Q)) SubscriptionInfoCompat.getMcc(s) else s.mcc,
                if (SystemServices.isAtLeast(Build.VERSION_CODES.Q)) SubscriptionInfoCompat.getMnc(s) else s.mnc,
                s.getDataRoaming() == 1,
                s.getCarrierName()?.toString()
            )
        } else emptyList()
    }
}
