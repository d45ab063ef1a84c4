/*
 * Shows post categories as a styled grid in one of three modes picked from the fragment arguments.
 * In top-level mode it fetches categories through the view model and turns the response into a
 * tree. It does this by filing each category under its level and then attaching children to
 * parents. Subcategory mode renders the list a parent instance left in
 * `CategoryRepository.pageItems`, and search mode filters the cached flat list by title.
 * `loadSettings` rebuilds `settingsState` from the stored category settings; `renderPageList`, the
 * loading view and `onTagClick` all read that state. Taps open a post list or push a new instance
 * of this fragment for the children.
 */
package app.callbacks

import androidx.compose.runtime.currentComposer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.jalvovan.android.R
import app.jalvovan.android.network.response.Categories
import app.jalvovan.android.ui.activities.HomeActivity
import app.base.BaseFragment
import app.category.ui.CategoryActionListener
import app.category.ui.CategoryScreenContent
import app.category.ui.CategoryValue
import app.category.ui.EmptyCategoryContent
import app.model.ColorStop
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.pagelist.PageListValue as AMSPageListValue
import splash.repository.SplashRepository
import app.jalvovan.android.databinding.FragmentPostCategoryComposeBinding
import logging.AppLog
import app.theme.AppColors
import app.theme.GradientHelper
import data.CategoryRepository
import core.ApiServiceFactory
import data.PagesState
import app.listitems.PreviewScreens
import app.theme.ThemeManager
import titlebar.TitleBarListener
import splash.SplashViewModel
import java.util.Locale

/**
 * Acts as both the grid's action listener and the title bar listener, so category taps, arrow
 * taps, refresh and title bar buttons all arrive here.
 */
class PostCategoryComposeFragment : BaseFragment<FragmentPostCategoryComposeBinding>(),
    CategoryActionListener,
    TitleBarListener {

    /**
     * Read from shared preferences with "0" as the default; a fetch is made only when the value is
     * non-empty and differs from that default.
     */
    private var masterToken: String? = null
    /**
     * Assigned only in subcategory mode, from `CategoryRepository.pageItems`, and rendered right
     * away.
     */
    private lateinit var pageList: List<AMSPageListValue>
    /**
     * Set from the "fromSearch" argument; it takes precedence over `fromCategory` when
     * `onViewCreated` picks its branch, and it stops `onConnectionRestored` from refetching.
     */
    private var fromSearch = false
    /**
     * Set from the "fromCategory" argument. When true, the screen shows children passed in by a
     * parent instance and never fetches on its own.
     */
    private var fromCategory = false
    /**
     * Maps category id to its parsed response object and is rebuilt from scratch on each
     * successful load.
     */
    private var categoriesById: HashMap<String, Categories> = HashMap()

    /**
     * Holds every indexed item of every level in response order. It is stored as
     * `repository.categoriesList`, where search mode filters it. Because `linkChildren` sets
     * `children` on these same objects, the stored items carry their subtrees.
     */
    private var allItems: ArrayList<AMSPageListValue> = ArrayList()

    /**
     * Holds only the level-0 items, sorted before rendering, which form the top-level grid.
     */
    private var topLevelItems: ArrayList<AMSPageListValue> = ArrayList()
    /**
     * Maps level to (category id → item). `linkChildren` uses the map's size as the deepest level,
     * so it expects levels 0 through size-1 to all be present.
     */
    private var itemsByLevel: HashMap<Int, HashMap<String, AMSPageListValue>> = HashMap()

    /**
     * Holds the query from the "searchValue" argument. It stays "" unless that argument is
     * present, and it may become null if the argument holds null.
     */
    private var searchValue: String? = ""

    /**
     * Replaced by `loadSettings` on every call; `renderPageList`, `showLoading` and `onTagClick`
     * all read the current value.
     */
    private var settingsState: CategoryValue = CategoryValue()

    /**
     * Turned off in subcategory mode and copied into `settingsState.showRefresh` by
     * `loadSettings`.
     */
    private var showCategoryTitle = true

    fun onSearchTextChanged(textValue: String) { }

    /**
     * Inflates the layout and looks up both required children in order. If either lookup fails, it
     * throws with the resource name of the first view that was not found.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostCategoryComposeBinding {
        val root = inflater.inflate(R.layout.fragment_post_category_compose, container, false)

        // Starts at the category view's id and is moved to the title bar id only after the
        // category view is found, so the exception names the first missing view.
        var missingId = R.id.custAllPagesView
        val categoryView = ViewBindings.findChildViewById<AMSCategoryComposeView>(root, R.id.custAllPagesView)
        if (categoryView != null) {
            missingId = R.id.title_bar_page
            val titleBar = ViewBindings.findChildViewById<AMSTitleBar>(root, R.id.title_bar_page)
            if (titleBar != null) {
                return FragmentPostCategoryComposeBinding(root as RelativeLayout, categoryView, titleBar)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiServiceFactory.createApi())

    override fun initViewModel() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args   = arguments
        // Registers the listener before any branch renders, so taps work even when rendering later
        // fails inside a caught exception.
        binding.categoryView.listener = this
        // Creates the shared repository lazily; the same guard is repeated before each use in this
        // file.
        if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
        val categoryRepository = CategoryRepository.instance ?: CategoryRepository()
        // Its result is discarded here; the settings are read again further down, where they are
        // used.
        categoryRepository.getSettings(requireContext())

        try {
            binding.titleBar.setTitleBarHeading("Category")
            binding.titleBar.setTitleBarListener(this)
            // A "postTitle" argument replaces the default "Category" heading.
            if (args?.containsKey("postTitle") == true) {
                args.getString("postTitle")?.let { binding.titleBar.setTitleBarHeading(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Subcategory mode. `pageItems` must have been set by `openSubcategories` in the
            // parent instance; if it is null, `!!` throws and the catch below leaves the grid
            // unrendered.
            if (args?.containsKey("fromCategory") == true) {
                fromCategory = args.getBoolean("fromCategory")
                val categoryTitle = args.getString("categoryTitle")
                if (fromCategory) {
                    showCategoryTitle = false
                    if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()

                    val categoriesList = (CategoryRepository.instance ?: CategoryRepository()).pageItems
                    pageList = categoriesList!!
                    renderPageList(pageList)
                    // A missing "categoryTitle" throws here, after the grid has already been
                    // rendered, so only the heading update is lost.
                    binding.titleBar.setTitleBarHeading(categoryTitle!!)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
        val repository = CategoryRepository.instance ?: CategoryRepository()
        val settings = repository.getSettings(requireContext())
        if (settings != null) {
            if (settings.categorySettings != null) {
                // The search button is shown only when `showSearchInHeader` is exactly 1; null and
                // every other value give no right button.
                val rightButton = when {
                    settings.categorySettings?.showSearchInHeader != null &&
                            settings.categorySettings?.showSearchInHeader == 1 -> AMSTitleBar.TitleBarEvent.SEARCH
                    else -> AMSTitleBar.TitleBarEvent.NONE
                }
                binding.titleBar.setRightButton(rightButton)
            }

            try {
                if (args?.containsKey("fromSearch") == true) {
                    fromSearch = args.getBoolean("fromSearch")
                }
                if (args?.containsKey("searchValue") == true) {
                    searchValue = args.getString("searchValue")
                }
                // A search results screen hides the search button so that the user cannot open
                // another search from it.
                if (fromSearch) {
                    binding.titleBar.setRightButton(AMSTitleBar.TitleBarEvent.NONE)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Mode selection: search first, then top level when not a subcategory screen. The
        // subcategory screen was already rendered above.
        if (fromSearch) {

            if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
            val repository = CategoryRepository.instance ?: CategoryRepository()

            // Restore the cached category list from shared preferences when it is not loaded yet
            if (repository.categoriesList == null) {
                // Falls back to the JSON saved under "categoriesData" when the in-memory list is
                // empty. The default "0" means nothing was saved.
                val categoriesData = requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString("categoriesData", "0").toString()
                val gson = Gson()
                if (categoriesData != "0") {
                    repository.categoriesList = gson.fromJson<List<AMSPageListValue>>(
                        categoriesData,
                        object : TypeToken<List<AMSPageListValue>>() {}.type
                    )
                }
            }

            val cachedCategories = repository.categoriesList

            // Matching is a case-insensitive substring test on the title using `Locale.ROOT`. For
            // example, "news" matches "Local News", a null title is treated as "", and an empty
            // query matches every item.
            if (searchValue != null) {
                var matches: ArrayList<AMSPageListValue>? = null
                if (cachedCategories != null) {
                    matches = ArrayList()
                    for (pageItem in cachedCategories) {
                        if (pageItem.title.orEmpty()
                                .lowercase(Locale.ROOT)
                                .contains(searchValue!!.lowercase(Locale.ROOT))
                        ) {
                            matches.add(pageItem)
                        }
                    }
                }
                AppLog.debug("CustomApp", "Inside ---- " + matches?.size)
                // A null result (no cached list) and an empty result both show the no-data view.
                if (!matches.isNullOrEmpty()) {
                    renderPageList(matches)
                } else {
                    binding.categoryView.showNoData()
                }
            }
        } else if (!fromCategory) {

            val sharedPref = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )

            masterToken = sharedPref.getString("masterToken", "0").toString()

            // Without a usable token, no fetch starts and the observer below never receives a
            // result from this screen.
            if (masterToken!!.isNotEmpty() && masterToken != "0") {
                fetchCategories(masterToken!!)
            }

            try {
                // `args!!`, and the cast to `HomeActivity` throw when there are no arguments or
                // the host is another activity; the catch leaves the left button unchanged in
                // those cases. When "fromBottom" is true, the menu button is kept only if the host
                // has a side menu.
                if (args!!.getBoolean("fromBottom")) {
                    binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.MENU)
                    val homeActivity = requireActivity() as HomeActivity
                    if (homeActivity.hasSideMenu()) {
                        binding.titleBar.setLeftButton(
                            AMSTitleBar.ButtonType.MENU
                        )
                    }
                    else {
                        binding.titleBar.setLeftButton(
                            AMSTitleBar.ButtonType.NONE
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            val viewModel = getViewModel()
            // Every branch of this observer ends by hiding the loading indicator, including an
            // exception caught while building the tree.
            viewModel.categoriesResult.observe(viewLifecycleOwner) { state ->
                if (state is PagesState.Success) {
                    // Serializes the success value to JSON and parses it back as a list of
                    // `Categories`, converting whatever type the state holds into the response
                    // model.
                    val jsonStr = Gson().toJson(state.value)
                    try {
                        val categoryList: List<Categories>
                        val gson = Gson()
                        val collectionType = object : TypeToken<Collection<Categories?>?>() {

                        }.type
                        categoryList = gson.fromJson(jsonStr, collectionType)
                        AppLog.debug("CustomApp", "${categoryList.size}e")
                        // Replaces all collections before indexing, so a refresh or a reconnect
                        // does not duplicate items from an earlier load.
                        categoriesById   = HashMap()
                        allItems         = ArrayList()
                        topLevelItems    = ArrayList()
                        itemsByLevel     = HashMap()
                        var j = 0
                        while (j < categoryList.size) {
                            val category = categoryList[j]
                            // A null id throws here. The catch below then skips linking and
                            // rendering, leaving the collections partly filled.
                            categoriesById[category.id!!] = category
                            indexCategory(category, 0)
                            j++
                        }
                        linkChildren()
                        // Stores the flat list, children already linked, for search mode to
                        // filter.
                        repository.categoriesList = allItems
                        // Level 0 holds the roots; an empty response leaves this list empty, and
                        // `renderPageList` then shows the empty content.
                        itemsByLevel[0]?.forEach { (_, item) -> topLevelItems.add(item) }
                        // This sorts by url (the category id), while the order coming from a
                        // HashMap is otherwise undefined.
                        if (topLevelItems.size > 1) topLevelItems.sortWith(PageItemUrlComparator())
                        renderPageList(topLevelItems)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (state is PagesState.Error) {
                    // Both error paths and the fallback below end in the no-data view.
                    if (state.isEmpty) {
                        binding.categoryView.showNoData()
                    } else {
                        requireActivity()
                    }
                    binding.categoryView.showNoData()

                } else {
                    requireActivity()
                    binding.categoryView.showNoData()

                }
                binding.categoryView.hideLoading()
            }
        }
    }

    /**
     * Re-reads the token on each call so a token saved after the screen opened is used.
     */
    override fun onConnectionRestored() {
        // Subcategory and search screens render the list handed to them and have nothing to
        // refetch when the connection comes back, so only the top level shows loading.
        if (!fromCategory && !fromSearch) {
            binding.categoryView.showLoading(settingsState)
            val sharedPref = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )

            masterToken = sharedPref.getString("masterToken", "0").toString()

            if (masterToken!!.isNotEmpty() && masterToken != "0") {
                fetchCategories(masterToken!!)
            }
        }
    }

    /**
     * Opens the search screen with flags that make it show results instead of fetching the top
     * level.
     */
    override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {
        if (titleBarEvent == AMSTitleBar.TitleBarEvent.SEARCH) {
            val fragment: Fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            bundle.putBoolean("fromPost", true)
            fragment.arguments = bundle
            addFragment(fragment)
        }
    }

    /**
     * `url` holds the category id, set in `indexCategory`. With layout-2 or layout-3 (`uiType` 1),
     * or with layout-5 (`uiType` 0 and `backgroundAllowed`), a category with children opens its
     * subcategories. Every other case opens the posts of that single id. For example, layout-4
     * gives `uiType` 0 and `backgroundAllowed` false, so the posts are shown even for a parent
     * category.
     */
    override fun onTagClick(tag: AMSPageListValue) {
        val categoryId: String = tag.url!!
        val categoryIds: ArrayList<String> = ArrayList()
        categoryIds.add(categoryId)

        when {
            // ── Subcategory navigation ────────────────────────────────────
            settingsState.uiType == 1 -> {
                if (tag.children.isNullOrEmpty()) {
                    openPostList(tag.title ?: "", categoryIds)
                } else {
                    openSubcategories(tag)
                }
            }

            // ── Background-allowed taps ───────────────────────────────────
            settingsState.uiType == 0 && settingsState.backgroundAllowed -> {
                if (tag.children.isNullOrEmpty()) {
                    openPostList(tag.title ?: "", categoryIds)
                } else {
                    openSubcategories(tag)
                }
            }

            // ── Default tap ───────────────────────────────────────────────
            else -> openPostList(tag.title ?: "", categoryIds)
        }
    }

    /**
     * Opens the subcategories whatever the layout is; `openSubcategories` returns without
     * navigating when the item has no children.
     */
    override fun onArrowClick(tag: AMSPageListValue) {
        // Arrow click always goes to subcategories
        AppLog.debug("CustomApp", "Arrow click")
        openSubcategories(tag)
    }

    override fun onLeftButtonClick(button: AMSTitleBar.ButtonType) {
        // The handling of the left button comes from the base class and depends on the button type
        // it receives.
        handleLeftButton(button, this)
    }

    fun onTitleBarBack() { }

    fun onSearchClosed() { }

    /**
     * Pull-to-refresh follows the reconnect path, so on subcategory and search screens it does
     * nothing.
     */
    override fun onCategoryRefresh() {
        onConnectionRestored()
    }

    /**
     * Calls `loadSettings` first so the loading view uses the current style. A device counts as
     * online only when the active network has a Wi-Fi or cellular transport; no network, missing
     * capabilities or any other transport gives the offline view.
     */
    private fun fetchCategories(masterToken: String) {
        loadSettings()
        binding.categoryView.showLoading(settingsState)
        val isConnected = run {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network  = connectivityManager.activeNetwork
            if (network != null) connectivityManager.getNetworkCapabilities(network)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false
            else false
        }

        if (isConnected) {
            val viewModel = getViewModel()
            // The result comes back through the `categoriesResult` observer that `onViewCreated`
            // registers.
            viewModel.getAllCategories(masterToken)
        } else {
            binding.categoryView.showOffline()
            binding.categoryView.hideLoading()
        }
    }

    /**
     * Reloads the settings on each call, so the grid always uses the stored style rather than the
     * state from an earlier render.
     */
    fun renderPageList(pageList: List<AMSPageListValue>) {
        loadSettings()
        val style = settingsState
        binding.categoryView.apply {
            this.pageList = pageList
            this.value = style

            textInside         = style.textInside
            backgroundBrush    = GradientHelper.createGradientBrush(AppColors.selectBrush(AppColors.darkSurface, AppColors.gray249, style.backgroundColor))
            imageOverlayBrush  = GradientHelper.createGradientBrush(AppColors.selectBrush(AppColors.gray207, AppColors.black, style.imageOverlayColor))
            tileBrush          = GradientHelper.createGradientBrush(AppColors.selectBrush(AppColors.errorRed, AppColors.white, style.tileBackColor))
            textColor          = AppColors.selectColorFromStyle(AppColors.white, AppColors.darkBackground, style.textColor).value.toLong()
            showImage          = style.showImage

            // Turns the ratio string into width/height. For example, "16:9" gives about 1.78 and
            // "9:16" about 0.56; a null or unknown value gives 1.
            aspectRatio = when (style.imageRatio) {
                "16:9"        -> 16f / 9f
                "4:3"         -> 4f / 3f
                "3:4"         -> 3f / 4f
                "9:16"        -> 9f / 16f
                else          -> 1f          // 1:1 default
            }

            // The circle shape is built from `aspectRatio`, so that value must be set first.
            // `RoundedCornerShape(20)` with an Int argument means 20 percent corners, which is
            // also the fallback for a null or unknown shape.
            shape = when (style.imageShape) {
                "circle"         -> PreviewScreens.AspectRatioShape(aspectRatio)
                "square",
                "sharp_corner"   -> RectangleShape
                "rounded_corner" -> RoundedCornerShape(20)
                else             -> RoundedCornerShape(20)
            }
            // An empty list hides the loading indicator and sets the empty content in place of the
            // grid.
            if (pageList.isNotEmpty()) {
                composeView?.setContent {
                    CategoryScreenContent(
                        view  = this,
                        state = style,
                        items = pageList,
                    )(currentComposer, 0)
                }
            } else {
                hideLoading()
                // Still render the shell (background, title bar) but with empty grid
                composeView?.setContent {
                    EmptyCategoryContent(item = this)(currentComposer, 0)
                }
            }
        }

        // Sets the listener again after the content is replaced.
        binding.categoryView.listener = this
    }

    /**
     * Starts from a new `CategoryValue` on each call, so any field not set below keeps the class
     * defaults. When no settings are stored, the defaults stay in place for every field.
     */
    fun loadSettings() {
        settingsState = CategoryValue()
        if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
        val repository = CategoryRepository.instance ?: CategoryRepository()
        val settingsResponse = repository.getSettings(requireContext())
        if (settingsResponse != null) {
            if (settingsResponse.categorySettings != null) {
                val categorySettings = settingsResponse!!.categorySettings
                // Only layout-5 turns this back on, which enables opening subcategories on tap
                // while `uiType` is 0.
                settingsState.backgroundAllowed = false

                //Layout
                when (categorySettings?.layout) {
                    "layout-1" -> {
                        // Layout table: layout-2 and layout-3 use `uiType` 1, and layout-3 also
                        // puts the text inside the tile. Layout-4 and layout-5 draw a background,
                        // layout-1 sets none, and any other value keeps the `CategoryValue`
                        // defaults except for `uiType` and `uiLayout`.
                        settingsState.uiType = 0
                        settingsState.uiLayout = 1
                        settingsState.hasBackground = false
                    }
                    "layout-2" -> {
                        settingsState.uiType = 1
                        settingsState.uiLayout = 1
                    }
                    "layout-3" -> {
                        settingsState.uiType = 1
                        settingsState.uiLayout = 1
                        settingsState.textInside = true
                    }
                    "layout-4" -> {
                        settingsState.uiType = 0
                        settingsState.uiLayout = 1
                        settingsState.hasBackground = true
                    }
                    "layout-5" -> {
                        settingsState.uiType = 0
                        settingsState.uiLayout = 1

                        settingsState.hasBackground = true
                        settingsState.backgroundAllowed = true
                    }
                    else -> {
                        settingsState.uiType = 0
                        settingsState.uiLayout = 1
                    }
                }

                settingsState.backgroundColor = ThemeManager.createBrush(
                    categorySettings?.backgroundColorObject?.app_data)

                // Text color is the first stop of the parsed gradient; a missing gradient or stop
                // list falls back to a default `ColorStop`.
                settingsState.textColor     = ThemeManager.createGradient(
                    categorySettings?.textColorObject?.app_data)?.colorStops?.get(0) ?: ColorStop()
                // Overlay color is replaced only when data is present, so otherwise the
                // `CategoryValue` default stays.
                if (categorySettings?.imageOverlayColorObject?.app_data != null) {
                    settingsState.imageOverlayColor = ThemeManager.createBrush(
                        categorySettings?.imageOverlayColorObject?.app_data)
                }
                settingsState.tileBackColor = ThemeManager.createBrush(
                    categorySettings?.tileBackColorObject?.app_data)
                settingsState.imageRatio = categorySettings?.imageRatio
                settingsState.imageShape = categorySettings?.imageShape
                settingsState.colCount = categorySettings?.columnCount
                // Images show only when `showCategoryImage` is exactly 1.
                settingsState.showImage = categorySettings?.showCategoryImage != null &&
                        categorySettings.showCategoryImage == 1
                settingsState.showRefresh = showCategoryTitle
            } else {
                // Stored settings with no category section give the default layout, no images, and
                // black text.
                settingsState.uiType = 0
                settingsState.uiLayout = 1
                settingsState.hasBackground = false
                settingsState.showImage = false
                settingsState.showRefresh = showCategoryTitle
                settingsState.textColor = ThemeManager.createSolidBrush(
                    "#000000").colorStops?.get(0) ?: ColorStop()
            }
        }
    }

    /**
     * Recurses from depth 0 up to the category's own level. For example, level 2 passes through
     * depths 0 and 1 before it is filed at 2. `description` takes the parent id, which
     * `linkChildren` uses to find the parent one level up, and `label` takes the resolved image
     * URL.
     */
    fun indexCategory(category: Categories, depth: Int) {
        try {
            val item = AMSPageListValue()
            // The method recurses with depth + 1 until depth equals category.level, so the item is
            // filed under the map for its own level. A null or passed level never matches, so such
            // a category is left out.
            if (category.level != null && category.level == depth) {
                item.title = category.name
                item.url   = category.id
                item.description = category.parent
                if (category.image != null) {
                    if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
                    val repository = CategoryRepository.instance ?: CategoryRepository()
                    item.label = repository.getImageUrl(category.image?.sourceFile)
                }
                allItems.add(item)

                // Reuses the map already stored for this depth, so every category at that level
                // collects in one map keyed by id; a duplicate id replaces the earlier item in
                // that map.
                var levelMap: HashMap<String, AMSPageListValue> = HashMap()
                try {
                    if (itemsByLevel.containsKey(depth)) {
                        levelMap = itemsByLevel[depth]!!
                    }
                    levelMap[category.id!!] = item
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                itemsByLevel[depth] = levelMap
            } else if ((category.level ?: -1) > depth) {
                indexCategory(category, depth + 1)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Goes from the deepest level down to level 1 and attaches each item to the parent in the
     * level above whose id equals its `description`. For example, with levels 0, 1 and 2, the loop
     * handles level 2 and then level 1. If a level in between is missing, the lookup throws, and
     * the catch stops all further linking. An item whose parent id is not in the level above stays
     * unlinked.
     */
    fun linkChildren() {
        try {
            for (childLevel in itemsByLevel.size - 1 downTo 1) {
                    val parentLevel = childLevel - 1

                    val childMap  = itemsByLevel[childLevel]
                    val parentMap = itemsByLevel[parentLevel]!!

                    for ((_, child) in childMap!!) {
                        val parentId = child.description
                        if (parentMap.containsKey(parentId)) {
                            val parent = parentMap[parentId]

                            if (parent?.children != null) {
                                val children = parent.children!!
                                if (children.isNotEmpty()) {
                                    // Copies the existing children into a new list and appends
                                    // this child, because `children` is replaced here rather than
                                    // changed in place.
                                    val updated = ArrayList<AMSPageListValue>().apply {
                                        addAll(children)
                                        add(child)
                                    }
                                    parent.children = updated
                                    parentMap[parentId!!] = parent
                                }
                            } else {
                                // The first child of a parent starts a new one-item list.
                                parent!!.children = arrayListOf(child)
                                parentMap[parentId!!] = parent
                            }
                        }
                    }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the children through the shared repository instead of the arguments; the new instance
     * reads `pageItems` in its subcategory branch, so it must be set before `addFragment`.
     */
    fun openSubcategories(parentItem: AMSPageListValue) {
        val children = parentItem.children
        if (children.isNullOrEmpty()) return

        if (CategoryRepository.instance == null) CategoryRepository.instance = CategoryRepository()
        val repository = CategoryRepository.instance ?: CategoryRepository()
        repository.pageItems = children

        val fragment = PostCategoryComposeFragment()
        val args = Bundle().apply {
            putBoolean("fromCategory",    true)
            putString("categoryTitle",    parentItem.title)
        }
        fragment.arguments = args
        addFragment(fragment)
    }

    /**
     * The post list gets a list of category ids under "categoryId"; the callers in this file
     * always pass a single id.
     */
    fun openPostList(title: String, categoryIds: ArrayList<String>) {
        val fragment: Fragment = PostBlogListFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("categoryId", categoryIds)
        bundle.putString("postTitle", title)
        fragment.arguments = bundle
        addFragment(fragment)
    }
}
