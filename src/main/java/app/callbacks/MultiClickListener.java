package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.jalvovan.android.services.WorkerClass;

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import config.AppConfig;

import java.util.Collections;

import logging.AppLog;

/**
 * The action number decides how target is cast, so each action must be paired with the matching
 * target type.
 */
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
                GettingStartedFragment gettingStartedFragment = (GettingStartedFragment) target;
                int i = GettingStartedFragment.DEFAULT_FLAG;
                // Opens the sign-in page for this device and schedules the worker.
                try {
                    // The device id is put into the sign-in query string and also written to the
                    // log.
                    String android_id = Settings.Secure.getString(gettingStartedFragment.requireActivity().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    Context context = gettingStartedFragment.requireContext();
                    String back = AppConfig.BASE_URL;
                    // BASE_URL must end with a slash, since "sign-in" is appended straight to it.
                    String appUrl = back + "sign-in" + "?deviceid=" + android_id;
                    s.c_2 customTabsIntent = new s.c_2.b_2().a();
                    Uri uri = Uri.parse(appUrl);
                    Intent intent = customTabsIntent.a;
                    intent.setData(uri);
                    Object lock = j3.a_2.a;
                    // The page opens before the work request is queued, so a failure there skips
                    // the worker too.
                    j3.a_2.a_3.b(context, intent, null);
                    AppLog.log("Custom", "------UDID-----" + android_id);
                    i5.o_2 work_req = new i5.o_2.a_2(WorkerClass.class).a();
                    j5.c0_2 mngr = j5.c0_2.c(gettingStartedFragment.requireContext());
                    mngr.b(Collections.singletonList(work_req));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                AMSNewSliderMenu amsNewSliderMenu = (AMSNewSliderMenu) target;
                AMSNewSliderMenu.MenuController sliderMenuController = amsNewSliderMenu.getMenuController();
                // The controller may not be set yet; a click before then is ignored.
                if (sliderMenuController != null) {
                    sliderMenuController.toggle();
                }
                return;
            }
            case 2: {
                AMSWebViewTitleBar amsWebViewTitleBar = (AMSWebViewTitleBar) target;
                // Exceptions thrown by the listener are printed instead of passed on to the click
                // handler.
                try {
                    AMSWebViewTitleBar.Listener titleBarListener = amsWebViewTitleBar.getListener();
                    if (titleBarListener != null) {
                        titleBarListener.onBack();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Any action other than 0 to 2 treats the target as a search dialog.
            default: {
                gb.f_2 searchDialog = (gb.f_2) target;
                EditText editText = searchDialog.i;
                // Without the text field, neither the clear nor the q call happens.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchDialog.q();
                }
                return;
            }
        }
    }

}
