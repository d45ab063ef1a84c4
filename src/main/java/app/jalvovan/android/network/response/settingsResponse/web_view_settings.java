/*
 * Holds the web view display settings as private fields with a getter each and no setters, so
 * outside code can only read them. Flags use three representations: the _bool switches and the
 * loader duration are Strings, several switches are boxed Integers, and four are primitive ints.
 */
package app.jalvovan.android.network.response.settingsResponse;

import app.jalvovan.android.network.response.settingsResponse.SettingsResponse.ColorObject;

/** How web pages show in the app (header, footer, loader, title, colours). */
public class web_view_settings {
    /**
     * These are String-valued, so a flag such as show_app_header_bool must be compared as text and
     * can be null.
     */
    private String show_app_header_bool, show_web_view_header_bool, show_web_view_footer_bool, show_web_view_sidebar_bool,
            hide_html_element_by_class, hide_html_element_by_id, native_loader_duration, custom_title, title_alignment;
    /**
     * These are boxed Integers, so their getters return null when the value was absent, and
     * unboxing needs a null check.
     */
    private Integer show_domain, show_back_and_forth_arrows, show_options_shortcut, enable_pinch_to_zoom_bool,
            remember_cookies_bool, pull_to_refresh;
    /**
     * Primitive ints default to 0, so an absent value and an explicit 0 look the same through
     * their getters.
     */
    private int show_loader, show_website_title, show_custom_title, append_code_version;
    /**
     * These are named like plain colours but typed as ColorObject, so each may be a gradient and
     * may be null.
     */
    private ColorObject background_color, border_color, icon_color, text_color;

    public String getShow_app_header_bool() { return show_app_header_bool; }
    public String getShow_web_view_header_bool() { return show_web_view_header_bool; }
    public String getShow_web_view_footer_bool() { return show_web_view_footer_bool; }
    public String getShow_web_view_sidebar_bool() { return show_web_view_sidebar_bool; }
    public String getHide_html_element_by_class() { return hide_html_element_by_class; }
    public String getHide_html_element_by_id() { return hide_html_element_by_id; }
    public String getNative_loader_duration() { return native_loader_duration; }
    public String getCustom_title() { return custom_title; }
    public String getTitle_alignment() { return title_alignment; }
    public Integer getShow_domain() { return show_domain; }
    public Integer getShow_back_and_forth_arrows() { return show_back_and_forth_arrows; }
    public Integer getShow_options_shortcut() { return show_options_shortcut; }
    public Integer getEnable_pinch_to_zoom_bool() { return enable_pinch_to_zoom_bool; }
    public Integer getRemember_cookies_bool() { return remember_cookies_bool; }
    public Integer getPull_to_refresh() { return pull_to_refresh; }
    public int getShow_loader() { return show_loader; }
    public int getShow_website_title() { return show_website_title; }
    public int getShow_custom_title() { return show_custom_title; }
    public int getAppend_code_version() { return append_code_version; }
    public ColorObject getBackground_color() { return background_color; }
    public ColorObject getBorder_color() { return border_color; }
    public ColorObject getIcon_color() { return icon_color; }
    public ColorObject getText_color() { return text_color; }
}
