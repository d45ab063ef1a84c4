/*
 * Holds a content block as plain public fields with no behaviour: a Value with every kind of
 * payload a block may carry, and a Style with its display settings. Nested holders group related
 * strings, such as video ids and URLs, a button's text, link and target, or media source files.
 */
package app.jalvovan.android.network.response;

import app.jalvovan.android.network.response.settingsResponse.SettingsResponse.ColorObject;
import java.util.List;

/** One content block of a page or post: its type (itemType), value and style; shown when status is 1. */
public class Content {
    /**
     * These are boxed Integers, so status and position read null when they are not set.
     */
    public Integer status, position;
    public String itemType;
    public Value value;
    public Style style;

    public static class Value {
        public String adID, adName;
        public Video vimeoVideo, facebookVideo, youtubeVideo;
        public Button button;
        public List<Media> gallery;
        public Media image;
        public CustomVideo customVideo;
        public Text code, title, heading, paragraph;
    }

    public static class Style {
        public String buttonColor, textColor, color, height, width, aspectRatio, textAlign;
        public Integer column;
        /**
         * Each colour has both a hex string field and a ColorObject, and the ColorObject's AppData
         * may carry a gradient.
         */
        public ColorObject buttonColorObject, textColorObject, colorObject;
    }

    public static class Video { public String videoId, videoUrl; }
    public static class Button { public String text, link, target; }
    public static class Media { public String sourceFile; }
    public static class Text { public String text; }
    public static class CustomVideo { public Media videoSourceFile, videoSourceUrl, imageThumbNail; }
}
