package app.jalvovan.android.network.response;

import java.util.ArrayList;
import java.util.List;

/** One page of posts, with the filter attributes (categories, tags, ...) that apply to them. */
public class GetAllPostResponse {
    /**
     * Has no initializer, so it is null when omitted, unlike attributes.
     */
    public List<GetAllPagesResponseList> listposts;
    public List<Attribute> attributes = new ArrayList<>();

    public static class Attribute {
        public String id, label, icon_name;
        public ArrayList<Values> values = new ArrayList<>();
    }
}
