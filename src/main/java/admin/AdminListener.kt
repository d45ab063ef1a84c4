package admin

import myapps.list.AppListCallbacks

/** The admin's apps list reports to the "my apps" view's listener. */
typealias AdminListener = AppListCallbacks
