/*
 * Shows a tree of published pages, either as a top-level list loaded from the API or as a nested
 * sublist handed over by a parent list. For a top-level list, onViewCreated reads masterToken from
 * shared preferences and fetchPages asks the view model to load pages. The pagesListResult
 * observer caches the JSON under getPages and passes it to parsePages, which rebuilds the
 * collections through addPageAtLevel and linkChildren and shows the level-0 items. Tapping an item
 * opens PageDetailFragment with the page id. Tapping its arrow stores the children in
 * CategoryRepository and pushes another PageListFragment that shows them without fetching.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.base.BaseFragment
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.ui.activities.HomeActivity
import app.pagelist.PageListValue
import app.jalvovan.android.databinding.PageListBinding
import app.pagelist.PageLoader
import app.pagelist.PageQuery
import data.CategoryRepository
import core.ApiServiceFactory
import data.PagesState
import logging.AppLog
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import splash.repository.SplashRepository
import splash.SplashViewModel

/**
 * Receives the compose view's PageLoader callbacks (clicks, timeout, empty state, title bar) once
 * setPageListener(this) has run in onViewCreated.
 */
class PageListFragment : BaseFragment<PageListBinding>(), PageLoader {

    /**
     * Stays null in a nested list because only the top-level path reads it, so refresh and
     * onTimeout do nothing there.
     */
    private var token: String? = null

    private lateinit var topAdView: LinearLayout
    private lateinit var bottomAdView: LinearLayout

    private lateinit var adManager: AdManager

    /**Published pages retrieved from the API, keyed by page id.**/
    private var pageList:HashMap<String, GetAllPagesResponseList> = HashMap<String, GetAllPagesResponseList>()
    /**
     * Every published page converted by addPageAtLevel, whatever its level.
     */
    private var allItems:ArrayList<PageListValue> = ArrayList<PageListValue>()
    /**
     * Level-0 items copied from itemsByLevel after linking; the only list shown by parsePages.
     */
    private var topLevelItems:ArrayList<PageListValue> = ArrayList<PageListValue>()
    /**
     * Page level mapped to the items at that level; linkChildren walks it from the highest key
     * down to 0.
     */
    private var itemsByLevel:HashMap<Int,ArrayList<PageListValue>> = HashMap<Int,ArrayList<PageListValue>>()

    /**List of items available when we go inside nested pages*/
    private lateinit var savedPageItems:List<PageListValue>

    /**
     * Passed to every showPages call; onViewCreated sets its text to "1" before any list is shown.
     */
    private val listState = PageQuery()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance outlives its view, so the collections are cleared here to keep a
        // recreated view from reusing the previous view's items.
        pageList = HashMap<String, GetAllPagesResponseList>()
        allItems = ArrayList<PageListValue>()
        topLevelItems = ArrayList<PageListValue>()
        itemsByLevel = HashMap<Int,ArrayList<PageListValue>>()
        topAdView = binding.composeView.getTopAdView()
        bottomAdView = binding.composeView.getBottomAdView()
        var nest = false
        try {
            binding.composeView.setTitleHeading("Pages")
            // With no arguments the !! throws and the outer catch skips the rest of this block,
            // including setPageListener, while nest stays false so pages are still fetched.
            val bundle = arguments!!
            val comeFromBottom = bundle.getBoolean("fromBottom")
            // Only lists opened from the bottom bar change the left button: a menu button when
            // HomeActivity has a side menu, otherwise none.
            if(comeFromBottom){
                if ((requireActivity() as HomeActivity).hasSideMenu()) {
                    binding.composeView.setLeftButton(AMSTitleBar.ButtonType.MENU)
                } else {
                    binding.composeView.setLeftButton(AMSTitleBar.ButtonType.NONE)
                }
            }
            binding.composeView.setPageListener(this)
            listState.text = "1"
            try {
                if (bundle.containsKey("postTitle")) {
                    val title = bundle.getString("postTitle")
                    if (title != null) {
                        binding.composeView.setTitleHeading(title)
                    }
                }
                if(bundle.containsKey("fromPages")) {
                    nest = bundle.getBoolean("fromPages")
                    // A nested list reuses the shared pageList so onPageClicked can resolve ids,
                    // and shows the children stored by the parent's onArrowClicked; if that slot
                    // is null the !! throws into the inner catch and nothing is shown.
                    if (nest) {
                        pageList = CategoryRepository.getInstance().pageList
                        savedPageItems = CategoryRepository.getInstance().pageItems!!
                        binding.composeView.showPages(savedPageItems, listState, false)
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }catch (exp:Exception){
            exp.printStackTrace()
        }
        // Success caches the pages and parses the same JSON, while Error and any other state show
        // the timeout view; loading is hidden after every state.
        viewModel.pagesListResult.observe(viewLifecycleOwner){ state->
            if (state is PagesState.Success) {
                try {
                    val json = Gson().toJson(state.pages)
                    val editor = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    editor.putString("getPages", json)
                    editor.apply()
                    parsePages(this, json)
                } catch (e: Exception) {
                    binding.composeView.showTimeout()
                }
            } else if (state is PagesState.Error) {
                binding.composeView.showTimeout()
            } else {
                binding.composeView.showTimeout()
            }
            binding.composeView.hideLoading()
        }
        // Only a top-level list fetches; a missing token falls back to the non-empty default, so a
        // request is still made.
        if (!nest) {
            val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            token = prefs.getString("masterToken", "0").toString()
            token?.let { masterToken ->
                if (masterToken.isNotEmpty()) {
                    binding.composeView.showLoading()
                    fetchPages(masterToken)
                }
            }
        }
        try{
            adManager = AdManager(requireActivity())
            val shouldShowAd = adManager.isAdsEnabled()
            // Page list ads configured in the app settings
            if(!shouldShowAd){
                val settings = CategoryRepository.getInstance().getSettings(requireContext())
                if (settings != null) {
                    val toggle = settings.app_monetization?.android?.pageListsToggle ?: 0
                    if (toggle != 0) {
                        val adsSize = settings.app_monetization?.android?.pageListsAds?.size ?: 0
                        if (adsSize > 0) {
                            val adId = settings.app_monetization?.android?.pageListsAds?.get(0)?.ad_unit_id
                            if (adId != null && adId.isNotEmpty()) {
                                val ad =
                                    settings.app_monetization?.android?.pageListsAds!![0]
                                val adUnitId = ad.ad_unit_id!!
                                val adPosition = ad.ad_position!!
                                val topLayout = binding.composeView.getTopAdView()
                                val bottomLayout = binding.composeView.getBottomAdView()
                                AppLog.log("CustomApp","No Ad---- "+adUnitId+" ---- "+adPosition+" ")

                            }
                        }
                    }
                }

            }
        }
        catch (exp:Exception){
            exp.printStackTrace()
        }
    }

    /**
     * Clears the shown pages and fetches again, but only when a token was read in onViewCreated.
     */
    override fun refresh() {
        token?.let {
            binding.composeView.refreshPages()
            fetchPages(it)
        }
    }
    private fun fetchPages(token: String) {
        // Offline, no request is made and the view shows the no-network state; online, the result
        // comes back through the pagesListResult observer, not from this call.
        if (isNetworkAvailable(requireContext())) {
            binding.composeView.showLoading()
            viewModel.viewModelScope.launch {
                viewModel.splashGetAllPages(token)
            }
        } else {
            binding.composeView.onNetworkUnavailable()
            binding.composeView.hideLoading()
        }
    }

    /**Connected only when the active network runs over Wi-Fi or cellular.*/
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities counts as offline, as does a network that is
        // neither Wi-Fi nor cellular, such as Ethernet alone.
        val activeNetwork: Network = manager.activeNetwork ?: return false
        val capabilities: NetworkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    override fun onEmptyStart() {

    }


    override fun onEmptyAction() {

    }

    override fun onPageClicked(positionItem: PageListValue) {
        // PageListValue.title holds the page id, set in addPageAtLevel, which is why it is used as the
        // map key.
        val pageId = positionItem.title
        // Ids missing from pageList, such as those of unpublished pages, make the click do
        // nothing.
        if (pageList.containsKey(pageId)){
            val page = pageList[pageId]!!
            val detailFragment: Fragment = PageDetailFragment()
            val bundle = Bundle()
            // When the shared map is empty a new map gets the page, but that map is not stored
            // anywhere.
            var sharedPages = CategoryRepository.getInstance().pageList
            if (sharedPages.size == 0) {
                sharedPages = HashMap<String, GetAllPagesResponseList>()
                sharedPages[pageId!!] = page
            }else{
                sharedPages[pageId!!] = page
            }
            // Only the id goes into the bundle; the page object itself is not passed.
            bundle.putString("pageId", pageId)
            detailFragment.arguments = bundle
            addFragment(detailFragment)
        }
    }

    override fun onArrowClicked(positionItem: PageListValue) {
        AppLog.log("CustomApp","Arrow clicked")
        val children = positionItem.children
        // Items with null or empty children ignore the arrow.
        if (children!=null){
            if(children.isNotEmpty()){
                // The new fragment reads this slot in its onViewCreated, so it must be set before
                // addFragment; each arrow tap overwrites it.
                CategoryRepository.getInstance().pageItems = children
                val nestedListFragment = PageListFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromPages",true)
                // PageListValue.url holds the page title, so it becomes the heading of the nested
                // list.
                bundle.putString("postTitle",positionItem.url)
                nestedListFragment.arguments = bundle
                addFragment(nestedListFragment)
            }
        }
    }

    override fun onLeftButtonClicked(type: AMSTitleBar.ButtonType) {
        AppLog.log("CustomApp","Left button clicked")
        handleLeftButton(type, this)
    }

    override fun onTimeout() {
        AppLog.log("CustomApp","Time oujt")
        // Retries the fetch, which does nothing in a nested list because token is null there.
        refresh()
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageListBinding {
        return PageListBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        val chatRepo = ApiServiceFactory.create()
        return SplashRepository(chatRepo)
    }

    override fun initViewModel() {

    }

    companion object{
        /**
         * Level 0 is the top level: addPageAtLevel starts its search here, linkChildren stops
         * above it, and its items are the ones shown.
         */
        const val defaultIndex = 0
        /**
         * Rebuilds all collections from the JSON, keeps only pages whose status is "publish",
         * groups them by level and links children to parents; any failure leaves the list as built
         * so far and shows the timeout state.
         */
        fun parsePages(pageListFragment: PageListFragment, json: String) {
            try {
                val gson = Gson()
                // The TypeToken keeps the element type that erasure would lose; JSON that decodes
                // to null fails the non-null assignment and goes to the catch.
                val listType: Type = object : TypeToken<Collection<GetAllPagesResponseList?>?>() {}.type
                val pages: Collection<GetAllPagesResponseList> = gson.fromJson(json, listType)
                // New collections replace the old ones, so a refresh does not append duplicates.
                pageListFragment.pageList = HashMap<String, GetAllPagesResponseList>()
                pageListFragment.allItems = ArrayList<PageListValue>()
                pageListFragment.topLevelItems = ArrayList<PageListValue>()
                pageListFragment.itemsByLevel = HashMap<Int, ArrayList<PageListValue>>()
                for (i in pages.indices) {
                    val page = pages.elementAt(i)
                    // The status check is exact and case-sensitive; a published page without an id
                    // throws on the !! and aborts the whole parse.
                    if (page.status != null && page.status.equals("publish")) {
                        pageListFragment.pageList[page.id!!] = page
                        pageListFragment.addPageAtLevel(page, defaultIndex)
                    }
                }
                // Shared so nested lists opened through the arrow can resolve page ids in
                // onPageClicked.
                CategoryRepository.getInstance().pageList = pageListFragment.pageList
                pageListFragment.linkChildren()
                // Deeper levels are reachable only through the children linked onto these items.
                val topItems = pageListFragment.itemsByLevel[defaultIndex]
                if (topItems != null) {
                    for (item in topItems) {
                        pageListFragment.topLevelItems.add(item!!)
                    }
                }
                pageListFragment.binding.composeView.showPages(pageListFragment.topLevelItems,pageListFragment.listState,true)
            } catch (exp: Exception) {
                exp.printStackTrace()
                pageListFragment.binding.composeView.showTimeout()
            }
        }
    }

    /**Adds the page to the list of its level, checking the levels upward from the given one by recursion until the page's level is reached.*/
    private fun addPageAtLevel(page: GetAllPagesResponseList, level: Int) {
        // For a page with level 2, the calls for 0 and 1 recurse and the call for 2 adds the item
        // to itemsByLevel[2].
        try {
            val item = PageListValue()
            // A page with a null level stays in pageList but gets no list item, so it is never
            // shown.
            if (page.level != null) {
                if (page.level == level) {
                    // Title goes to url, id to title and parent id to description; onPageClicked,
                    // onArrowClicked and linkChildren rely on this mapping.
                    item.url = page.title
                    item.title = page.id
                    item.description = page.parent
                    allItems.add(item)
                    var levelItems = ArrayList<PageListValue>()
                    try {
                        if (itemsByLevel.containsKey(level)) {
                            levelItems = itemsByLevel[level]!!
                        }
                        levelItems.add(item)
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                    // Putting the list back under its key covers the first item of a level, which
                    // starts a new list.
                    itemsByLevel[level] = levelItems
                } else {
                    addPageAtLevel(page, level + 1)
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**This method will arrange pages with level. One level's page's children must be in upper level so will arrange it here.
    It will take pages array from last level. It will match the description value(which is same with parent ID) and add child in children array*/
    private fun linkChildren() {
        try {
            // Starts from the deepest level present; a missing level (an unpublished page between
            // two levels) links nothing, and the other levels are still linked.
            var level = itemsByLevel.keys.maxOrNull() ?: defaultIndex
            while (level > defaultIndex) {
                val childItems: List<PageListValue> = itemsByLevel[level] ?: emptyList()
                val parentItems: MutableList<PageListValue> = itemsByLevel[level - 1] ?: mutableListOf()
                // Children are the same objects held in the lower-level lists, so linking level 2
                // to level 1 also carries those grandchildren when level 1 is later linked to
                // level 0.
                for (child in childItems) {
                    AppLog.log("CustomApp", "Level Parent ID------- " + child.description)
                    val parentId: String? = child.description
                    // The loop does not stop at the first match, so every parent item with that id
                    // gets the child.
                    for (index in parentItems.indices) {
                        if (parentItems[index].title == parentId) {
                            val parent: PageListValue = parentItems[index]
                            val existingChildren: List<PageListValue>? = parent.children
                            if (existingChildren != null) {
                                if (existingChildren.isNotEmpty()) {
                                    // children is typed as a read-only List, so a copy with the
                                    // child appended replaces it instead of adding in place.
                                    val children: ArrayList<PageListValue> = ArrayList<PageListValue>()
                                    children.addAll(existingChildren)
                                    children.add(child)
                                    parent.children = children
                                }
                            } else {
                                parent.children = mutableListOf(child)
                                parentItems[index] = parent
                            }
                        }
                    }
                }
                // Moves to the parent level; the loop ends once level 0 has taken its children
                // from level 1.
                level--
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
