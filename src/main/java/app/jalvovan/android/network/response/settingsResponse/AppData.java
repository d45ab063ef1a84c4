package app.jalvovan.android.network.response.settingsResponse;

import java.util.List;

/** A colour setting's value: one colour, or a gradient ("linear" or "circle") of colours at locations. */
public class AppData {
    /**
     * Both colours and locations are read straight from the JSON, so either list is null when its
     * key is absent.
     */
    public List<ColorItem> colors;
    public List<String> locations;
    /**
     * Angle is a boxed Float, so a missing angle stays null rather than 0.
     */
    public Float angle;
    public String type;

    public List<ColorItem> getColors() { return colors; }

    public static class ColorItem {
        public String hex;
        public Float alpha;
        public String getHex() { return hex; }
        public Float getAlpha() { return alpha; }
    }
}
