package app.jalvovan.android.network.response;

/** The admin logout call's answer. */
public class LogOutResponse {
    /**
     * Read from the Response body; null when the body has no message.
     */
    public String message;
}
