package app.jalvovan.android.network.response.settingsResponse;

import java.util.ArrayList;

/** The app's ads (app-open ads and others). */
public class AdsData extends ArrayList<AppMonetizationData> {}
