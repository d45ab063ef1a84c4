package app.jalvovan.android.network.response;

/** One value of a filter attribute (a category, a tag or a term). */
public class Values {
    /**
     * Both fields are plain strings and stay null when the JSON leaves them out.
     */
    public String id, name;
}
