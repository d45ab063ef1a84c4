/*
 * Click handler whose integer action picks what a click does. Only action 0 is handled: it treats
 * the target as a GettingStartedFragment, reads the device's Android ID, and opens the sign-in
 * address with that ID as a query parameter in a Custom Tab. It then logs the ID and enqueues a
 * one-time WorkManager request for WorkerClass. Any other action value returns without doing
 * anything.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.jalvovan.android.services.WorkerClass;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import config.AppConfig;

import java.util.Collections;

import logging.AppLog;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // This cast sits outside the try, so a target of another type throws here and is
                // not caught.
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) target;
                // Opens the sign-in page for this device and schedules the worker.
                try {
                    String androidId = Settings.Secure.getString(gettingStartedFragment.requireActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Context context = gettingStartedFragment.requireContext();
                    String baseUrl = AppConfig.BASE_URL;
                    // Nothing is inserted between the base URL and sign-in, so BASE_URL must
                    // already end with its own separator.
                    String signInUrl = baseUrl + "sign-in" + "?deviceid=" + androidId;
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Uri uri = Uri.parse(signInUrl);
                    Intent intent = customTabsIntent.intent;
                    intent.setData(uri);
                    ContextCompat.startActivity(context, intent, null);
                    AppLog.log("Custom", "------UDID-----" + androidId);
                    // The worker is enqueued only after the tab launch returns. If any earlier
                    // step throws, the catch skips the enqueue.
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WorkerClass.class).build();
                    WorkManager workManager = WorkManager.getInstance(gettingStartedFragment.requireContext());
                    workManager.enqueue(Collections.singletonList(workRequest));
                } catch (Exception e) {
                    // Failures are only printed, so the click silently does nothing more.
                    e.printStackTrace();
                }
                return;
            }
        }
    }

}
