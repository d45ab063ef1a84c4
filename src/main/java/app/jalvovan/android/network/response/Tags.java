package app.jalvovan.android.network.response;

/** A post tag. */
public class Tags {
    /**
     * id and name are null when absent from the JSON.
     */
    public String id, name;
}
