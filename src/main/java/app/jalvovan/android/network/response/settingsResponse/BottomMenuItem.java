package app.jalvovan.android.network.response.settingsResponse;

/** One item of the bottom menu; item_type says what it opens. */
public class BottomMenuItem {
    public Integer status, item_position, is_default;
    /**
     * Both individual_selected_item_id and invidual_selected_item_id are mapped, and each is
     * filled only from its own JSON key.
     */
    public String item_name, item_type, item_icon, item_icon_type, item_icon_flaticon_color, web_view_url,
            individual_selected_item_id, invidual_selected_item_id;
}
