package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.jalvovan.android.MainActivity;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import config.AppConfig;

import titlebar.TitleBarListener;

import storage.LocalStorage;

/**
 * Same action-number scheme as the other click listener, but actions 0 and 2 lead to other targets
 * and steps.
 */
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
                int i = GettingStartedFragment.DEFAULT_FLAG;
                String prefKey = AppConfig.PREF_KEY;
                String prefValue = AppConfig.PREF_VALUE;
                Context context = gettingStartedFragment.requireContext();
                // The preference is saved before MainActivity starts, so it is already stored when
                // that screen opens.
                LocalStorage.save(context, prefKey, prefValue);
                // Uses getContext, which can return null, while the save above uses
                // requireContext.
                gettingStartedFragment.startActivity(new Intent(gettingStartedFragment.getContext(), MainActivity.class));
                return;
            }
            case 2: {
                AMSTitleBar amsTitleBar = (AMSTitleBar) target;
                // Exceptions thrown by the profile-icon listener are printed and not passed on.
                try {
                    TitleBarListener titleBarListener = amsTitleBar.getListener();
                    if (titleBarListener != null) {
                        titleBarListener.onRightButtonClick(AMSTitleBar.TitleBarEvent.PROFILE_ICON);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Every action number other than 0 and 2 opens the fixed watermark link in a viewer
            // app.
            default: {
                AMSWebViewTitleBar amsWebViewTitleBar = (AMSWebViewTitleBar) target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.builder.example/?utm_source=app&utm_medium=watermark"));
                Object lock = j3.a_2.a;
                j3.a_2.a_3.b(amsWebViewTitleBar.getContext(), intent, null);
                return;
            }
        }
    }
}
