/*
 * Holds the post display settings parsed from a settings response, with one property per JSON key
 * as named by each SerializedName annotation. Gson fills the properties by reflection. The class
 * itself does no parsing or checking, so numeric flags, image ratios, shapes and margins keep the
 * raw form the server sent.
 */
package app.jalvovan.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use that constructor, which means a key missing from the JSON leaves its default in
 * place: null for most properties, and 1 for the listing publish date, attribute display and
 * center-crop settings. Properties are mutable vars, so later code can overwrite any of these
 * values.
 */
data class PostSettings(
    @SerializedName("show_related_posts")
    var showRelatedPosts: Int? = null,

    @SerializedName("enable_post_search")
    var enablePostSearch: Int? = null,

    @SerializedName("enable_web_view_interface_bool")
    var enableWebViewInterfaceBool: Int? = null,

    @SerializedName("posts_view_style")
    var postsViewStyle: String? = null,

    @SerializedName("show_additional_information_bool")
    var showAdditionalInformationBool: Int? = null,

    @SerializedName("show_categories")
    var showCategories: Int? = null,

    @SerializedName("show_tags")
    var showTags: Int? = null,

    @SerializedName("show_author")
    var showAuthor: Int? = null,

    @SerializedName("show_publish_date")
    var showPublishDate: Int? = null,

    @SerializedName("show_publish_date_for_listing")
    var showPublishDateListing: Int = 1,

    @SerializedName("related_to")
    var relatedTo: String? = null,

    @SerializedName("show_attributes_on_detail_page")
    var showAttributesOnDetailPage: Int = 1,

    @SerializedName("show_attributes_terms_as_list_on_detail_page")
    var showAttributesTermsAsListOnDetailPage: Int? = 1,

    @SerializedName("image_ratio_on_post_listing_page")
    var imageRatioOnPostListingPage: String? = null,

    @SerializedName("image_ratio_on_post_detail_page")
    var imageRatioOnPostDetailPage: String? = null,

    @SerializedName("image_shape_on_post_listing_page")
    var imageShapeOnPostListingPage: String? = null,

    @SerializedName("image_shape_on_post_detail_page")
    var imageShapeOnPostDetailPage: String? = null,

    @SerializedName("show_center_crop_images_on_post_listing_page")
    var showCenterCropImagesOnPostListingPage: Int? = 1,

    @SerializedName("show_center_crop_images_on_post_detail_page")
    var showCenterCropImagesOnPostDetailPage: Int? = 1,

    @SerializedName("section_top_margin_on_post_detail_page")
    var sectionTopMarginOnPostDetailPage: String? = null,

    @SerializedName("section_bottom_margin_on_post_detail_page")
    var sectionBottomMarginOnPostDetailPage: String? = null,

    @SerializedName("section_left_margin_on_post_detail_page")
    var sectionLeftMarginOnPostDetailPage: String? = null,

    @SerializedName("section_right_margin_on_post_detail_page")
    var sectionRightMarginOnPostDetailPage: String? = null

)
