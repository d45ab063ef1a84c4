package app.jalvovan.android.network.response.settingsResponse;

/** One ad: its type (e.g. "app_open"), status ("active") and Android ad unit. */
public class AppMonetizationData {
    /**
     * All three are plain strings, so type and status must be compared by exact text.
     */
    public String adStatus, type, androidAdUnitId;
}
