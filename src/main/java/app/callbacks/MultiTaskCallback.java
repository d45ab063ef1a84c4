package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import logging.AppLog;

/**
 * Success listener of the update-info task: primary is the AppUpdateManager, secondary the splash
 * screen.
 */
public final class MultiTaskCallback implements OnSuccessListener {
    public final Object primary;
    public final Object secondary;

    public MultiTaskCallback(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateManager appUpdateManager = (AppUpdateManager) primary;
        SplashFragment splashFragment = (SplashFragment) secondary;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        AppLog.log("CustomApp", "Update " + appUpdateInfo.updateAvailability());
        AppLog.log("CustomApp", "Update code " + appUpdateInfo.availableVersionCode());
        // Logs whether the info allows the immediate update, the same check the branch below uses.
        AppLog.log("CustomApp", "Update Allowed " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()));
        // Starts the immediate update only when one is available and that type is allowed; anything else
        // counts as no update.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
            AppLog.log("CustomApp", "Update available");
            AppUpdateOptions.Builder optionsBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
            optionsBuilder.setAllowAssetPackDeletion(true);
            AppUpdateOptions options = optionsBuilder.build();
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, splashFragment.getUpdateLauncher(), options);
        } else {
            AppLog.log("CustomApp", "No Update available");
            splashFragment.decideNextScreen();
        }
    }
}
