package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.b1_2;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.sentry.t0_2;
import io.sentry.u0_2;

import java.io.IOException;

import logging.AppLog;

/**
 * One class serves four callback roles; what primary and secondary hold depends on which interface
 * method is called.
 */
public final class MultiTaskCallback implements OnSuccessListener, t0_2.b_2, io.sentry.instrumentation.file.a_2.a_3, Continuation {
    public final Object primary;
    public final Object secondary;

    public MultiTaskCallback(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object call() throws IOException {
        io.sentry.instrumentation.file.f_2 fileIO = (io.sentry.instrumentation.file.f_2) primary;
        byte[] data = (byte[]) secondary;
        // Reads into the whole array and returns the byte count, or -1 at end of stream.
        return fileIO.l.read(data);
    }

    /**
     * Tries Z, then S, then i0; an exception from i0 reaches the caller.
     */
    @Override
    public Object f() {
        u0_2 layoutInfo = (u0_2) secondary;
        Number number;
        // Falls back to the next reader method when one fails.
        try {
            number = layoutInfo.Z();
        } catch (Exception e) {
            try {
                number = layoutInfo.S();
            } catch (Exception e1) {
                number = layoutInfo.i0();
            }
        }
        return number;
    }

    @Override
    public void onSuccess(Object result) {
        kb.b_2 appUpdateManager = (kb.b_2) primary;
        UpdateFragment updateFragment = (UpdateFragment) secondary;
        kb.a_2 appUpdateInfo = (kb.a_2) result;
        int i = UpdateFragment.DEFAULT_FLAG;
        AppLog.log("CustomApp", "Update " + appUpdateInfo.b);
        AppLog.log("CustomApp", "Update code " + appUpdateInfo.a);
        // Logs whether the info allows the type-0 options, the same check the branch below uses.
        AppLog.log("CustomApp", "Update Allowed " + (appUpdateInfo.a(kb.c_2.c(0).a()) != null));
        // Starts the update only when b is 2 and the type-0 options are allowed; anything else
        // counts as no update.
        if (appUpdateInfo.b == 2 && appUpdateInfo.a(kb.c_2.c(0).a()) != null) {
            AppLog.log("CustomApp", "Update available");
            kb.m_2 optionsBuilder = kb.c_2.c(1);
            optionsBuilder.b = true;
            // Sets bit 2 in c and keeps the bits already set.
            optionsBuilder.c = (byte) (2 | optionsBuilder.c);
            kb.n_2 options = optionsBuilder.a();
            appUpdateManager.b(appUpdateInfo, updateFragment.updateLauncher, options);
        } else {
            AppLog.log("CustomApp", "No Update available");
            updateFragment.onNoUpdateAvailable();
        }
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) primary;
        Intent intent = (Intent) secondary;
        // Before Android O the task is always passed on unchanged.
        if (PlatformVersion.isAtLeastO()) {
            int result_code = (Integer) task.getResult();
            // Only result code 402 triggers the second call; any other code returns the original
            // task.
            if (result_code == 402) {
                Task cloudMsgService = yc.k_2.a(context, intent);
                return cloudMsgService.continueWith(new p4.c_2(), new b1_2());
            }
        }
        return task;
    }
}
