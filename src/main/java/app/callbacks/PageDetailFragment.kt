/*
 * Shows one CMS page or blog post as a scrolling list of typed items built from a
 * GetAllPagesResponseList. onViewCreated reads the pageId, postId and fromPost arguments and first
 * looks for a response already held by CategoryRepository. If there is none, loadPage or loadPost
 * starts a view model coroutine, and the pageDetailResult or postDetailResult observers convert
 * the result and call renderContent. renderContent calls readPostSettings to fix the display
 * flags, maps each active content block to a PageItem in an ItemCache, hands that cache to
 * custPagesView, and can start a related-posts query through loadPostsSorted. Taps reported back
 * by the view (openPage, showDetail, showDialog, openGallery, showMessage) open new fragments or
 * activities, and all of these steps share the flag fields and pageResponse.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.jalvovan.android.network.models.AttributeValues
import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.Content
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.settingsResponse.PostSettings
import app.jalvovan.android.network.response.settingsResponse.WebViewAds
import app.jalvovan.android.ui.activities.GalleryActivity
import app.jalvovan.android.ui.activities.HomeActivity
import app.base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import app.jalvovan.android.databinding.PageDetailBinding
import data.CategoryRepository
import core.ApiServiceFactory
import data.PagesState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.launch
import app.postlist.PostListListener
import logging.AppLog
import app.sort.MenuItem
import app.pagelist.ItemCache
import app.pagelist.PageItem
import app.pagelist.PageNode
import app.pagelist.PageViewCallbacks
import app.postlist.PostModel
import splash.repository.SplashRepository
import app.theme.ThemeManager
import splash.SplashGetPagesDetailsCoroutine
import splash.SplashGetPostDetailsCoroutine
import splash.SplashViewModel
import callbacks.PagingCallback

class PageDetailFragment : BaseFragment<PageDetailBinding>(), PageViewCallbacks, PagingCallback {

    /**
     * Filled from the repository cache in onViewCreated or by the two observers. readPostSettings
     * reads this field, not the argument given to renderContent, so the field must hold the
     * response being rendered before renderContent runs.
     */
    var pageResponse: GetAllPagesResponseList? = null
    /**
     * Taken from the "pageId" argument; onRetry and onViewCreated try this before postId, and it
     * is later replaced by the rendered response's id.
     */
    private var pageId: String? = null
    private var postId: String? = null
    /**
     * Set from the "fromPost" argument; it selects the post-only behaviour: a post heading,
     * gallery posts, tags, section margins, attribute settings and related posts.
     */
    private var fromPost = false

    /**
     * Read from the "CMS_SHARED_PREFERENCES" file under "masterToken", with "0" returned when no
     * value is stored.
     */
    private var masterToken: String? = null

    /**
     * Filled by readPostSettings when relatedTo is "categories" or "tags"; loadPostsSorted joins
     * these ids with commas into query filters.
     */
    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null


    /**
     * The show flags start false; readPostSettings can turn them on from the global post settings
     * and then reassigns all of them from the response when overridePostMaster is in effect.
     */
    private var showCategories = false
    private var showTags = false
    private var showAuthor = false
    private var showRelatedPosts = false
    private var showPublishDate = false
    private var relatedTo:String? = null
    /**
     * Starts as an empty map; findAttribute fills it from CategoryRepository on the first lookup
     * that finds it empty.
     */
    private var attributeValues:HashMap<String, AttributeValues>? = HashMap()

    // 1 = ascending, 2 = descending, 3 = featured
    private var sortOrder = 2

    /**
     * One map reused by every loadPostsSorted call; keys are only added or overwritten, so an
     * entry such as the featured filter stays once it has been set.
     */
    private var queryParams = HashMap<String, String>()

    /**
     * The initial true is only seen before readPostSettings runs, since that method reassigns it
     * from the response.
     */
    private var overridePostMaster = true

    /**
     * Only assigned when relatedTo is "authors"; loadPostsSorted then adds it as the "author"
     * parameter.
     */
    private var authorId:String? = null
    /**
     * Both attribute flags come from the post settings in onViewCreated and are applied only when
     * fromPost is set, so pages keep false and leave attribute blocks out.
     */
    private var showAttributesOnDetailPage = false
    private var showAttributeTermsAsList = false
    /**
     * Set to true by the post observer; it switches attribute validation in renderContent from
     * lookups in the repository's attribute map to the deletedAt checks on the response data.
     */
    private var attributesLoaded = false
    private var topAdView: LinearLayout? = null
    /**
     * Image shape and center crop come from the post settings for posts only; pages pass the empty
     * default to image and gallery items.
     */
    private var imageShape: String? = ""
    private var showCenterCropImages : Boolean = false

    /**
     * Defaults 16, 16, 0 and 16, used by renderContent only for posts, where onViewCreated may
     * replace them from settings.
     */
    private var sectionLeftMargin = 16
    private var sectionRightMargin = 16
    private var sectionTopMargin = 0
    private var sectionBottomMargin = 16

    /**
     * Opens FullViewFragment with the given URL under the "DataUrl" argument.
     */
    override fun showMessage(dataUrl: String) {
        val myFragment: Fragment = FullViewFragment()
        val args = Bundle()
        args.putString("DataUrl", dataUrl)
        myFragment.arguments = args
        addFragment(myFragment)
    }

    /**
     * Passes false for attachToParent, so the fragment framework attaches the returned root view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageDetailBinding {
        return PageDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the SplashRepository over a newly created API service.
     */
    override fun createRepository(): SplashRepository {
        val apiService = ApiServiceFactory.create()
        return SplashRepository(apiService)
    }

    override fun initViewModel() {
    }

    override fun onPostLoaded(response: GetAllPagesResponseList) {
    }

    companion object {
        const val PLACEHOLDER_CODE = 0
    }

    /**
     * Returns a PageNode from the cached attribute map: with valId null it builds an attribute
     * node holding the attribute's label and raw icon name; with valId set it scans that
     * attribute's terms and returns a node named after the first term whose id matches. For
     * example, findAttribute("7", null) gives the label of attribute "7", and findAttribute("7",
     * "12") gives the name of term "12" under it. It returns null when nothing matches, and also
     * when an exception is caught.
     */
    fun findAttribute(attrId: String?, valId: String?) : PageNode?{
        var node: PageNode? = null
        try {
            // The repository map is copied in lazily, so while it is still empty every call
            // retries the fetch.
            if(attributeValues!!.size == 0){
                attributeValues = CategoryRepository.instance!!.attributeValues
            }

            if(attributeValues!!.size > 0) {
                // An attribute-only lookup needs valId to be null; a non-null valId always goes to
                // the term search.
                if(attrId != null && attributeValues!!.containsKey(attrId) && valId == null){
                    val attribute = attributeValues!![attrId]
                    node = PageNode()
                    node.name = attribute?.aLabel
                    node.setIconPath(attribute?.aIconName)
                }else if(valId != null && attributeValues!!.containsKey(attrId)){
                    val attribute = attributeValues!![attrId]
                    // A null term list makes the !! throw; the catch below turns that into a null
                    // result.
                    for (term in attribute?.attributeList!!) {
                        if (term.id == valId) {
                            node = PageNode()
                            node.name = term.name
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return node
    }

    /**
     * The layout argument must be non-null because of the !!; it is made non-scrolling and
     * disabled. requireActivity throws if the fragment is not attached to an activity.
     */
    override fun addItemView(name: String?, iconId: String?, type: PageItem.ItemType, categoryItem: LinearLayout?) {
        AppLog.debug("Base Library", "Inside the PageDetail")
        categoryItem!!.isNestedScrollingEnabled = false
        categoryItem.isEnabled = false

        requireActivity()
    }


    /**
     * Shows the loading state, checks connectivity and, when online, starts the page-details
     * coroutine; with no connection it shows the timeout view, from which onRetry calls this
     * method again.
     */
    fun loadPage(pageId: String) {
        masterToken = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("masterToken", "0").toString()
        binding.custPagesView.showLoading()
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        // Only networks with a Wi-Fi or cellular transport count as connected; a network with
        // neither, such as Ethernet, or no active network at all, leads to the timeout view.
        val isConnected = when {
            activeNetwork != null -> {
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                networkCapabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false
            }
            else -> false
        }
        if (isConnected) {
            // Runs in viewModelScope, so the request is bound to the view model's lifetime rather
            // than to this view.
            viewModel.viewModelScope.launch(block = SplashGetPagesDetailsCoroutine(viewModel, masterToken ?: "", pageId, null))
        } else {
            binding.custPagesView.showTimeout()
        }

    }

    override fun onFilterLoaded(filter: ValueListFilter) {
    }

    override fun clearPosts() {}

    /**
     * Builds the query for the related-posts list from the ids, sort order and author that
     * readPostSettings resolved, hands the map to the view model, and collects relatedPostsFlow.
     * renderContent calls it only when showRelatedPosts and fromPost are both set.
     */
    fun loadPostsSorted() {
        masterToken = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("masterToken", "0").toString()

        // The stored default is "0", so only a stored empty token stops the query here.
        if(masterToken!!.isEmpty()){
            return
        }
        // Joins the ids with commas: ["4", "9"] gives "4" after the first pass and "4,9" after the
        // second. A null or empty list leaves the string empty, and then no category filter is
        // added.
        var catId = ""
        categoryIds?.let { catIds ->
            for (i in catIds.indices) {
                catId = if (i == 0) catIds[i] else "$catId,${catIds[i]}"
            }
        }

        var tagId = ""
        tagIds?.let { tagIds ->
            for (i in tagIds.indices) {
                tagId = if (i == 0) tagIds[i] else "$tagId,${tagIds[i]}"
            }
        }

        // sortOrder starts at 2 and readPostSettings can only change it to 3, so within this class
        // the throwing branch is reached only if another value is assigned elsewhere.
        val sort = when (sortOrder) {
            1 -> "asc"
            2 -> "desc"
            3 -> "featured"
            else -> throw NoWhenBranchMatchedException()
        }

        if(sortOrder == 3){
            queryParams["filter[is_featured]"] = "1"
        }

        queryParams["sorting"] = sort
        queryParams["search"] = ""
        // Always asks for the first page of 20 results with an empty search.
        queryParams["limit"] = 20.toString()
        queryParams["skip"] = 0.toString()

        if(catId.isNotEmpty()){
            queryParams["filter[category]"] = catId
        }

        if(tagId.isNotEmpty()){
            queryParams["filter[post_tag]"] = tagId
        }

        authorId?.let {queryParams["author"] = it}

        viewModel.queryParams = queryParams

        // Records the current postId on the shared repository before collection starts.
        CategoryRepository.instance!!.selectedPostId = postId


        // Each call starts another collector on the view's lifecycle scope, which ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.relatedPostsFlow
                .collect(RelatedPostsCollector(this@PageDetailFragment))
        }
    }

    /**
     * Same connectivity check and fallback as loadPage, but the token is kept in a local instead
     * of the field, and loading is not shown here; both callers show it before calling.
     */
    fun loadPost(pageId: String) {
        val masterToken = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("masterToken", "0").toString()
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val isConnected = when {
            activeNetwork != null -> {
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                networkCapabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                } ?: false
            }
            else -> false
        }
        if (isConnected) {
            // The result is handled by the postDetailResult observer registered in onViewCreated,
            // which also sets attributesLoaded.
            viewModel.viewModelScope.launch(block = SplashGetPostDetailsCoroutine(viewModel, masterToken, pageId, null))
        } else {
            binding.custPagesView.showTimeout()
        }

    }


    /**
     * Does nothing for a null response. Otherwise it reads the settings, sorts the content,
     * converts each block with status 1 into one or more PageItems stored under consecutive
     * indexes, adds a tag list for posts, passes the cache to the view and may start related
     * posts.
     */
    @SuppressLint("SimpleDateFormat")
    fun renderContent(pageResponse: GetAllPagesResponseList?) {
        if (pageResponse != null) {
            readPostSettings()
            val itemCache = ItemCache()
            // This is the response's own list, and sortWith sorts it in place, so the response
            // object keeps the new order.
            val items = pageResponse.content

            try {
                // Lists of zero or one item are not sorted; a comparator failure is logged, and
                // rendering goes on with the list as it stands.
                if(items.size > 1) {
                    items.sortWith(ContentOrderComparator())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // pos walks the source list while index counts the items written. They drift apart
                // when a block is skipped or emits two items: for a post with [title, paragraph],
                // index 0 gets the POST_HEADING, index 1 the blank TITLE and index 2 the TEXT
                // item.
                val size = items.size
                var pos = 0
                var index = 0
                while (pos < size) {
                    val cachedItems = itemCache.items
                    val item: Content = items[pos]
                    // Blocks whose status is not 1 are skipped, but they still advance pos, which
                    // matters for the feature-image check below.
                    if(item.status == 1) {
                        var pageItem = PageItem()
                        // Attributes are left out entirely when the settings hide them
                        var addItem = true
                        // There is no else branch, so an unrecognised itemType still adds a
                        // PageItem with no type set.
                        when (item.itemType) {
                            "vimeo_video" -> {
                                // Vimeo and Facebook videos both reuse the YOUTUBE_VIDEO type and
                                // differ only in the embed URL built here.
                                pageItem.setItemType(PageItem.ItemType.YOUTUBE_VIDEO)
                                pageItem.setItemUrl("https://player.vimeo.com/video/" + item.value
                                    ?.vimeoVideo?.videoId)
                            }
                            "banner_ad" -> {
                                pageItem.setItemType(PageItem.ItemType.BANNERADS)
                                pageItem.setAdId(item.value?.adID ?: "")
                                pageItem.setAdName(item.value?.adName ?: "")

                            }
                            "button" -> {
                                // For both colours a brush from the colour object's app_data is
                                // used first, then the plain colour string; when neither is
                                // present no colour is set.
                                pageItem.setItemType(PageItem.ItemType.BUTTON)
                                pageItem.setItemText(item.value?.button?.text ?: "")
                                //Button Color
                                if (item.style?.buttonColorObject != null && item.style?.buttonColorObject?.app_data != null)

                                    pageItem.setButtonColor(ThemeManager.createBrush(item.style?.buttonColorObject?.app_data!!))
                                else if (item.style?.buttonColor != null)
                                    pageItem.setButtonColor(ThemeManager.createSolidBrush(item.style?.buttonColor!!))
                                //Button Text Color
                                if (item.style?.textColorObject != null && item.style?.textColorObject?.app_data != null)

                                    pageItem.setTextColor(ThemeManager.createGradient(item.style?.textColorObject?.app_data!!))
                                else if (item.style?.textColor != null)
                                    pageItem.setTextColor(ThemeManager.createSolidBrush(item.style?.textColor!!))

                                //Button Click
                                pageItem.setItemUrl(item.value?.button?.link)
                                pageItem.setLinkTarget(item.value?.button?.target)
                            }
                            "facebook_video" -> {
                                pageItem.setItemType(PageItem.ItemType.YOUTUBE_VIDEO)
                                pageItem.setItemUrl("https://www.facebook.com/plugins/video.php?href=" + item.value
                                    ?.facebookVideo?.videoUrl)
                            }
                            "spacer" -> {
                                pageItem.setItemType(PageItem.ItemType.SPACER)
                                pageItem.setItemHeight(item.style?.height)
                            }
                            "youtube_video" -> {
                                pageItem.setItemType(PageItem.ItemType.YOUTUBE_VIDEO)
                                // A missing YouTube id gives an empty URL rather than a
                                // prefix-only URL.
                                if (item.value
                                        ?.youtubeVideo?.videoId != null
                                ) pageItem.setItemUrl("https://www.youtube.com/embed/" + item.value
                                    ?.youtubeVideo?.videoId) else pageItem.setItemUrl("")
                            }
                            "gallery" -> {
                                // Posts use GALLERYPOSTS; when the gallery value is null, only the
                                // type is set and the item carries no images, columns or ratio.
                                pageItem.setItemType(PageItem.ItemType.GALLERY)
                                if (fromPost) {
                                    pageItem.setItemType(PageItem.ItemType.GALLERYPOSTS)
                                }
                                val galleryImages: MutableList<String> = ArrayList()

                                val gallery = item.value?.gallery
                                if (gallery != null) {
                                    for (i in gallery.indices) {

                                        // Entries without a source file are dropped, so the image
                                        // list can be shorter than the gallery.
                                        if (gallery[i].sourceFile != null) galleryImages.add(
                                            CategoryRepository.instance!!.getMediaUrl(
                                                gallery[i].sourceFile ?: ""
                                            )
                                        )
                                    }
                                    pageItem.setGalleryImages(galleryImages)
                                    pageItem.setColumns(item.style?.column)
                                    pageItem.setAspectRatio(item.style?.aspectRatio)
                                    pageItem.setImageShape(imageShape)
                                    pageItem.setCenterCrop(showCenterCropImages)
                                }

                            }
                            "code" -> {
                                pageItem.setItemType(PageItem.ItemType.CODE)
                                pageItem.setItemText(item.value?.code?.text ?: "")
                            }
                            "attribute" -> {

                            // When attributes are hidden the block is dropped entirely. When they
                            // are shown, attributes and terms are checked in one of two ways:
                            // before post details arrive (attributesLoaded false), an entry is
                            // kept only if findAttribute finds it in the repository's map and the
                            // cached node is used; after they arrive, an entry is kept when its
                            // deletedAt is null and the response's label is used.
                            if (showAttributesOnDetailPage) {

                                pageItem.setItemType(PageItem.ItemType.ATTRIBUTES)

                                // The list comes from the whole response, not from this content
                                // block, so every attribute block shows the same full set.
                                val attributeList = pageResponse.attributesData

                                val pageNodes = ArrayList<PageNode>()

                                // Becomes true once any kept attribute has an icon; it is passed
                                // to the item through setAttributesAdded.
                                var isAttrAdded = false

                                for (i in attributeList.indices) {

                                    var isValid = false

                                    var cachedAttribute: PageNode? = null

                                    if (!attributesLoaded) {
                                        //Check from cache
                                        cachedAttribute = findAttribute(attributeList[i].id,null)
                                        if (cachedAttribute != null) {
                                            isValid = true
                                        }
                                    } else {
                                        //Attributes came with the post details
                                        if (attributeList[i].deletedAt == null) {
                                            isValid = true
                                        }
                                    }

                                    if (isValid) {

                                        var attributeNode = PageNode()

                                        // cachedAttribute is null exactly on the attributesLoaded
                                        // path, because the cache path keeps an attribute only
                                        // when a node was found.
                                        if (cachedAttribute == null){

                                            attributeNode.setLabel(attributeList[i].label)

                                            if (!attributeList[i].attributeIconName.isNullOrEmpty()) {
                                                attributeNode.setIconPath(CategoryRepository.instance!!.getAttributeIconUrl(attributeList[i].attributeIconName))
                                                AppLog.debug("CustomApp", "----- " + CategoryRepository.instance!!.getAttributeIconUrl(attributeList[i].attributeIconName))
                                                isAttrAdded = true
                                            } else {
                                                attributeNode.setIconPath(null)
                                            }
                                        }else{
                                            // The cached node holds an icon name, which is
                                            // converted to a URL here. Each findAttribute call
                                            // builds a new node, so rewriting it does not touch
                                            // the repository map.
                                            if (cachedAttribute.getIconPath().isNullOrEmpty()) {
                                                cachedAttribute.setIconPath(null)
                                            } else {
                                                cachedAttribute.setIconPath(CategoryRepository.instance!!.getAttributeIconUrl(cachedAttribute.getIconPath()))
                                                AppLog.debug("CustomApp", "----- " + CategoryRepository.instance!!.getAttributeIconUrl(attributeList[i].attributeIconName))
                                                isAttrAdded = true
                                            }
                                            attributeNode = cachedAttribute
                                        }

                                        val terms = attributeList[i].terms
                                        val termNodes = ArrayList<PageNode>()

                                       var cachedTerm:PageNode? = null

                                        // An attribute whose terms all fail the check is still
                                        // added, with an empty term list.
                                        for (j in terms.indices) {

                                            var isValid = false

                                            if (attributesLoaded) {
                                                //Terms came with the post details
                                                if (terms[j].deletedAt == null) {
                                                    isValid = true
                                                }
                                            } else {
                                                //Check from cache
                                                cachedTerm = findAttribute(attributeList[i].id, terms[j].id)
                                                if (cachedTerm != null) {
                                                    isValid = true
                                                }
                                            }

                                            if (isValid) {
                                                var termNode = PageNode()
                                                // cachedTerm is only assigned in the cache branch.
                                                // With attributesLoaded it stays null, and the term
                                                // label from the response is used.
                                                if (cachedTerm != null){
                                                    termNode = cachedTerm
                                                }else{
                                                    val termLabel = terms[j].label
                                                    termNode.setLabel(termLabel)
                                                }

                                                termNodes.add(termNode)
                                            }

                                        }
                                        attributeNode.setTerms(termNodes)
                                        pageNodes.add(attributeNode)
                                    }

                                }

                                pageItem.setAttributes(pageNodes)
                                pageItem.setShowAsList(showAttributeTermsAsList)
                                pageItem.setAttributesAdded(isAttrAdded)

                            } else {
                                addItem = false
                            }

                            }
                            "image" -> {
                                // pos counts positions in the sorted list, including skipped
                                // blocks, so on a page the image that sorts second becomes the
                                // feature image: with [heading, image], the image at pos 1 gets
                                // FEATURE_IMAGE, while on a post every image is IMAGE.
                                try {
                                    if (pos == 1 && !fromPost) {
                                        pageItem.setItemType(PageItem.ItemType.FEATURE_IMAGE)
                                    } else {
                                        pageItem.setItemType(PageItem.ItemType.IMAGE)
                                    }

                                    pageItem.setImageUrl(CategoryRepository.instance!!.getMediaUrl(
                                        item.value?.image?.sourceFile
                                    ))
                                    AppLog.debug("CustomApp", CategoryRepository.instance!!.getMediaUrl(
                                        item.value?.image?.sourceFile
                                    ))
                                    pageItem.setAspectRatio(item.style?.aspectRatio)
                                    pageItem.setImageShape(imageShape)
                                    pageItem.setCenterCrop(showCenterCropImages)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            "title" -> {
                                // Pages get one TITLE item. Posts first store a POST_HEADING
                                // carrying date, featured flag, author and categories at the
                                // current index, then replace pageItem with a TITLE whose text is
                                // empty, which the addItem step stores after it.
                                pageItem.setItemType(PageItem.ItemType.TITLE)
                                if (!fromPost) {
                                    pageItem.setItemText(item.value?.title?.text ?: "")
                                }else{
                                    val titleHeading = PageItem()
                                    titleHeading.setItemType(PageItem.ItemType.HEADING)
                                    titleHeading.setItemText(item.value?.title?.text ?: "")

                                    try {
                                        val postHeading = PageItem()

                                        val createdAt = pageResponse.createdAt
                                        @SuppressLint("SimpleDateFormat") val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                        var formattedPublishDate: String? = null
                                        // Every "Z" is replaced by "+0000" so that the trailing
                                        // UTC marker matches the numeric offset expected by the Z
                                        // pattern letter. A null createdAt reaches parse as null
                                        // and throws, and a value without milliseconds throws a
                                        // ParseException; either way the catch below skips the
                                        // POST_HEADING and only the blank TITLE is added.
                                        val date: Date? = isoFormat.parse(createdAt?.replace("Z", "+0000"))
                                        // The output pattern ends with a space and uses the
                                        // default locale's month abbreviations.
                                        val dateFormat: DateFormat = SimpleDateFormat("d MMM yyyy ")
                                        if(date!=null) {
                                            formattedPublishDate = dateFormat.format(date)
                                        }

                                        postHeading.setItemType(PageItem.ItemType.POST_HEADING)
                                        postHeading.setItemText(item.value?.title?.text ?: "")

                                        postHeading.setFeatured(pageResponse.isFeatured)

                                        if(showPublishDate) {
                                            postHeading.setPublishDate(formattedPublishDate)
                                        }

                                        // The author name is set only when non-empty, but the
                                        // profile image URL is set whenever authorData exists,
                                        // with an empty user id when it is missing.
                                        if (showAuthor) {
                                            try {
                                                pageResponse.authorData?.let { author ->
                                                    author.name?.let { name ->
                                                        if (name.isNotEmpty()) {
                                                            postHeading.setAuthorName(name)
                                                        }
                                                    }

                                                    postHeading.setImageUrl(
                                                        CategoryRepository.instance!!.getProfileImageUrl(
                                                            author.userId ?: "",
                                                            author.profileImage
                                                        )
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        if(showCategories) {
                                            if (pageResponse.categories.size > 0) {
                                                val menuItems = ArrayList<MenuItem>()
                                                for (category in pageResponse.categories) {
                                                    val categoryItem = MenuItem()
                                                    categoryItem.setName(category.name)
                                                    categoryItem.setId(category.id)
                                                    menuItems.add(categoryItem)

                                                }
                                                postHeading.setCategories(menuItems)
                                            }
                                        }
                                        cachedItems[index] = postHeading
                                        index++
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // The heading stays in the cache even if building it failed
                                    // partway, because the blank TITLE replacing it is added in
                                    // every case.
                                    pageItem = PageItem()
                                    pageItem.setItemType(PageItem.ItemType.TITLE)
                                    pageItem.setItemText("")
                                }
                            }
                            "custom_video" -> {
                                pageItem.setItemType(PageItem.ItemType.VIDEO)
                                // An uploaded video file takes priority over an external video
                                // URL; with neither, the URL is empty.
                                pageItem.setItemUrl(
                                    if (item.value
                                            ?.customVideo?.videoSourceFile != null
                                    ) CategoryRepository.instance!!.getMediaUrl(
                                        item.value?.customVideo?.videoSourceFile?.sourceFile ?: ""
                                    ) else item.value
                                        ?.customVideo?.videoSourceUrl?.sourceFile ?: ""
                                )
                                pageItem.setImageUrl(
                                    if (item.value
                                            ?.customVideo?.imageThumbNail?.sourceFile != null
                                    ) CategoryRepository.instance!!.getMediaUrl(
                                        item.value?.customVideo?.imageThumbNail?.sourceFile ?: ""
                                    ) else ""
                                )



                                // Width and height are parsed only when a height is given, and a
                                // missing width then becomes 0. A non-numeric value throws
                                // NumberFormatException, which the outer catch takes, ending the
                                // loop; items stored so far are still shown.
                                if(!item.style?.height.isNullOrEmpty()){
                                    pageItem.setVideoHeight((item.style?.height?.toInt() ?: 0).toFloat())
                                    pageItem.setVideoWidth((item.style?.width?.toInt() ?: 0).toFloat())
                                }else{
                                    pageItem.setVideoHeight(0.0f)
                                    pageItem.setVideoWidth(0.0f)
                                }

                                AppLog.debug("CustomApp", CategoryRepository.instance!!.getMediaUrl(
                                    item.value?.customVideo?.imageThumbNail?.sourceFile ?: ""
                                ))
                                AppLog.debug("CustomApp", CategoryRepository.instance!!.getMediaUrl(
                                    item.value?.customVideo?.videoSourceFile?.sourceFile ?: ""
                                ))
                            }
                            "heading" -> {
                                pageItem.setItemType(PageItem.ItemType.HEADING)
                                pageItem.setItemText(item.value?.heading?.text ?: "")

                                // Any other or missing textAlign value leaves the alignment unset.
                                when(item.style?.textAlign ?: ""){
                                    "center" -> pageItem.setTextAlignment(3)
                                    "left" -> pageItem.setTextAlignment(2)
                                    "right" -> pageItem.setTextAlignment(1)
                                }
                            }
                            "custom_ad" -> {
                                pageItem.setItemType(PageItem.ItemType.CUSTOMADS)
                                pageItem.setAdId(item.value?.adID ?: "")
                                pageItem.setAdName(item.value?.adName ?: "")
                            }
                            "separator" -> {
                                pageItem.setItemType(PageItem.ItemType.SEPARATOR)
                                pageItem.setItemHeight(item.style?.height)
                                // Uses the same precedence as the button colours: the colour
                                // object's app_data first, then the plain colour string.
                                if (item.style?.colorObject != null && item.style?.colorObject?.app_data != null)

                                    pageItem.setSeparatorColor(ThemeManager.createBrush(item.style?.colorObject?.app_data!!))
                                else if (item.style?.color != null)
                                    pageItem.setSeparatorColor(ThemeManager.createSolidBrush(item.style?.color!!))
                            }
                            "paragraph" -> {
                                try {
                                    pageItem.setItemType(PageItem.ItemType.TEXT)
                                    // The empty-tag removals run first, so
                                    // "<p><strong></strong></p>" becomes "<p></p>", which none of
                                    // the later patterns turn into a break.
                                    val paragraph = item.value?.paragraph?.text ?: ""
                                    // Drop empty formatting tags and turn empty paragraphs into line breaks
                                    pageItem.setItemText(
                                        paragraph.replace("<strong></strong>", "")
                                            .replace("<em></em>", "")
                                            .replace("<p><br></p>", "<br>")
                                            .replace("<p><em><br></em></p>", "<br>")
                                            .replace("<p><em><strong><br></strong></em></p>", "<br>")
                                            .replace("<p><strong><em><br></em></strong></p>", "<br>")
                                            .replace("<p><strong><br></strong></p>", "<br>")
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Only hidden attribute blocks set this to false; pos still advances, but
                        // index does not.
                        if (addItem) {
                            cachedItems[index] = pageItem
                            index++
                        }
                     }
                    pos++

                }

                // Tags go after all content at the next free index, and only for posts that have
                // at least one tag.
                if (showTags && fromPost) {
                    val tagItem = PageItem()
                    if (pageResponse.tags.size > 0) {
                        val tagList = ArrayList<MenuItem>()
                        for (tag in pageResponse.tags) {
                            val tagDetails = MenuItem()
                            tagDetails.setName(tag.name)
                            tagDetails.setId(tag.id)
                            tagList.add(tagDetails)
                        }
                        tagItem.setItemType(PageItem.ItemType.TAG_LIST)
                        tagItem.setTags(tagList)
                        AppLog.debug("CustomApp", "Tag added --- $index")
                        itemCache.items[index] = tagItem
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.custPagesView.hideLoading()
            }
            binding.custPagesView.setViewAdapter(itemCache)

            // Pages keep the view's own margins; only posts get the values read in onViewCreated.
            if (fromPost) {
                //Section margins on the post detail page
                binding.custPagesView.setSectionMargins(
                    sectionLeftMargin,
                    sectionRightMargin,
                    sectionTopMargin,
                    sectionBottomMargin
                )
            }
            binding.custPagesView.showContent()

            // The listener is registered before loadPostsSorted starts collecting. Every render of
            // a post with related posts enabled starts another collector.
            if (showRelatedPosts && fromPost) {
                viewModel.setPostListener(this)
                binding.custPagesView.enableRelatedPosts()
                loadPostsSorted()
            }

            binding.custPagesView.hideLoading()

        }

    }

    /**
     * Used by the observers when a result is empty, fails or is an error state, so those cases end
     * on the content view instead of the timeout view.
     */
    fun showContent() {
        binding.custPagesView.hideLoading()
        binding.custPagesView.showContent()
    }

    /**
     * Resolves the display flags in two layers: global post settings can only switch flags on, and
     * when the response's overridePostMaster is 1 every flag is reassigned from the response, both
     * on and off. For example, global showTags 1 with override 0 shows tags, while override 1 with
     * the response's showTags 0 hides them. relatedTo then decides how related posts are queried.
     */
    fun readPostSettings() {

        try {
            val pageSettings: PostSettings? = CategoryRepository.instance!!.getSettings(requireContext())?.post_settings
            pageSettings?.let {
                if (pageSettings.showCategories == 1) {
                    showCategories = true
                }
                if (pageSettings.showTags == 1) {
                    showTags = true
                }
                if (pageSettings.showAuthor == 1) {
                    showAuthor = true
                }
                if (pageSettings.showRelatedPosts == 1) {
                    showRelatedPosts = true
                }
                if (pageSettings.showPublishDate == 1) {
                    showPublishDate = true
                }
                pageSettings.relatedTo?.let { relatedTo = it }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Becomes false whenever the response is null or its value is anything other than 1.
            overridePostMaster = pageResponse?.overridePostMaster == 1
        }catch (e: Exception) {
            e.printStackTrace()
        }

        if(overridePostMaster){
            showCategories = pageResponse?.showCategories == 1

            showTags = pageResponse?.showTags == 1

            showAuthor = pageResponse?.showAuthor == 1

            showRelatedPosts = pageResponse?.showRelatedPost == 1

            showPublishDate = pageResponse?.showPublishDate == 1

            pageResponse?.relatedTo?.let { relatedTo = it }

        }

        // relatedTo keeps its earlier value when both sources give null, because it is only
        // assigned through let.
        relatedTo?.let {
            if(showRelatedPosts){
                when (relatedTo) {
                    "categories" -> {
                        if(pageResponse?.categories!=null && pageResponse?.categories?.size!! > 0) {
                            // A new list replaces the old one on each call; categories with a null
                            // id are skipped, so the list can end up empty while related posts
                            // stay enabled.
                            categoryIds = ArrayList<String>()
                            for(category in pageResponse?.categories!!){
                                showRelatedPosts = true
                                category.id?.let { categoryIds?.add(it) }
                            }
                        }else{
                            // A post with no categories or tags to match against disables related
                            // posts instead of running an unfiltered query.
                            showRelatedPosts = false
                        }
                    }
                    "tags" -> {
                        if(pageResponse?.tags!=null && pageResponse?.tags?.size!! > 0) {
                            tagIds = ArrayList<String>()
                            for(tag in pageResponse?.tags!!){
                                showRelatedPosts = true
                                tag.id?.let { tagIds?.add(it) }
                            }
                        }else{
                            showRelatedPosts = false
                        }
                    }
                    "featured" -> {
                        // Switches loadPostsSorted to "featured", which also adds the featured
                        // filter; nothing in this class sets it back.
                        sortOrder = 3
                    }
                    "authors" -> {
                        // With no authorData the !! throws and the exception is caught; related
                        // posts stay enabled and then load without an author filter.
                        try {
                            val author = pageResponse!!.authorData
                            if(!author!!.id.isNullOrEmpty()) {
                                authorId = author.id
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        showRelatedPosts = false
                    }
                }
            }
        }
    }

    /**
     * Retries the page when a pageId is present, otherwise the post; with neither, the loading
     * state stays on screen.
     */
    override fun onRetry() {
        binding.custPagesView.showLoading()
        when {
            !pageId.isNullOrEmpty() -> {
                loadPage(pageId!!)
            }
            !postId.isNullOrEmpty() -> {
                loadPost(postId!!)
            }
        }

    }

    override fun onShowContent() {
        showContent()
    }

    /**
     * Hides the soft keyboard if it is open, asks both the view's listener and this fragment to
     * hide navigation, then lets the base class handle the pressed title bar button.
     */
    override fun setTitleBarListener(buttonType: AMSTitleBar.ButtonType) {

        // Hide the keyboard before the title bar action is handled
        val message = "Inside Hide Keyboard -- " + binding.custPagesView.keyboardVisible + " --- " + binding.custPagesView.focusedView
        AppLog.debug("Base Library", message)
        if (binding.custPagesView.isKeyboardVisible()) {
            val imm = binding.custPagesView.viewContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.custPagesView.focusedView.windowToken, 0)
        }
        binding.custPagesView.listener?.hideNavigation()

        hideNavigation()
        handleLeftButton(buttonType, this)
    }

    /**
     * The cast needs a HomeActivity host; with any other host the ClassCastException is caught and
     * nothing is hidden.
     */
    override fun hideNavigation() {
        try {
            if (isAdded) {
                val activity = requireActivity() as HomeActivity
                activity.hideBottomBar()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Opens another instance of this fragment in post mode; a post without an id is ignored.
     */
    override fun showDetail(positionItem: PostModel) {

        if (!positionItem.postId.isNullOrEmpty()) {
            AppLog.debug("CustomApp", "post Blog clicked")
            val myFragment: Fragment = PageDetailFragment()
            val args = Bundle()
            args.putString("postId", positionItem.postId)
            args.putBoolean("fromPost", true)
            myFragment.arguments = args
            addFragment(myFragment)
        }

    }

    override fun showNavigation() {
        try {
            if (isAdded) {
                val activity = requireActivity() as HomeActivity
                activity.updateBottomBarVisibility()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Opens PostBlogListFragment filtered by a single category or tag id, using type as the list
     * title; an empty id does nothing.
     */
    override fun showDialog(id: String, type: String, isCategory: Boolean) {

        if(id.isNotEmpty()) {

            val list = ArrayList<String>()
            list.add(id)
            val myFragment: Fragment = PostBlogListFragment()
            val args = Bundle()
            if (isCategory) {
                args.putStringArrayList("categoryId", list)
            } else {
                args.putStringArrayList("tagId", list)
            }
            args.putString("postTitle", type)
            myFragment.arguments = args
            addFragment(myFragment)
        }
    }

    /**
     * Dispatches on the tapped item's target: "page" and "post" open this fragment for that id,
     * "url" opens CustomWebFragment, "email" starts a mailto send and "phone" opens the dialer.
     * Targets are compared case-sensitively, so "Page" matches nothing; an unknown target or an
     * empty itemUrl does nothing.
     */
    override fun openPage(positionItem: PageItem) {
        if (positionItem.itemTarget != null && positionItem.itemTarget!!.equals(
                "page",
                false
            ) && !positionItem.itemUrl.isNullOrEmpty()
        ) {
            AppLog.debug("CustomApp", "button clicked")
            val myFragment: Fragment = PageDetailFragment()
            val args = Bundle()
            args.putString("pageId", positionItem.itemUrl)
            myFragment.arguments = args
            addFragment(myFragment)

        } else if (positionItem.itemTarget != null && positionItem.itemTarget!!.equals(
                "post",
                false
            ) && !positionItem.itemUrl.isNullOrEmpty()) {
            AppLog.debug("CustomApp", "post button clicked")
            val myFragment: Fragment = PageDetailFragment()
            val args = Bundle()
            args.putString("postId", positionItem.itemUrl)
            args.putBoolean("fromPost", true)
            myFragment.arguments = args
            addFragment(myFragment)

        } else if (positionItem.itemTarget != null && positionItem.itemTarget!!.equals(
                "url",
                false
            ) && !positionItem.itemUrl.isNullOrEmpty()) {
            AppLog.debug("CustomApp", "button clicked")
            val myFragment: Fragment = CustomWebFragment()
            val args = Bundle()
            args.putString("url", positionItem.itemUrl)
            myFragment.arguments = args
            addFragment(myFragment)

        } else if (positionItem.itemTarget != null && positionItem.itemTarget!!.equals(
                "email",
                false
            ) && !positionItem.itemUrl.isNullOrEmpty()) {
            AppLog.debug("CustomApp", "button clicked - email")
            try {
                // ACTION_SENDTO with a mailto URI opens only email apps; when no app can handle
                // it, the exception is caught and logged.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:${positionItem.itemUrl}")
                requireActivity().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (positionItem.itemTarget != null && positionItem.itemTarget!!.equals(
                "phone",
                false
            ) && !positionItem.itemUrl.isNullOrEmpty()) {
            AppLog.debug("CustomApp", "button clicked - email")
            val uri = Uri.parse("tel:${positionItem.itemUrl}")
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLog.debug("Base Library", "OnHidden")
    }

    override fun onPause() {
        super.onPause()
        AppLog.debug("CustomApp", "Inside on Pause----")
    }

    /**
     * The order of steps matters: arguments are read first, then a cached response is looked up,
     * settings are read, and the content is either rendered from the cache or requested. The two
     * result observers are registered last.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = this.arguments

        if (bundle != null) {
            try {
                if (bundle.containsKey("pageId")) {
                    pageId = bundle.getString("pageId")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        try {
            if (bundle != null && bundle.containsKey("fromPost")) {
                fromPost = bundle.getBoolean("fromPost")
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        try {
            if (bundle != null && bundle.containsKey("postId")) {
                postId = bundle.getString("postId")
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        try {
            // When both ids are present, the page lookup runs second and its result wins.
            if (fromPost && postId != null) { //post
                pageResponse = CategoryRepository.instance!!.postDetails[postId]
            }
            if (pageId != null) { //page
                pageResponse = CategoryRepository.instance!!.pageDetails[pageId]
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        try {
            // When the fragment is opened from the bottom bar, the left button becomes the side
            // menu if the host has one and is hidden otherwise.
            if (bundle != null && bundle.containsKey("fromBottom")) {
                if (bundle.getBoolean("fromBottom")) {

                    val activity = requireActivity() as HomeActivity
                    if (activity.hasSideMenu()) {
                        binding.custPagesView.setLeftButton(AMSTitleBar.ButtonType.MENU)
                    } else {
                        binding.custPagesView.setLeftButton(AMSTitleBar.ButtonType.NONE)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Registers this fragment as the receiver of the view's callbacks, such as openPage,
        // openGallery and onRetry.
        binding.custPagesView.setPageListener(this)

        binding.custPagesView.showLoading()

        val setting = CategoryRepository.instance!!.getSettings(requireContext())

        if (setting != null) {
            val postSettings = setting.post_settings
            if(postSettings != null){
                // Attribute, image and margin settings are applied only in post mode; pages keep
                // the field defaults.
                if(fromPost) {
                    showAttributesOnDetailPage =
                        setting.post_settings!!.showAttributesOnDetailPage == 1
                    showAttributeTermsAsList =
                        setting.post_settings!!.showAttributesTermsAsListOnDetailPage == 1

                    imageShape = setting.post_settings!!.imageShapeOnPostDetailPage
                    showCenterCropImages = setting.post_settings!!.showCenterCropImagesOnPostDetailPage == 1

                    // Missing margin values fall back to 16, 16, 0 and 16, the same as the field
                    // defaults.
                    sectionLeftMargin = (setting.post_settings!!.sectionLeftMarginOnPostDetailPage ?: "16").toInt()
                    sectionRightMargin = (setting.post_settings!!.sectionRightMarginOnPostDetailPage ?: "16").toInt()
                    sectionTopMargin =(setting.post_settings!!.sectionTopMarginOnPostDetailPage ?: "0").toInt()
                    sectionBottomMargin = (setting.post_settings!!.sectionBottomMarginOnPostDetailPage ?: "16").toInt()
                }
            }
        }

        // A cached response is rendered at once. The ids are replaced with the response's id only
        // after renderContent, so a related-posts query started there records the id from the
        // arguments.
        if (pageResponse == null) {
            if (!pageId.isNullOrEmpty()) {
                loadPage(pageId!!)
            } else if (!postId.isNullOrEmpty()) {
                loadPost(postId!!)
            }
        } else {
            renderContent(pageResponse)
            if(fromPost){
                postId = pageResponse?.id
            }else{
                pageId = pageResponse?.id
            }
        }

        //Render data on screen
        viewModel.pageDetailResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PagesState.Success -> {
                    try {
                        // The Gson round trip converts the value into GetAllPagesResponseList. A
                        // null value serialises to "null", which converts back to null; reading
                        // content then throws, and the catch shows the content view.
                        val gson = Gson()
                        val json = gson.toJson(it.value)
                        if (json != null && json.isNotEmpty() && "{}".trim() != json.trim()) {

                            val pageDetail = gson.fromJson(
                                json,
                                GetAllPagesResponseList::class.java
                            )
                            // The field is assigned before rendering because readPostSettings
                            // reads the field, not the argument.
                            pageResponse = pageDetail
                            AppLog.debug("CustomApp", "Inside load value")
                            if (pageDetail.content.size > 0) {
                                renderContent(pageDetail)
                            } else {
                                showContent()
                            }
                        } else {
                            showContent()
                        }
                    } catch (e: Exception) {
                        showContent()
                    }
                }
                else -> {
                    AppLog.debug("CustomApp", "Inside Error")
                    showContent()
                }

            }

        })

        viewModel.postDetailResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PagesState.Success -> {
                    try {
                        val gson = Gson()
                        AppLog.debug("CustomApp", "Inside load value")
                        val json = gson.toJson(it.value)
                        // This compares the JSON text against this exact literal, the way Gson
                        // writes an empty object.
                        if (json != null && json.isNotEmpty() && "{}".trim() != json.trim()) {

                            val pageDetail = gson.fromJson(
                                json,
                                GetAllPagesResponseList::class.java
                            )
                            pageResponse = pageDetail
                            // Set before rendering and never cleared, so this render and any later
                            // one trust the deletedAt values in the response instead of the cached
                            // attribute map.
                            attributesLoaded = true
                            if (pageDetail.content.size > 0) {
                                renderContent(pageDetail)
                            } else {
                                showContent()
                            }
                        } else {
                            showContent()
                        }
                    } catch (e: Exception) {
                        showContent()
                    }
                }
                else -> {
                    AppLog.debug("CustomApp", "Inside Error")
                    showContent()
                    requireActivity()
                }

            }

        })

        // Checks the ad setup. A non-null implementationVersion other than "1" requires both ad
        // containers, and check throws if either is missing. Otherwise, when monetization data is
        // empty and the detail-page toggle is non-zero, the first ad's unit id and position are
        // read and logged. Any exception here, including the one from check, is caught and logged.
        try {
            requireActivity()
            val appSettings = CategoryRepository.instance!!.appSettings!!

            if (appSettings.implementationVersion != null && appSettings.implementationVersion != "1") {
                topAdView = binding.custPagesView.topAdView
                val bottomAdView = binding.custPagesView.bottomAdView
                check(!(topAdView == null || bottomAdView == null))
            } else if (setting?.app_monetization != null && setting.appMonetizationData.isNullOrEmpty()) {

                if (setting.app_monetization?.android?.pageOrBlogDetailPageToggle != null &&
                    setting.app_monetization?.android?.pageOrBlogDetailPageToggle != 0) {
                    val detailAds: List<WebViewAds?>? =
                        setting.app_monetization?.android?.pageOrBlogDetailPageAds
                    // Only the first entry is considered, and only when it has a non-empty ad unit
                    // id.
                    if (detailAds != null && detailAds.size > 0 && !detailAds[0]?.ad_unit_id.isNullOrEmpty()) {
                        val adUnitId: String = detailAds[0]!!.ad_unit_id ?: ""
                        val adPosition: String = detailAds[0]!!.ad_position ?: ""
                        val topAdView = binding.custPagesView.topAdView
                        val bottomAdView = binding.custPagesView.bottomAdView
                        requireContext()
                        check(!(topAdView == null || bottomAdView == null))
                        val message =
                            "No Ad---- $adUnitId ---- $adPosition "
                        AppLog.debug("CustomApp", message)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts GalleryActivity with the image list and the tapped position, animating from the
     * tapped view through the "sharedTransition" name.
     */
    override fun openGallery(position: Int, viewClicked: View, images: List<String>) {

        val activity = requireActivity()
        val options: ActivityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                viewClicked,  // The view to transit.
                "sharedTransition"
            )

        // The images are copied into an ArrayList because putStringArrayListExtra accepts only
        // that type.
        val imageList = ArrayList(images)

        val intent = Intent(activity, GalleryActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("viewPosition", position)
        intent.putStringArrayListExtra(
            "imageList",
            imageList
        )
        activity.startActivity(intent, options.toBundle())

    }

    override fun onAmpClicked(ampUrl: String?) {
    }

}
