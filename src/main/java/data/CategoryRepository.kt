package data

import android.content.Context
import app.jalvovan.android.network.models.AttributeValues
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.settingsResponse.AdsData
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.pagelist.PageListValue
import app.postlist.PostModel
import com.google.gson.Gson
import config.AppConfig
import prefs.PreferenceHelper
import state.AppState

/** The app-wide cache: settings, pages, posts, categories, filter attributes, and the media URLs built from the settings. */
class CategoryRepository {
    var cachedSettings: SettingsResponse? = null
    /**
     * Delegates to cachedSettings, so both names read and write the same value.
     */
    var appSettings by this::cachedSettings
    var pageList = HashMap<String, GetAllPagesResponseList>()
    var pageItems: List<PageListValue>? = null
    var categoriesList: List<PageListValue>? = null
    var attributesById = HashMap<String, AttributeValues>()
    val attributeValues get() = attributesById
    var selectedPostId: String? = null
    var currentSearch = ""
    var publishDateListing = 0
    var authorListing = 0
    var cachedAds: AdsData? = null
    /**
     * Nullable: setPagesById(null) clears it, and postDetails then gives an empty map.
     */
    private var postsById: HashMap<String, GetAllPagesResponseList>? = HashMap()

    val showTitleFlag get() = publishDateListing
    val showAuthorFlag get() = authorListing
    /** The master token the API calls carry. */
    val authToken: String? get() = AppConfig.masterToken
    /** The post being viewed; lists of related posts leave it out. */
    val excludedIds get() = setOfNotNull(selectedPostId)
    val postDetails: Map<String, GetAllPagesResponseList> get() = postsById.orEmpty()
    val pageDetails: Map<String, GetAllPagesResponseList> get() = pageList

    fun getPagesById() = postsById
    fun setPagesById(pages: HashMap<String, GetAllPagesResponseList>?) { postsById = pages }
    fun setSearchText(text: String) { currentSearch = text }
    fun setShowPublishDateListing(value: Int) { publishDateListing = value }
    fun setShowAuthor(value: Int) { authorListing = value }
    fun setSettingsCache(settings: SettingsResponse?) { cachedSettings = settings }
    fun getSettings() = cachedSettings

    /** The settings in memory, else the ones saved by the last settings call; null when there are none. */
    fun loadSettings(context: Context?): SettingsResponse? = cachedSettings ?: context?.let {
        // A saved value that is missing, empty or unreadable gives null instead of throwing. A
        // non-null result is then kept in memory.
        try { Gson().fromJson(PreferenceHelper.getValue(it, "settingsData"), SettingsResponse::class.java) } catch (e: Exception) { null }
    }?.also { cachedSettings = it }
    fun getSettings(context: Context?) = loadSettings(context)

    fun saveCachedAds(context: Context, ads: AdsData) {
        cachedAds = ads
        // Kept in memory and also saved under "cachedAds", so it outlasts the process.
        PreferenceHelper.saveValue(context, Gson().toJson(ads), "cachedAds")
    }

    fun createPostModel() = PostModel()

    /** A media file's URL: kept when absolute, else under the app's folder on the media host. */
    fun getMediaUrl(file: String?): String = when {
        // Null or empty gives "", not a URL.
        file.isNullOrEmpty() -> ""
        file.startsWith("http") -> file
        else -> cachedSettings.let { "${it?.aws_url}/${it?.user_id}/${it?.app_id}/media/$file" }
    }
    fun getImageUrl(file: String?) = getMediaUrl(file)
    fun resolveImageUrl(file: String): String? = getMediaUrl(file)
    fun getAttributeIconUrl(icon: String?): String? = if (icon.isNullOrEmpty()) null else resolveIcon(icon)
    /**
     * A null icon gives the flaticon prefix alone. getAttributeIconUrl filters out null and empty
     * before calling this.
     */
    fun resolveIcon(icon: String?): String = if (icon?.startsWith("http") == true) icon else AppState.flaticonIconUrl + icon.orEmpty()
    /** An author's picture: kept when absolute, else under the author's folder. */
    fun getProfileImageUrl(userId: String, image: String?): String? = when {
        // No image gives null here, where getMediaUrl gives "".
        image.isNullOrEmpty() -> null
        image.startsWith("http") -> image
        else -> "${cachedSettings?.aws_url}/$userId/profile/$image"
    }
    fun resolveThumbnailUrl(userId: String, image: String?) = getProfileImageUrl(userId, image)

    companion object {
        @JvmField var instance: CategoryRepository? = null
        // Created on first call and kept after that. instance can also be set directly, for
        // example to null to start afresh.
        @JvmStatic fun getInstance(): CategoryRepository = instance ?: CategoryRepository().also { instance = it }
        @JvmStatic fun instance() = getInstance()
    }
}
