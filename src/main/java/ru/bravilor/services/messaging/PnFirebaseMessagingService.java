/*
 * Handles incoming push messages and token refreshes. onMessageReceived passes a message's title,
 * body, image URL and data to sendNotification. sendNotification posts a notification only when
 * PnPushHelper treats the data as a link push, and tapping it opens the intent the helper builds.
 * onNewToken stores the token in preferences and sends it to the server asynchronously, retrying
 * through a countdown field that every registration in this service instance shares. Both
 * sendRegistrationToServer and onCreate set up the preferences helper, so registration works even
 * when it runs before onCreate.
 */
package ru.bravilor.services.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.ConfirmPushResult;
import ru.bravilor.presentation.utils.PicassoCache;
import ru.bravilor.presentation.utils.PnPushHelper;

public class PnFirebaseMessagingService extends FirebaseMessagingService {
    protected SharedPreferencesHelper sp;
    /**
     * Decremented on every server response and never reset. From 5, the fifth response reaches 0,
     * so at most five answered requests are made across all registrations in this instance.
     */
    private Integer attempts = 5;

    private void sendNotification(String title, String body, Uri uri, Map<String, String> data) {

        //Вытаскиваем объект пришедших данных, что то мы сделаем с ним если это линк
        PnPushHelper pushHelper = new PnPushHelper(data);
        // Pushes that are not link pushes produce no notification.
        if (pushHelper.isLinkPush()) {
            //Создаем интент
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    pushHelper.getIntent(this),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // The builder and the channel created below use the same id, so the notification lands
            // in that channel.
            String channelId = getString(R.string.pn_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.realty_logo_prepare)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(intent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Below that, the builder's channel id is ignored.
            // Creating a channel with an existing id again does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = getString(R.string.pn_channel_name);
                OreoNotifications.prepare();
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            //Если пришло то добавляем его как заглавную картинку
            if (uri != null) {
                try {
                    // get() loads the image synchronously on the calling thread. onMessageReceived
                    // runs off the main thread, where blocking is allowed.
                    Bitmap bitmap = PicassoCache.getPicassoInstance(this).load(uri).get();

                    notificationBuilder
                            .setLargeIcon(bitmap)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                } catch (IOException e) {
                    //ignore
                }
            }
            // The fixed id 0 means each new notification replaces the previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sp = SharedPreferencesHelper.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages, which carry no notification payload, are ignored here.
        if (remoteMessage.getNotification() != null) {
            sendNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getImageUrl(),
                    remoteMessage.getData()
            );
        }
    }

    @Override
    public void onNewToken(String s) {
        sendRegistrationToServer(s);

    }

    public void sendRegistrationToServer(String token) {
        if (sp == null) {
            sp = SharedPreferencesHelper.getInstance(this);
        }
        sp.setFirebaseToken(token);

        JsonObject fields = new JsonObject();
        fields.addProperty("service_token", token);
        fields.addProperty("is_push", true);

        APIClient.getPnApiNoIntercept(this)
                .confirmPush(fields)
                .enqueue(new Callback<ApiResponse<ConfirmPushResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ConfirmPushResult>> call, Response<ApiResponse<ConfirmPushResult>> response) {
                        ApiResponse<ConfirmPushResult> body = response.body();
                        PnFirebaseMessagingService.this.attempts--;
                        // A retry is triggered by an HTTP failure, a missing body, an error, a
                        // missing result, or an is_push value that is null or false.
                        if (!response.isSuccessful() || (body == null || body.getError() != null) || body.getResult() == null || body.getResult().getIs_push() == null || !body.getResult().getIs_push()) {
                            if (PnFirebaseMessagingService.this.attempts > 0) {
                                // A Retrofit Call can run only once, so a clone is enqueued with
                                // this same callback, and each retry chains to the next.
                                call.clone().enqueue(this);
                            }
                        }

                    }

                    // Network failures neither retry nor decrement attempts.
                    @Override
                    public void onFailure(Call<ApiResponse<ConfirmPushResult>> call, Throwable t) {

                    }
                });
    }
}
