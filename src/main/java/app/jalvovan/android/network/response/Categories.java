package app.jalvovan.android.network.response;

/** A post category; level is its depth below the top (0) and parent its parent's id. */
public class Categories {
    public String id, name, parent;
    /**
     * Boxed, so it is null when the response omits it.
     */
    public Integer level;
    public Content.Media image;
}
