package app.jalvovan.android.network.response;

import java.util.List;

/** One page of tags. */
public class TagsResponse {
    /**
     * No initializer, so null rather than empty when the field is missing.
     */
    public List<Tags> tagsList;
}
