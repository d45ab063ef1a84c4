package app.jalvovan.android.network.response;

/** The init call's answer: the version of the app's current settings, to tell whether cached settings are stale. */
public class InitApiResponse {
    /**
     * Null when the field is absent from the response.
     */
    public String implementationVersion;
}
