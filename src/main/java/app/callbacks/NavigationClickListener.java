/*
 * Click handler that handles only action 0. It treats the target as a GettingStartedFragment,
 * stores the configured preference key and value through LocalStorage, and then starts
 * MainActivity from that fragment. Other action values do nothing.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.jalvovan.android.MainActivity;

import config.AppConfig;

import storage.LocalStorage;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) target;
                String prefKey = AppConfig.PREF_KEY;
                String prefValue = AppConfig.PREF_VALUE;
                Context context = gettingStartedFragment.requireContext();
                // The value is saved before MainActivity is started. requireContext throws if the
                // fragment is not attached.
                LocalStorage.save(context, prefKey, prefValue);
                gettingStartedFragment.startActivity(new Intent(gettingStartedFragment.getContext(), MainActivity.class));
                return;
            }
        }
    }
}
