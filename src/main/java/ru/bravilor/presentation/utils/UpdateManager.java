/*
 * Drives Play Core in-app updates and prefers a flexible update over an immediate one.
 * checkForUpdate acts only if no update was offered in the last day. One shared instance holds the
 * manager, an optional UI listener and an install-state listener. The flexible path registers the
 * state listener. On DOWNLOADED, the UI is told to show a snackbar, or the update completes at
 * once if no UI listener is attached, and the state listener is then removed.
 */
package ru.bravilor.presentation.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

public final class UpdateManager {
    /**
     * Request code given to startUpdateFlowForResult; the flow's result reaches the activity under
     * this code.
     */
    public static final int UPDATE_REQUEST_CODE = 8;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day.
     */
    public static final int CHECK_UPDATE_TIMEOUT = 1000 * 60 * 60 * 24;

    private static UpdateManager instance;
    private AppUpdateManager appUpdateManager;
    private UpdateListener updateListener;

    /**
     * Kept in a field so the same object goes to register and unregister; a fresh lambda could not
     * be unregistered.
     */
    private final InstallStateUpdatedListener listener = (InstallState state) -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded();
        }
    };

    public static UpdateManager getInstance(Activity activity) {
        if (instance == null) {
            // Built from the first activity passed in; later calls reuse it and ignore their
            // argument.
            instance = new UpdateManager(activity);
        }
        return instance;
    }

    private UpdateManager(Activity activity) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void attachUpdateListener(final UpdateListener listener) {
        updateListener = listener;
    }

    public void detachUpdateListener() {
        updateListener = null;
    }

    public void checkForUpdate(Activity activity) {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        if (shouldShowUpdateSuggestion(activity)) {
            appUpdateInfoTask.addOnSuccessListener(
                    appUpdateInfo -> {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                handleFlexibleUpdate(activity, appUpdateInfo);
                            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                handleImmediateUpdate(activity, appUpdateInfo);
                            }
                        }
                    }
            );
        }
    }

    public void checkUpdating(Activity activity) {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                // A download that has already finished is handled the same way as one reported by
                // the state listener.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    onUpdateDownloaded();
                }
                // An immediate update already in progress is resumed by starting the immediate
                // flow again.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    handleImmediateUpdate(activity, info);
                }
            });
    }

    public void completeUpdate() {
        if (appUpdateManager == null) return;

        appUpdateManager.completeUpdate();
    }

    public void registerInstallStateUpdListener() {
        if (appUpdateManager == null) return;

        appUpdateManager.registerListener(listener);
    }

    public void unregisterInstallStateUpdListener() {
        if (appUpdateManager == null) return;

        appUpdateManager.unregisterListener(listener);
    }

    public interface UpdateListener {
        void onShowSnackbar();
    }

    /**
     * Starts a flexible update and listens for its install state.
     */
    private void handleFlexibleUpdate(Activity activity, AppUpdateInfo appUpdateInfo) {
        if (!activity.isFinishing()) {
            try {
                // Registered before the flow starts so DOWNLOADED is not missed; removed again if
                // the flow cannot launch.
                registerInstallStateUpdListener();
                startUpdate(appUpdateInfo, activity, AppUpdateType.FLEXIBLE);
            } catch (IntentSender.SendIntentException e) {
                unregisterInstallStateUpdListener();
            }
        }
    }

    private void handleImmediateUpdate(Activity activity, AppUpdateInfo appUpdateInfo) {
        if (!activity.isFinishing()) {
            try {
                startUpdate(appUpdateInfo, activity, AppUpdateType.IMMEDIATE);
            } catch (IntentSender.SendIntentException e) {

            }
        }
    }

    private void onUpdateDownloaded() {
        if (updateListener != null) {
            updateListener.onShowSnackbar();
        } else {
            completeUpdate();
        }
        unregisterInstallStateUpdListener();
    }

    private void startUpdate(AppUpdateInfo info, Activity activity, int updateType) throws IntentSender.SendIntentException {
        if (appUpdateManager == null) return;

        // Saved before the flow starts, so even a failed launch postpones the next suggestion by a
        // day.
        SharedPreferencesHelper
                .getInstance(activity)
                .setLastUpdateSuggestionTimestamp();

        appUpdateManager
                .startUpdateFlowForResult(
                        info,
                        updateType,
                        activity,
                        UPDATE_REQUEST_CODE
                );
    }

    public boolean shouldShowUpdateSuggestion(Activity activity) {
        final long currentTime = System.currentTimeMillis();
        final long lastCheckUpdate = SharedPreferencesHelper
                .getInstance(activity)
                .getLastUpdateSuggestionTimestamp();

        // A stored 0 counts as never offered. Otherwise more than a day must have passed:
        // 86,400,001 ms qualifies, exactly 86,400,000 does not.
        return (lastCheckUpdate == 0) || (currentTime - lastCheckUpdate) > CHECK_UPDATE_TIMEOUT;
    }
}
