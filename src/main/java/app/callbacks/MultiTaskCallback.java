package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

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
        SplashFragment updateFragment = (SplashFragment) secondary;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        AppLog.log("CustomApp", "Update " + appUpdateInfo.updateAvailability());
        AppLog.log("CustomApp", "Update code " + appUpdateInfo.availableVersionCode());
        // Logs whether the info allows the immediate (type-1) update, the same check the branch below uses.
        AppLog.log("CustomApp", "Update Allowed " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build()));
        // Starts the immediate update only when one is available (2) and that type is allowed; anything else
        // counts as no update.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
            AppLog.log("CustomApp", "Update available");
            AppUpdateOptions.Builder optionsBuilder = AppUpdateOptions.newBuilder(1);
            optionsBuilder.setAllowAssetPackDeletion(true);
            AppUpdateOptions options = optionsBuilder.build();
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateFragment.getUpdateLauncher(), options);
        } else {
            AppLog.log("CustomApp", "No Update available");
            updateFragment.decideNextScreen();
        }
    }
}
