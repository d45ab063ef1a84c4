/*
 * Mirrors the settings JSON as nested static classes with public fields, so the tree is read
 * either directly or through the few getters. Numeric flags are boxed Integers and stay null when
 * not set, so callers must check for null before unboxing them. Many colours appear twice: once as
 * a plain string and once as a ColorObject, whose AppData holds either a solid colour or a
 * gradient. Ads can be reached through two fields: the placements in app_monetization and the flat
 * list of ads in appMonetizationData.
 */
package app.jalvovan.android.network.response.settingsResponse;

import java.util.List;

/** The app's settings from the site API (Gson; the field names are the server's JSON names). */
public class SettingsResponse {
    public String implementationVersion, aws_url, user_id, app_id;
    public Appearance appearance;
    public Billing billing;
    public AwsDirectory aws_directory;
    public PostSettings post_settings;
    public AndroidPermissions androidPermissions;
    /**
     * Typed as General, which groups the default language, the terms page URL and
     * force_app_to_update_latest_version.
     */
    public General general1;
    public CategorySettings categorySettings;
    public TagsSettings tagsSettings;
    public AppMonetization app_monetization;
    /**
     * An AdsData, which is a list of AppMonetizationData entries, each with its own type, status
     * and ad unit. It is kept separate from the per-placement lists under app_monetization.
     */
    public AdsData appMonetizationData;
    /**
     * The field shares its name with its type, web_view_settings, which keeps its values private
     * behind getters, unlike the classes here.
     */
    public web_view_settings web_view_settings;

    /**
     * Only some fields have getters; the rest are read straight from the public fields.
     */
    public String getImplementationVersion() { return implementationVersion; }
    public Appearance getAppearance() { return appearance; }
    public Billing getBilling() { return billing; }
    public AndroidPermissions getAndroidPermissions() { return androidPermissions; }
    public AppMonetization getApp_monetization() { return app_monetization; }
    public web_view_settings getWeb_view_settings() { return web_view_settings; }

    /** A colour setting: its solid colour or gradient. */
    public static class ColorObject {
        /**
         * app_data is null when the colour is absent, and getApp_data returns it as it is, with no
         * fallback.
         */
        public AppData app_data;
        public AppData getApp_data() { return app_data; }
    }

    /**
     * Groups the menu, customer information and base style settings; only bottom_menu and
     * base_style have getters.
     */
    public static class Appearance {
        public BottomMenu bottom_menu;
        public SideMenu side_menu;
        public CustomerInformation customer_information;
        public BaseStyle base_style;
        public BottomMenu getBottom_menu() { return bottom_menu; }
        public BaseStyle getBase_style() { return base_style; }
    }

    /**
     * enable_bottom_menu is a boxed flag. bottom_menu_items keeps the order the server sent, and
     * each item also carries its own item_position.
     */
    public static class BottomMenu {
        public Integer enable_bottom_menu;
        public List<BottomMenuItem> bottom_menu_items;
        public BottomMenuStyle bottom_menu_style;
        public BottomMenuStyle getBottom_menu_style() { return bottom_menu_style; }
    }

    public static class BottomMenuStyle {
        public String bottom_menu_icon_for_menu, bottom_menu_text_for_menu, bottom_menu_grid_view_tile_shape;
        /**
         * These show/hide switches and the grid column count are all boxed and read null when
         * absent.
         */
        public Integer bottom_menu_show_text, bottom_menu_show_icon, bottom_menu_show_grid_view,
                bottom_menu_grid_view_show_icon, bottom_menu_grid_view_show_text, bottom_menu_grid_view_column;
        /**
         * Grid view colours come in normal and selected pairs for the icon, text, tile background
         * and tile border, plus the grid and page backgrounds.
         */
        public ColorObject bottom_menu_grid_view_icon_text_color_object, bottom_menu_grid_view_icon_color_object,
                bottom_menu_grid_view_tile_background_color_object, bottom_menu_grid_view_tile_border_color_object,
                bottom_menu_grid_view_selected_icon_text_color_object, bottom_menu_grid_view_selected_icon_color_object,
                bottom_menu_grid_view_selected_tile_background_color_object, bottom_menu_grid_view_selected_tile_border_color_object,
                bottom_menu_grid_view_bg_color_object, bottom_menu_grid_page_bg_color_object;
        /**
         * These bar colours are plain strings. The ColorObject fields that follow cover the bar's
         * background, border, icon and text and can also hold a gradient; icon and text are split
         * into normal and selected.
         */
        public String bottom_menu_bg_colour, bottom_menu_border_colour, bottom_menu_icon_and_text_colour, bottom_menu_selected_item_colour;
        public ColorObject bottom_menu_bg_colour_object, bottom_menu_border_colour_object, bottom_menu_icon_colour_object,
                bottom_menu_selected_icon_colour_object, bottom_menu_selected_text_colour_object, bottom_menu_text_colour_object;
        public String getBottom_menu_bg_colour() { return bottom_menu_bg_colour; }
        public String getBottom_menu_border_colour() { return bottom_menu_border_colour; }
        public String getBottom_menu_icon_and_text_colour() { return bottom_menu_icon_and_text_colour; }
        public String getBottom_menu_selected_item_colour() { return bottom_menu_selected_item_colour; }
        public ColorObject getBottom_menu_bg_colour_object() { return bottom_menu_bg_colour_object; }
        public ColorObject getBottom_menu_border_colour_object() { return bottom_menu_border_colour_object; }
        public ColorObject getBottom_menu_icon_colour_object() { return bottom_menu_icon_colour_object; }
        public ColorObject getBottom_menu_selected_icon_colour_object() { return bottom_menu_selected_icon_colour_object; }
        public ColorObject getBottom_menu_selected_text_colour_object() { return bottom_menu_selected_text_colour_object; }
        public ColorObject getBottom_menu_text_colour_object() { return bottom_menu_text_colour_object; }
    }

    /**
     * The primary and secondary menus each have a status flag and a list that reuses
     * BottomMenuItem. settings and custom_cms_items are untyped, so their contents arrive as
     * whatever generic maps, lists and primitives the parser builds.
     */
    public static class SideMenu {
        public Integer enable_menu, primary_menu_status, secondary_menu_status;
        public List<BottomMenuItem> primary_menu, secondary_menu;
        public Object settings;
        public String menu_type;
        public List<Object> custom_cms_items;
    }

    public static class CustomerInformation { public Integer enable_customer_information_bool; }

    /**
     * Holds the header and button colours, each both as a string and as a ColorObject, plus the
     * header font name; every field has a getter.
     */
    public static class BaseStyle {
        public String button_color, button_text_color, header_primary_color, header_secondary_color, header_font_name;
        public ColorObject button_color_object, button_text_color_object, header_primary_color_object, header_secondary_color_object;
        public String getButton_color() { return button_color; }
        public String getButton_text_color() { return button_text_color; }
        public String getHeader_primary_color() { return header_primary_color; }
        public String getHeader_secondary_color() { return header_secondary_color; }
        public String getHeader_font_name() { return header_font_name; }
        public ColorObject getButton_color_object() { return button_color_object; }
        public ColorObject getButton_text_color_object() { return button_text_color_object; }
        public ColorObject getHeader_primary_color_object() { return header_primary_color_object; }
        public ColorObject getHeader_secondary_color_object() { return header_secondary_color_object; }
    }

    public static class Billing {
        public SubscriptionAddOns subscription_add_ons;
        public SubscriptionAddOns getSubscription_add_ons() { return subscription_add_ons; }
    }

    /**
     * There is one holder per paid add-on. Only white_label_feature has a getter, and it uses the
     * generic Feature class, which has just a status.
     */
    public static class SubscriptionAddOns {
        public CustomerSupportModules customer_support_modules;
        public ConsentFormFeature consent_form_feature;
        public MultisiteFeature multisite_support_feature;
        public LanguageSupportFeature language_support_feature;
        public Feature white_label_feature;
        public Feature getWhite_label_feature() { return white_label_feature; }
    }

    public static class Feature {
        public Integer status;
        public Integer getStatus() { return status; }
    }

    /**
     * status switches the support add-on on or off. data lists its modules, each with its own
     * module_status and keys, and chatSetting styles the floating chat icon and the settings link.
     */
    public static class CustomerSupportModules {
        public Integer status;
        public List<SupportModule> data;
        public ChatSetting chatSetting;
    }

    public static class SupportModule {
        public Integer module_status;
        public String module;
        public ModuleData module_data;
    }

    /**
     * show_chat_on_all_screen is a boxed flag, and the Android key and app id arrive as strings.
     */
    public static class ModuleData {
        public Integer show_chat_on_all_screen;
        public String android_api_key, android_app_id;
    }

    public static class ChatSetting {
        public Integer showFloatingChatIcon, showChatLinkInSettings;
        public String floatingChatIconName, floatingChatIconType, chatLinkTextInSettings;
        public ColorObject floatingChatIconBgColorObject, floatingChatIconColorObject;
    }

    public static class ConsentFormFeature {
        public Integer status;
        public ConsentData data;
    }

    /**
     * form_bool and the text fields describe the consent form. Its colours come only as
     * ColorObject here, with no string variants.
     */
    public static class ConsentData {
        public Integer form_bool;
        public String layout, headingText, bgImage, disclaimerText, acceptButtonText, closeButtonText, form_title, form_description;
        public ColorObject primaryTextColourObject, secondaryTextColourObject, buttonBgColourObject, buttonTextColourObject;
    }

    /**
     * The multisite add-on: a status, plus the list of connected stores under data.
     */
    public static class MultisiteFeature {
        public Integer status;
        public MultisiteData data;
    }

    public static class MultisiteData { public List<Store> multisite_connected_stores; }

    /** One site of a multi-site app. */
    public static class Store {
        /**
         * These display and launch switches for the store are all boxed Integers that read null
         * when missing.
         */
        public Integer is_parent, showOnFirstLaunch, showOnEveryLaunch, show_app_icon, show_app_name, show_country_flag,
                show_country_name, show_site_url, showLocations, showDistance, isBlackIcon;
        /**
         * client_id and secret are the pair a master token is issued for, one pair per store; the
         * other strings name, locate and label the store.
         */
        public String client_id, secret, country_iso, country_name, app_name, app_id, site_url, user_id, app_icon_image,
                title, layout, locationMarkerImage;
        public MapCoordinates mapCoordinates;
        public ColorObject locationMarkerColorObject, selectedLocationMarkerColorObject;
    }

    /**
     * These are boxed Doubles, so a store without coordinates has a null latitude and longitude.
     */
    public static class MapCoordinates { public Double latitude, longitude; }

    /**
     * Strings say where the icon sets, the consent background, the country flags and the app icon
     * are found, each in its own small holder.
     */
    public static class AwsDirectory {
        public Icons icons;
        public ConsentScreen consent_screen;
        public FlagUrl countriesFlagUrl;
        public AppIcon appIcon;
    }

    public static class Icons { public String regular, bold, light, flaticon; }
    public static class ConsentScreen { public String background; }
    public static class FlagUrl { public String flag_url; }
    public static class AppIcon { public String display; }

    public static class General {
        public String default_language, website_terms_conditions_page_url;
        public Integer force_app_to_update_latest_version;
    }

    /**
     * There are seven permission flags but only five getters, so the two location flags can be
     * read only through their fields. The getters are named like the fields and return the boxed
     * Integer, so they can return null.
     */
    public static class AndroidPermissions {
        public Integer isEnableCameraPermission, isEnableContactsPermission, isEnableMicrophonePermission, isEnablePhotoPermission,
                isEnableVideoPermission, isEnableForgroundLocationPermission, isEnableBackgroundLocationPermission;
        public Integer isEnableCameraPermission() { return isEnableCameraPermission; }
        public Integer isEnableContactsPermission() { return isEnableContactsPermission; }
        public Integer isEnableMicrophonePermission() { return isEnableMicrophonePermission; }
        public Integer isEnablePhotoPermission() { return isEnablePhotoPermission; }
        public Integer isEnableVideoPermission() { return isEnableVideoPermission; }
    }

    /**
     * Layout, image and colour settings for the category screen; columnCount is a boxed Integer
     * and is null when not set.
     */
    public static class CategorySettings {
        public Integer showSearchInHeader, columnCount, showCategoryImage;
        public String layout, imageRatio, imageShape;
        public ColorObject backgroundColorObject, textColorObject, imageOverlayColorObject, tileBackColorObject;
    }

    /**
     * Like CategorySettings, but with only a header search flag, a layout and three ColorObjects.
     */
    public static class TagsSettings {
        public Integer showSearchInHeader;
        public String layout;
        public ColorObject backgroundColorObject, textColorObject, textBgColorObject;
    }

    /**
     * Wraps the Android placements; getAndroid returns null when the android block is absent.
     */
    public static class AppMonetization {
        public AndroidAds android;
        public AndroidAds getAndroid() { return android; }
    }

    /** The ad placements for Android, each with its on/off toggle. */
    public static class AndroidAds {
        /**
         * Each toggle pairs with the list for the same placement: webViewToggle with web_view_ads,
         * pageOrBlogDetailPageToggle with pageOrBlogDetailPageAds, and so on. Only the web view
         * pair has getters.
         */
        public Integer webViewToggle, pageOrBlogDetailPageToggle, blogListsPageToggle, pageListsToggle;
        public List<WebViewAds> web_view_ads, pageOrBlogDetailPageAds, blogListsPageAds, pageListsAds;
        public Integer getWebViewToggle() { return webViewToggle; }
        public List<WebViewAds> getWeb_view_ads() { return web_view_ads; }
    }
}
