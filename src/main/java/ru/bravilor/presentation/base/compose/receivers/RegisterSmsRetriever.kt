/*
 * Ties the SMS Retriever to a composable's lifetime. On entering the composition it asks Play
 * services to start listening and registers a receiver for the retrieved-SMS broadcast. On
 * leaving, it unregisters the receiver. The receiver checks the action, the status and the message
 * before extracting a code.
 */
package ru.bravilor.presentation.base.compose.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * While on screen, listens through the SMS Retriever API for the app's SMS and hands the code in
 * it (the first group of digits, or the whole text when it has none) to onSmsReceived.
 */
@Composable
fun RegisterSmsRetriever(onSmsReceived: (String) -> Unit) {
    val context = LocalContext.current
    // rememberUpdatedState lets the receiver call the newest onSmsReceived without registering
    // again when the lambda changes.
    val callback = rememberUpdatedState(onSmsReceived)
    DisposableEffect(context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                val extras = intent.extras ?: return
                @Suppress("DEPRECATION")
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
                // A missing extra gives a null status, which also fails this check. Timeouts and
                // malformed intents are therefore dropped.
                if (status?.statusCode != CommonStatusCodes.SUCCESS) return
                val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // The first run of digits wins: "Code 4821, valid 5 min" yields "4821", and
                // "12-34" yields "12".
                callback.value(Regex("\\d+").find(message)?.value ?: message)
            }
        }
        // runCatching covers only exceptions thrown while making the call. The Task it returns is
        // not awaited.
        runCatching { SmsRetriever.getClient(context).startSmsRetriever() }
        // Requiring SEND_PERMISSION limits delivery to senders that hold that permission. The
        // receiver is exported because the broadcast comes from another process.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // A change of context disposes this effect and registers a fresh receiver on the new
        // context.
        onDispose { context.unregisterReceiver(receiver) }
    }
}
