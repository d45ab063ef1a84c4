package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Success listener of the update-info task: owner is the AppUpdateManager, payload the splash screen.
 */
public final class TaskListenerAdapter implements OnSuccessListener {
    public final Object owner;
    public final Object payload;

    public TaskListenerAdapter(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateManager appUpdateManager = (AppUpdateManager) owner;
        SplashFragment splashFragment = (SplashFragment) payload;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // Only an update already in progress restarts the update flow with the immediate options; other values do
        // nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, splashFragment.getUpdateLauncher(), AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
        }
    }
}
