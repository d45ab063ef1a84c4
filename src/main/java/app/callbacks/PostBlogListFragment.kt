/*
 * Shows a paged list of blog posts that can be narrowed by category, tag, search text and
 * attribute values, with sort and filter controls in a title bar. onViewCreated reads the settings
 * and the fragment arguments into fields and then calls loadPosts. loadPosts turns sortOrder,
 * categoryIds, tagIds, searchQuery and the selected attributes of activeFilter into request
 * parameters, hands them to the view model and collects its paging flow into the post view. The
 * sort dialog and the attribute filter screen call back into this fragment, which updates
 * sortOrder or activeFilter and calls loadPosts again. Pages reported through onPostLoaded are
 * kept in pagesById so that a tapped post can be passed on to the detail screen.
 */
package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.jalvovan.android.databinding.FragmentPostBlogListBinding
import app.jalvovan.android.network.models.AttributeValues
import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.jalvovan.android.ui.activities.HomeActivity
import app.postlist.PostListListener
import app.postlist.PostModel
import app.sort.SortActionListener
import app.sort.SortBottomSheetDialog
import app.sort.SortOption
import app.sort.SortOptionsModel
import logging.AppLog
import data.CategoryRepository
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.FilterListener
import callbacks.PagingCallback
import titlebar.TitleBarListener
import splash.SplashViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import splash.repository.SplashRepository

class PostBlogListFragment : BaseFragment<FragmentPostBlogListBinding>(), TitleBarListener,
    FilterListener, PostListListener, PagingCallback, SortActionListener {

    private val sortList: SortOptionsModel = SortOptionsModel()
    private var sortDialog: SortBottomSheetDialog? = null
    /**
     * Becomes true on the first sort choice and is never reset in this class; loadPosts passes it
     * to showLoading.
     */
    private var sortChanged: Boolean = false
    /**
     * Maps to the "sorting" request value in loadPosts; the default sends "desc".
     */
    private var sortOrder = SortOrder.DESCENDING

    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout

    private var postView: AMSPostListComposeView? = null

    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null
    private var showAllPosts: Boolean = false
    /**
     * Set by onFilterClick, so onAttributesLoaded acts only on results that come back from the
     * filter screen, and then clears it.
     */
    private var awaitingAttributes: Boolean = false
    private var hasSelectedAttributes: Boolean = false
    /**
     * Filled by onPostLoaded and emptied at the start of each connected load, so it holds only
     * pages from the current query.
     */
    private var pagesById: HashMap<String, GetAllPagesResponseList> = HashMap()
    private var attributesById: HashMap<String, AttributeValues> = HashMap()
    private var gridView: Boolean = true
    private var postTitle: String? = "Blogs"
    private var searchQuery: String? = ""
    private var requestParams = HashMap<String, String>()
    /**
     * Holds the categories, tags and attributes reported by onFilterLoaded; activeFilter is
     * rebuilt from it until the user has chosen attributes.
     */
    private val baseFilter: ValueListFilter = ValueListFilter()
    private var activeFilter: ValueListFilter = ValueListFilter()
    /**
     * Holds the jobs collecting the paging flow, so the next load can cancel them.
     */
    private val postCollectors = ArrayList<Job>()

    /**
     * Wraps the API from helper in the SplashRepository that this fragment's base class receives.
     */
    override fun createRepository(): SplashRepository {
        val repository = helper.getApi()
        return SplashRepository(repository)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPostBlogListBinding {

        return FragmentPostBlogListBinding.inflate(inflater, container, false)
    }

    /**
     * Marks only the option whose id matches as checked, maps the id to a sort order and reloads.
     * For example, id 2 sets ASCENDING, which loadPosts sends as "asc"; an id outside 0–2 still
     * changes the check marks but leaves sortOrder as it was.
     */
    override fun onOptionSelected(name: String, id: Int) {
        AppLog.log("Base Library", "ItemClicked")

        // When no options have been set, the whole method does nothing, including the reload.
        if (!sortList.options.isNullOrEmpty()) {
            for (option in sortList.options!!) {
                option.checked = id == option.id
            }
            when (id) {
                0 -> {
                    sortOrder = SortOrder.DESCENDING
                }
                1 -> {
                    sortOrder = SortOrder.FEATURED
                }
                2 -> {
                    sortOrder = SortOrder.ASCENDING
                }
            }
            sortChanged = true
            AppLog.log("CustomApp", "Latest Sort Called")
            loadPosts()
            // The post view is told about the new sort only after loadPosts has started the new
            // collectors.
            postView!!.setSortChanged(true)
            postView!!.updateUI()
        }
    }

    /**
     * Opens a fresh bottom sheet each time. It shows sortList, which onViewCreated fills, and
     * falls back to a locally built list only when sortList has no options.
     */
    override fun onSortClick() {
        sortDialog = SortBottomSheetDialog()
        sortDialog?.sortOptions = sortList

        if (sortList.options.isNullOrEmpty()) {
            sortDialog?.sortOptions = SortOptionsModel()
            val sortingList: MutableList<SortOption> = ArrayList<SortOption>()
            sortingList.add(SortOption("Latest", 0, false))
            sortingList.add(SortOption("Latest", 1, false))
            sortingList.add(SortOption("Price low to high", 2, false))
            sortingList.add(SortOption("Price high to low", 3, false))
            sortDialog?.sortOptions?.options = sortingList.toMutableList()
        }

        // Indexes every option by id in the dialog's optionsById.
        if (sortDialog?.sortOptions?.options != null && sortDialog?.sortOptions?.options?.isNotEmpty() == true) {
            sortDialog?.sortOptions?.options?.forEach { option ->
                sortDialog?.optionsById?.put(option.id, option)
            }
        }
        // The dialog reports the chosen option back through onOptionSelected.
        sortDialog?.listener = this
        sortDialog?.show(requireActivity().supportFragmentManager, sortDialog?.tag)
    }

    override fun onDismissed() {
    }

    override fun initViewModel() {
    }

    /**
     * Clears the shared search text before reloading; loadPosts then rebuilds requestParams from
     * the current fields and sends them again.
     */
    override fun onRefresh() {
        CategoryRepository.getInstance()?.setSearchText("")
        viewModel.setHeaders(requestParams)
        loadPosts()
    }

    fun onListEnd() {
    }

    fun onSearchTextChanged(textValue: String) {
    }

    fun onSearchCleared() {
    }

    /**
     * Opens PageDetailFragment for the tapped post. The matching page from this list is added to
     * the shared pages map in CategoryRepository, which the detail screen can look up by the
     * "postId" argument.
     */
    override fun onItemClick(post: PostModel) {
        try {
            val fragment = PageDetailFragment()
            val fragmentData = Bundle()
            var pages = CategoryRepository.getInstance()?.getPagesById()
            // Posts are keyed by their id, the "postId" argument passed to the detail screen.
            val selectedPage = pagesById[post.id]
            // An empty shared map is swapped for a new one before the page is added; a null map
            // stays null, so nothing is stored.
            if (pages?.size == 0) pages = HashMap()
            if (selectedPage != null) {
                pages?.put(post.id!!, selectedPage)
            }
            CategoryRepository.getInstance()?.setPagesById(pages)
            fragmentData.putString("postId", post.id)
            fragmentData.putBoolean("fromPost", true)
            fragment.arguments = fragmentData
            addFragment(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flag must be set before the filter screen opens, or its result would be ignored by
     * onAttributesLoaded.
     */
    override fun onFilterClick() {
        awaitingAttributes = true
        val fragment = AttributeFilterFragment()
        fragment.listener = this
        addFragment(fragment)
    }

    override fun getBaseFilter(): ValueListFilter {
        return baseFilter
    }

    /**
     * Returns activeFilter while it has attributes. Otherwise it replaces it with
     * baseFilter.deepCopy(), so anything set on it while attributeList is empty is dropped on the
     * next call.
     */
    override fun getActiveFilter(): ValueListFilter {
        if (activeFilter.attributeList.isNotEmpty()) {
            return activeFilter
        } else {
            activeFilter = ValueListFilter()
            activeFilter = baseFilter.deepCopy()
            return activeFilter
        }
    }

    /**
     * Copies the three lists into baseFilter and indexes the attributes by aId as a string, for
     * example aId 12 under key "12". When the loaded list has no attributes, the previous map is
     * kept and published again.
     */
    override fun onFilterLoaded(filter: ValueListFilter) {
        baseFilter.categoriesList = filter.categoriesList
        baseFilter.tagList = filter.tagList
        baseFilter.attributeList = filter.attributeList
        if (baseFilter.attributeList.isNotEmpty()) {
            attributesById = HashMap()
            baseFilter.attributeList.forEach { attribute ->
                attributesById["${attribute.aId}"] = attribute
            }
        }
        CategoryRepository.getInstance()?.attributesById = attributesById
    }

    /**
     * Stores the chosen attributes before calling loadPosts, so the new request already includes
     * their filter parameters. The filter indicator is set when at least one attribute has any
     * selected value.
     */
    override fun onAttributesLoaded(list: ArrayList<AttributeValues>) {
        if (awaitingAttributes) {
            AppLog.log("Base Library", "-----${list.size}")
            activeFilter.attributeList = list
            loadPosts()
            awaitingAttributes = false

            hasSelectedAttributes = false
            list.forEach { attribute ->
                if (attribute.selectedAttributeList.size > 0) {
                    hasSelectedAttributes = true
                }
            }
            postView!!.setSelectFilter(hasSelectedAttributes)
            postView!!.updateUI()
        }
    }

    override fun onError() {}

    /**
     * Pages without an id are not kept, so tapping them adds nothing to the shared map.
     */
    override fun onPostLoaded(page: GetAllPagesResponseList) {
        page.id?.let { pagesById.put(it, page) }
    }

    /**
     * Only shows the loader; the list data is replaced by the next paging emission.
     */
    override fun clearPosts() {
        binding.postView.showLoader()
    }

    /**
     * The arguments are read into fields before loadPosts runs, so the first request already has
     * the category, tag and search values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments

        pagesById = HashMap()
        postView = binding.postView
        postView!!.setListener(this@PostBlogListFragment)

        val settings: SettingsResponse? =
            CategoryRepository.getInstance()!!.getSettings(requireContext())
        if (settings != null && settings.post_settings != null) {
            CategoryRepository.getInstance()?.setShowPublishDateListing(
                settings.post_settings?.showPublishDateListing ?: 0
            )
            CategoryRepository.getInstance()?.setShowAuthor(settings.post_settings?.showAuthor ?: 0)
            // A view style that starts with "grid", such as "grid2", gives the grid layout; any
            // other value gives the list layout, and a missing style keeps the default grid.
            if (settings.post_settings!!.postsViewStyle != null) {
                gridView = settings.post_settings!!.postsViewStyle!!.startsWith("grid")
            }
            if (settings.post_settings?.enablePostSearch != null) {
                if (settings.post_settings?.enablePostSearch == 1) {
                    binding.titleBarPosts.setRightButton(AMSTitleBar.TitleBarEvent.SEARCH)
                }
            }
        }

        adTopView = binding.postView.topAdView
        adBottomView = binding.postView.bottomAdView

        // A true "allPost" argument skips the category, tag and search arguments below, so the
        // request has no category or tag filter and no search text.
        if (bundle != null && bundle.containsKey("allPost")) {
            try {
                showAllPosts = bundle.getBoolean("allPost")
            } catch (e: Exception) {
                e.printStackTrace()
                showAllPosts = false
            }
        }

        if (bundle != null && bundle.containsKey("postTitle")) {
            try {
                postTitle = bundle.getString("postTitle")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!showAllPosts) {
            if (bundle != null && bundle.containsKey("categoryId")) {
                try {
                    categoryIds = bundle.getStringArrayList("categoryId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (bundle != null && bundle.containsKey("tagId")) {
                try {
                    tagIds = bundle.getStringArrayList("tagId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                if (bundle != null && bundle.containsKey("fromSearch")) {
                    bundle.getBoolean("fromSearch")
                }
                if (bundle != null && bundle.containsKey("searchValue")) {
                    searchQuery = bundle.getString("searchValue")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // When categories are given, only formCategory is set, even if tags are given as well.
            if (categoryIds != null && categoryIds!!.isNotEmpty()) {
                baseFilter.formCategory = true
            } else {
                if (tagIds != null && tagIds!!.isNotEmpty()) {
                    baseFilter.formTags = true
                }
            }
        }

        viewModel.setListener(this@PostBlogListFragment)
        postView!!.setGridView(gridView)
        postView!!.updateUI()

        postView!!.setUpGrid()

        // Only a Wi-Fi or cellular transport counts as connected; with no network, or with any
        // other transport, the offline view is shown and nothing is requested.
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val isConnected = networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                )

        if (isConnected) {
            loadPosts()
        } else {
            binding.postView.showNoInternetConnection()
        }

        binding.titleBarPosts.setTitleBarHeading(postTitle!!)
        binding.titleBarPosts.setTitleBarListener(this)

        try {
            // When opened from the bottom bar, the left button shows the menu only if the host
            // activity has a side menu. A host that is not a HomeActivity throws here, and the
            // catch only prints it.
            if (bundle != null && bundle.containsKey("fromBottom") && bundle.getBoolean("fromBottom")) {

                val activity = requireActivity() as HomeActivity
                val hasSideMenu =
                    activity.hasSideMenu()

                if (hasSideMenu) {
                    binding.titleBarPosts.setLeftButton(AMSTitleBar.ButtonType.MENU)
                } else {
                    binding.titleBarPosts.setLeftButton(AMSTitleBar.ButtonType.NONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val activity = requireActivity()

            var implementationVersion =
                CategoryRepository.getInstance()?.getSettings()!!.implementationVersion
            // The ad settings are read only when the implementation version is missing or "1".
            // They count only when the toggle is non-zero and the first ad entry has a non-empty
            // unit id.
            if (implementationVersion == null || implementationVersion == "1") {
                if (settings != null) {
                    if (settings.app_monetization?.android?.blogListsPageToggle != null) {
                        if (settings.app_monetization?.android?.blogListsPageToggle != 0) {
                            if (settings.app_monetization?.android?.blogListsPageAds != null) {
                                if (settings.app_monetization?.android?.blogListsPageAds?.size!! > 0) {
                                    if (settings.app_monetization?.android?.blogListsPageAds!![0]?.ad_unit_id != null && settings.app_monetization?.android?.blogListsPageAds!![0]?.ad_unit_id?.isNotEmpty() == true) {

                                        val pageAds =
                                            settings.app_monetization?.android?.blogListsPageAds
                                        val adUnitId = pageAds!![0].ad_unit_id!!
                                        val adPosition = pageAds[0].ad_position!!
                                        val adTopView = postView!!.topAdView
                                        val adBottomView = postView!!.bottomAdView

                                        // No ad is loaded into the slots; the configured unit is only logged.
                                        requireContext()
                                        AppLog.log("CustomApp", "No Ad---- $adUnitId ---- $adPosition ")
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Both ad containers must already be bound at this point.
                val topView = adTopView
                val bottomView = adBottomView
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // sortList is filled after the first load has started; that load reads sortOrder, not this
        // list. The ids 0, 1 and 2 match the branches in onOptionSelected.
        val sortingList: MutableList<SortOption> = ArrayList<SortOption>()
        sortingList.add(SortOption("Latest", 0, true))
        sortingList.add(SortOption("Featured", 1, false))
        sortingList.add(SortOption("Oldest", 2, false))
        sortList.options = sortingList.toMutableList()
    }

    /**
     * Builds the query from the current fields and restarts the paging collectors. When offline it
     * only shows the no-connection view and leaves pagesById and the collectors as they are.
     */
    private fun loadPosts() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val isConnected = networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                )

        if (isConnected) {
            pagesById = HashMap()

            val preferences: SharedPreferences =
                requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )

            // A missing token is read as "0"; the request is built only when the stored string is
            // not empty.
            val masterToken: String =
                preferences.getString("masterToken", "0").toString()

            if (masterToken.isNotEmpty()) {
                val sortString = when (sortOrder) {
                    SortOrder.ASCENDING -> "asc"
                    SortOrder.DESCENDING -> "desc"
                    SortOrder.FEATURED -> "featured"
                }

                // Joins the ids with commas, for example ["4", "9"] gives "4,9"; an empty or null
                // list gives an empty string, which is then not sent.
                val strBuilderCategory = StringBuilder()
                if (categoryIds != null && categoryIds!!.size > 0) {
                    for (i in 0 until categoryIds!!.size) {
                        if (i == 0) {
                            strBuilderCategory.append(categoryIds!![i])
                        } else {
                            strBuilderCategory.append(",").append(categoryIds!![i])
                        }
                    }
                }
                val strCategories = strBuilderCategory.toString()

                val strBuilderTags = StringBuilder()
                if (tagIds != null && tagIds!!.size > 0) {
                    for (i in 0 until tagIds!!.size) {
                        if (i == 0) {
                            strBuilderTags.append(tagIds!![i])
                        } else {
                            strBuilderTags.append(",").append(tagIds!![i])
                        }
                    }
                }
                val strTags = strBuilderTags.toString()

                // A new map each time, so filters from an earlier query do not carry over. The
                // request always starts at skip 0 with a limit of 20.
                requestParams = HashMap()
                requestParams["sorting"] = sortString
                requestParams["search"] = searchQuery!!
                requestParams["limit"] = "20"
                requestParams["skip"] = "0"

                // Each attribute with selected values becomes one parameter keyed by its aId. For
                // example, aId 12 with selected ids 3 and 7 gives "filter[12]" = "3,7"; attributes
                // with nothing selected are left out.
                for (i in activeFilter.attributeList.indices) {
                    val attribute = activeFilter.attributeList[i]
                    if (attribute.selectedAttributeList.isNotEmpty()) {
                        val builder = StringBuilder()
                        for (valueIndex in attribute.selectedAttributeList.indices) {
                            if (valueIndex != 0) {
                                builder.append(",").append(attribute.selectedAttributeList[valueIndex].id!!)
                            } else {
                                builder.append(attribute.selectedAttributeList[valueIndex].id!!)
                            }
                        }

                        requestParams["filter[${attribute.aId}]"] = builder.toString()
                    }
                }

                if (!tagIds.isNullOrEmpty()) {
                    requestParams["filter[post_tag]"] = strTags
                }

                if (!categoryIds.isNullOrEmpty()) {
                    requestParams["filter[category]"] = strCategories
                }

                // The view model gets the parameters before the collectors start, so the flow they
                // read is built from this query.
                viewModel.setHeaders(requestParams)
                CategoryRepository.getInstance()?.setSearchText("")

                // Both collectors read the same paging flow; each call to loadPosts cancels the
                // earlier pair before it starts another.
                postCollectors.forEach { it.cancel() }
                postCollectors.clear()
                // Every emission goes to both the grid and the list presentation, so whichever
                // layout setGridView chose has the data.
                postCollectors += lifecycleScope.launch {
                    viewModel.postPagingFlow.collect { value ->
                        postView!!.submitGridData(value)
                    }
                }

                postCollectors += lifecycleScope.launch {
                    viewModel.postPagingFlow.collect { pagedData ->
                        postView!!.submitListData(pagedData)
                    }
                }
            }
            // Runs even when the token check skipped the request, so the loading state shows in
            // both cases.
            postView!!.showLoading(sortChanged)
        } else {
            binding.postView.showNoInternetConnection()
        }
    }

    override fun onLeftButtonClick(button: AMSTitleBar.ButtonType) {
        handleLeftButton(button, this)
    }

    /**
     * Only the search event opens SearchFragment, marked with "fromSearch"; any other event is
     * ignored.
     */
    override fun onRightButtonClick(event: AMSTitleBar.TitleBarEvent) {
        if (event == AMSTitleBar.TitleBarEvent.SEARCH) {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putBoolean("fromSearch", true)
            searchFragment.arguments = args
            addFragment(searchFragment)
        }
    }

    /**
     * loadPosts maps these to the "sorting" values "asc", "desc" and "featured".
     */
    private enum class SortOrder {
        ASCENDING,
        DESCENDING,
        FEATURED
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
