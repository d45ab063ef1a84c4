/*
 * Describes a page or post as plain public fields, with nested holders for its author, its
 * attributes and their terms. The lists start out empty rather than null, although anything that
 * assigns them can still set them to null.
 */
package app.jalvovan.android.network.response;

import java.util.ArrayList;
import java.util.List;

/** A page or a post: its fields, content blocks and, for posts, categories, tags, author and attributes. */
public class GetAllPagesResponseList {
    public String id, title, status, parent, createdAt, description, sourceFile, relatedTo;
    /**
     * The show flags and overridePostMaster are boxed Integers and may be null, while isFeatured
     * is a primitive that starts out false.
     */
    public Integer level, overridePostMaster, showCategories, showTags, showAuthor, showRelatedPost, showPublishDate;
    public boolean isFeatured;
    public ArrayList<Content> content = new ArrayList<>();
    public List<Categories> categories = new ArrayList<>();
    public List<Tags> tags = new ArrayList<>();
    public AuthorData authorData;
    public List<AttributeData> attributesData = new ArrayList<>();

    public static class AuthorData {
        public String id, name, userId, profileImage;
    }

    public static class AttributeData {
        public String id, identifier, label, attributeIconName, deletedAt;
        public List<Term> terms = new ArrayList<>();
    }

    public static class Term {
        public String id, identifier, label, deletedAt;
    }
}
