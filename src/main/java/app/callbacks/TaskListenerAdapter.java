package app.callbacks;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.sentry.m0_2;
import io.sentry.q1_2;
import io.sentry.r1_2;

/**
 * Adapter whose owner and payload are cast to a different type in each callback method.
 */
public final class TaskListenerAdapter implements OnSuccessListener, OnCompleteListener, r1_2 {
    public final Object owner;
    public final Object payload;

    public TaskListenerAdapter(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void d(q1_2 scope) {
        m0_2 hub = (m0_2) payload;
        // Clears the scope only while it still holds this entry.
        synchronized (scope.n) {
          if (scope.b == hub) {
            scope.a();
          }
        }
    }

    @Override
    public final void onComplete(Task tsk) {
        int i = yc.i_2.q;
        ((yc.i_2) owner).a((Intent) payload);
    }

    @Override
    public final void onSuccess(Object result) {
        kb.b_2 appUpdateManager = (kb.b_2) owner;
        UpdateFragment updateFragment = (UpdateFragment) payload;
        kb.a_2 appUpdateInfo = (kb.a_2) result;
        int i = UpdateFragment.DEFAULT_FLAG;
        // Only b equal to 3 restarts the update flow with the type-1 options; other values do
        // nothing.
        if (appUpdateInfo.b == 3) {
            appUpdateManager.b(appUpdateInfo, updateFragment.updateLauncher, kb.c_2.c(1).a());
        }
    }
}
