package app.jalvovan.android.network.response.settingsResponse;

/** The language add-on; status 1 when the app offers a language choice. */
public class LanguageSupportFeature {
    /**
     * The status is a boxed Integer, so a missing key leaves it null and unboxing it throws.
     */
    public Integer status;
}
