package app.jalvovan.android.network.response;

/** The master token the API issues for the app's client id and secret. */
public class MasterTokenResponse {
    /**
     * Both stay null if the response lacks them, so check before use.
     */
    public String access_token, token_type;
}
