/*
 * Shows the post tags as a list styled from stored category settings, and opens a post list
 * filtered by the tag the user taps. onViewCreated continues only when a stored master token is
 * present. It then sets up the title bar from the arguments and settings, copies any search value
 * into queryParams, registers listeners, calls applySettingsAndLoad and observes the view model's
 * two tag results. applySettingsAndLoad either hands rendering to the compose view (layout type 0)
 * or checks connectivity and requests the tags. Each successful result goes through
 * loadTagsFromJson, which rebuilds the list items; onConnectionRestored and onCategoryRefresh run
 * applySettingsAndLoad again.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.category.ui.CategoryActionListener
import app.category.ui.CategoryValue
import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.Tags
import app.jalvovan.android.ui.activities.HomeActivity
import app.pagelist.PageListValue
import app.base.BaseFragment
import app.theme.AppColors

import app.model.ColorStop
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import data.PagesState
import data.CategoryRepository
import splash.repository.SplashRepository
import logging.AppLog
import callbacks.PagingCallback
import app.theme.ThemeManager
import app.jalvovan.android.databinding.PostTagsComposeViewVBinding

class PostTagsFragment : BaseFragment<PostTagsComposeViewVBinding>(), CategoryActionListener, PagingCallback, TitleBarListener {

    /**
     * Read from "CMS_SHARED_PREFERENCES" with "0" as the default, so "0" or an empty value means
     * no token and no request is made.
     */
    private var masterToken: String ="";

    /**
     * Comes from the "fromSearch" argument; when true it overrides the settings-based choice and
     * sets the right title-bar button to NONE.
     */
    var isFromSearch: Boolean = false;

    override fun createRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun initViewModel() {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = PostTagsComposeViewVBinding.inflate(inflater, parent, false)

    // Variables
    private var tagsById: HashMap<String, Tags> = HashMap()
    /**
     * Items for the tags view, rebuilt on each load in the order of the response.
     */
    private var tagItems: ArrayList<PageListValue> = arrayListOf()
    /**
     * Keyed by tag id; when two tags share an id, the later item replaces the earlier one.
     */
    private var tagItemsById: HashMap<String, PageListValue> = HashMap()
    /**
     * Holds a "search" entry only when a "searchValue" argument was given. It is used both as the
     * view model's headers and as the query for getAllTagsSearch.
     */
    private val queryParams: HashMap<String, String> = HashMap()

    /**
     * One style object shared by both render paths; uiType decides which path applySettingsAndLoad
     * takes.
     */
    private val tagsStyle: CategoryValue = CategoryValue()

    // Settings
    private fun applySettingsAndLoad() {

        // Set before any request so that PagingCallback events reach this fragment.
        viewModel.listener = this

        val categorySettings =
            ((CategoryRepository.getInstance() ?: CategoryRepository()).loadSettings(requireContext()))

        categorySettings?.let { settings ->
            if (settings.tagsSettings != null) {
                // Layout mapping: "layout-1" gives 0, "layout-2" gives 1, and any other value,
                // including null, gives 0.
                settings.tagsSettings.let { tagsSettings ->
                    when (tagsSettings?.layout) {
                        "layout-1" -> tagsStyle.uiType = 0
                        "layout-2" -> tagsStyle.uiType = 1
                        else -> tagsStyle.uiType = 0
                    }
                    val backgroundBrush = ThemeManager.createBrush(tagsSettings?.backgroundColorObject?.app_data)
                    tagsStyle.backgroundColor = backgroundBrush

                    val textGradient = ThemeManager.createGradient(tagsSettings?.textColorObject?.app_data)
                    // Only the first colour stop of the text gradient is kept; a null gradient or
                    // one with no stops falls back to a default ColorStop.
                    tagsStyle.textColor = textGradient?.colorStops?.firstOrNull() ?: ColorStop()

                    val overlayBrush = ThemeManager.createBrush(tagsSettings?.textBgColorObject?.app_data)
                    tagsStyle.imageOverlayColor = overlayBrush
                }
            }
            else {
                // No tags settings found: default layout type with black text
                tagsStyle.uiType = 2
                val blackBrush = ThemeManager.createSolidBrush("#000000")
                // uiType 2 is set only when settings exist but have no tags section. If no
                // settings load at all, uiType keeps its previous value.
                tagsStyle.textColor = blackBrush.colorStops?.get(0) ?: ColorStop()
            }
        }


        // Layout type 0 renders in the compose view, the others load tags into the tags view
        if (tagsStyle.uiType == 0) {
            // This path makes no request here; the view model receives the headers and context,
            // and the compose content receives this fragment.
            viewModel.headers = queryParams
            viewModel.context = this.requireContext()
            binding.composeView.setContent {
                PostTagsComposeContent(this)
            }
        } else {

            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
            // Counts as connected only when the active network reports Wi-Fi or cellular
            // transport; a network with any other transport counts as offline.
            val isConnected = activeNetwork != null && networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

            if (isConnected) {

                // Read again here because this method also runs from onConnectionRestored and
                // onCategoryRefresh.
                masterToken = "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("masterToken", "0")}"
                if(masterToken.isNotEmpty() && masterToken != "0") {
                    binding.tagsView.showLoading(true)
                    // The response arrives through the tagsSearchResult observer registered in
                    // onViewCreated.
                    viewModel.getAllTagsSearch(masterToken, queryParams)
                }

                viewModel.headers = queryParams

            } else {
                // While offline, the no-internet image stays on screen until onConnectionRestored
                // calls this method again.
                binding.tagsView.showError(AppColors.getNoInternetImage(),true)
            }
        }
    }

    override fun onConnectionRestored() {
        applySettingsAndLoad()
    }

    // ---------------------------------------------------------
    // LifeCycle
    // ---------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no token, nothing below runs: no title-bar setup, no listeners, no load and no
        // observers.
        masterToken = "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("masterToken", "0")}"
        if(masterToken.isNotEmpty() && masterToken != "0") {

            binding.titleBar.setTitleBarHeading("Tags")
            binding.titleBar.setTitleBarListener(this)

            val args = arguments
            try {
                try {
                    binding.titleBar.setTitleBarHeading("Tags")

                    // The heading starts as "Tags" and is replaced by a non-null "postTitle"
                    // argument.
                    if (args != null && args.containsKey("postTitle")) {
                        val postTitle = args.getString("postTitle")
                        if (postTitle != null) {
                            binding.titleBar.setTitleBarHeading(postTitle)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // When "fromBottom" is true, the MENU button is kept only if the activity has a
                // side menu. Casting to HomeActivity throws for any other activity, and the outer
                // catch then skips the search settings and argument handling below.
                if (args != null && args.containsKey("fromBottom") && (args.getBoolean("fromBottom"))) {
                    binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.MENU)

                    if ((requireActivity() as HomeActivity).hasSideMenu()) {
                        binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.MENU)
                    } else {
                        binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.NONE)
                    }
                }

                // fetch search icon settings
                val settings =
                    ((CategoryRepository.getInstance() ?: CategoryRepository()).loadSettings(requireContext()))

                // The "fromSearch" and "searchValue" arguments are read only inside this block, so
                // they are ignored when no settings load.
                if (settings != null) {
                    val tagsSettings = settings.tagsSettings
                    try {
                        if (tagsSettings != null) {
                            // A showSearchInHeader value of 1 gives SEARCH, and any other value or
                            // null gives NONE. Without a tags section the right button is left as
                            // it is.
                            if (settings.tagsSettings?.showSearchInHeader != null) {
                                val showSearchInTitleBar =
                                    settings.tagsSettings?.showSearchInHeader == 1
                                if (showSearchInTitleBar) {
                                    binding.titleBar.setRightButton(AMSTitleBar.TitleBarEvent.SEARCH)
                                } else {
                                    binding.titleBar.setRightButton(AMSTitleBar.TitleBarEvent.NONE)
                                }
                            } else {
                                binding.titleBar.setRightButton(AMSTitleBar.TitleBarEvent.NONE)
                            }
                        }

                        try {
                            if (args != null && args.containsKey("fromSearch")) {
                                isFromSearch = args.getBoolean("fromSearch")
                            }

                            if (args != null && args.containsKey("searchValue")) {
                                val searchVal = args.getString("searchValue")
                                // For example, searchValue "shoes" gives queryParams
                                // {search=shoes}.
                                queryParams["search"] = "$searchVal"
                            }

                            if (isFromSearch) {
                                binding.titleBar.setRightButton(AMSTitleBar.TitleBarEvent.NONE)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Registered before loading, so refresh and click callbacks from the tags view reach
            // this fragment.
            binding.tagsView.setListener(this)

            // Apply settings and load posts
            applySettingsAndLoad()


            // Every state other than Success shows the timeout image. On Success the pages are
            // turned back into JSON and rebuilt as Tags.
            viewModel.tagsSearchResult.observe(viewLifecycleOwner) { tagsData ->
                when (tagsData) {
                    is PagesState.Success -> {
                        val jsonString = Gson().toJson(tagsData.pages)
                        loadTagsFromJson(jsonString)
                        binding.tagsView.refreshData("From Main")
                    }

                    is PagesState.Error -> {
                        binding.tagsView.showError(AppColors.getTimeoutImage(),true)
                    }

                    else -> {
                        binding.tagsView.showError(AppColors.getTimeoutImage(),true)
                    }
                }
            }


            // Same handling as the search result, but with no extra refreshData call.
            viewModel.tagsResult.observe(viewLifecycleOwner) { tagsData ->
                when (tagsData) {
                    is PagesState.Success -> {
                        val jsonString = Gson().toJson(tagsData.pages)
                        loadTagsFromJson(jsonString)
                    }

                    is PagesState.Error -> {
                        binding.tagsView.showError(AppColors.getTimeoutImage(),true)
                    }

                    else -> {
                        binding.tagsView.showError(AppColors.getTimeoutImage(),true)
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------
    // Load cached
    // ---------------------------------------------------------
    private fun loadTagsFromJson(json: String) {
        // Any exception, such as a tag with a null id at tag.id!!, stops the load and shows the
        // timeout image. The three collections may by then be reset or partly filled.
        try {
            val gson = Gson()
            // A JSON "null" makes fromJson return null. Iterating it then throws, and the catch
            // below shows the timeout image.
            val type = object : TypeToken<Collection<Tags?>?>() {}.type
            // The round trip through Gson is what converts the pages into Tags. A null element in
            // the list throws at tag.id.
            val tags: List<Tags> =
                gson.fromJson(json, type)

            // New collections on every load, so a reload replaces the list rather than adding to
            // it.
            tagsById = HashMap()
            tagItems = arrayListOf()
            tagItemsById = HashMap()

            for (tag in tags) {
                // Duplicate ids keep the last tag in the map, but every tag still gets its own
                // item in tagItems.
                tagsById[tag.id!!] = tag

                val item = PageListValue()
                // PageListValue reuses its fields: url holds the tag name and title holds the tag id.
                // onTagClick reads them back the same way.
                item.url = tag.name
                item.title= tag.id

                tagItems.add(item)

                try {
                    tagItemsById[tag.id!!] = item
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Load into tags view
            binding.tagsView.loadData(
                pageItems = tagItems,
                categoryValue = tagsStyle
            )

            binding.tagsView.refreshData("From Main")

        } catch (e: Exception) {
            e.printStackTrace()
            binding.tagsView.showError(AppColors.getTimeoutImage(),true)
        }
    }

    // ---------------------------------------------------------
    // Tabs callbacks
    // ---------------------------------------------------------
    override fun onArrowClick(data: PageListValue) = onTagClick(data)

    /**
     * Example: an item with title "42" and url "News" opens PostBlogListFragment with tagId ["42"]
     * and postTitle "News". A null title throws here and is not caught.
     */
    override fun onTagClick(positionItem: PageListValue) {
        val tagId = positionItem.title
        val tagIds = ArrayList<String>() // Create ArrayList of single element
        tagIds.add(tagId!!)

        val fragment = PostBlogListFragment()
        val args = Bundle()
        args.putStringArrayList("tagId", tagIds)
        args.putString("postTitle", positionItem.url)
        fragment.arguments = args
        addFragment(fragment)
    }

    companion object {
        /**
         * Matches uiType 0, the compose render path.
         */
        const val defaultLayoutType = 0
    }


    fun onItemClick(positionItem: PageListValue) {}
    override fun onPostLoaded(list: GetAllPagesResponseList) {}
    override fun onFilterLoaded(filter: ValueListFilter) {}
    /**
     * Retrying after a timeout reapplies the settings and reloads; the arguments are not read
     * again.
     */
    override fun onCategoryRefresh() {
        AppLog.debug("CustomApp", "On Time out clicked")
        applySettingsAndLoad()
    }
    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
        // Left-button handling is delegated to the base fragment, with this fragment passed in.
        handleLeftButton(buttonType, this)
    }

    override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {
        // when the right button is clicked perform action here
        if (titleBarEvent == AMSTitleBar.TitleBarEvent.SEARCH) {
            // Only the SEARCH event opens the search screen, with both "fromSearch" and "fromTags"
            // set to true; other events do nothing.
            val fragment: Fragment = SearchFragment()
            val args = Bundle()
            args.putBoolean("fromSearch", true)
            args.putBoolean("fromTags", true)
            fragment.arguments = args
            addFragment(fragment)
        }
    }

    fun onSearchClosed() {}
    fun onSearchOpened() {}
    fun onTextChanged(textValue: String) {}
    override fun clearPosts() {}
}
