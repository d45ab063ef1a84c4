package app.jalvovan.android.network.response.settingsResponse;

/** One ad placement: its ad unit and where it shows ("top" or "bottom"). */
public class WebViewAds {
    /**
     * Both are plain strings, so the position is matched by exact text.
     */
    public String ad_unit_id, ad_position;
    public String getAd_unit_id() { return ad_unit_id; }
    public String getAd_position() { return ad_position; }
}
