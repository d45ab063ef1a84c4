package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

/**
 * Adapter whose owner and payload are cast to a different type in each callback method.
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
        SplashFragment updateFragment = (SplashFragment) payload;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // Only an update already in progress (3) restarts the update flow with the type-1 options; other values do
        // nothing.
        if (appUpdateInfo.updateAvailability() == 3) {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateFragment.getUpdateLauncher(), AppUpdateOptions.newBuilder(1).build());
        }
    }
}
