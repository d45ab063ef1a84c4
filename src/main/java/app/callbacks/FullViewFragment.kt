/*
 * Shows an HTML snippet passed in the "DataUrl" argument inside one of two WebViews. The snippet
 * first loses its "border-radius: 20px;" declarations. Content containing "iframe" goes into the
 * second WebView, set to a 16:9 ratio, and all other content goes into the first WebView with its
 * scroll container. A Compose close button and the back press both hand the fragment to
 * HomeActivity when it hosts the fragment. The WebChromeClient moves fullscreen video onto the
 * window's decor view in landscape with immersive flags, and then restores the saved flags and
 * portrait when fullscreen ends.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.jalvovan.android.R
import app.jalvovan.android.ui.activities.HomeActivity
import app.base.BaseFragment
import core.ApiServiceFactory
import app.jalvovan.android.databinding.FragmentFullViewBinding
import logging.AppLog
import splash.repository.SplashRepository

class FullViewFragment : BaseFragment<FragmentFullViewBinding>() {


    /**
     * Whichever WebView shows the content. onViewCreated sets it to videoView and switches it to
     * videoView2 for iframe content, so the settings and clients applied later reach only the
     * chosen view.
     */
    lateinit var videoView: WebView

    /**
     * Inflates without attaching to the container; bind maps the inflated view's ids to the
     * binding fields.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFullViewBinding {
        val view = inflater.inflate(R.layout.fragment_full_view, container, false)

        return FragmentFullViewBinding.bind(view)
    }

    /**
     * Each call builds a new API service and a new repository over it.
     */
    override fun createRepository(): SplashRepository {
        val api = ApiServiceFactory.create()
        return SplashRepository(api)
    }

    override fun initViewModel() {
    }

    /**
     * Holds the argument HTML after the border-radius cleanup; it stays null until onViewCreated
     * reads the arguments.
     */
    var dataUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner makes the callback active only while
        // the fragment is started, and it is removed when the fragment is destroyed.
        activity?.let { activity ->
            activity.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Under HomeActivity, back goes through the same two activity calls that
                        // the close button makes, instead of the back stack; in other hosts the
                        // top back stack entry is popped. Any exception, such as requireActivity
                        // throwing when the fragment is detached, is printed and swallowed.
                        if (requireActivity() is HomeActivity){

                            (requireActivity() as HomeActivity).updateBottomBarVisibility()
                            (requireActivity() as HomeActivity).setPagerFragment(this@FullViewFragment)

                        }else{
                            requireActivity().supportFragmentManager.popBackStack()
                        }

                    }catch (e: Exception){

                        e.printStackTrace()
                    }


                }
            })
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? HomeActivity)?.hideBottomBar()
        // Default view, replaced below for iframe content before any setting is applied.
        videoView = binding.videoView
        val bundle = arguments
        if (bundle != null) {
            try {
                // Without the key, dataUrl keeps its previous value, which is null on first
                // creation.
                if (bundle.containsKey("DataUrl"))
                    dataUrl = bundle.getString("DataUrl")
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        dataUrl?.let {
            // Both spacings are removed, so "border-radius:20px;color:red" becomes "color:red";
            // other radius values stay.
            dataUrl = it.replace("border-radius: 20px;","")
                .replace("border-radius:20px;","")
            AppLog.log("CustomApp",dataUrl!!)

        }
        // Any occurrence of "iframe" in the text selects videoView2, and this must come before the
        // settings and clients below so they reach that view.
        if (dataUrl!!.contains("iframe")) {
            videoView = binding.videoView2
        }
        // Close button at the end of a full-width row; a tap runs RemoveFragmentAction for this
        // fragment.
        binding.imageCross.setContent {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .padding(bottom = 12.3.dp)
            ) {


                // The circle background is drawn before clip, so the 7dp rounded clip only bounds
                // the click indication and the icon.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(
                            Color(android.graphics.Color.parseColor("#FFFFFF")).copy(alpha = 0.1f),
                            CircleShape
                        )
                        .clip(RoundedCornerShape(7.dp))
                        .clickable(onClick = RemoveFragmentAction(this@FullViewFragment))
                ) {


                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(width = 27.dp, height = 24.dp)
                            .padding(vertical = 6.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
        // Transparent, so the container behind shows through around and before the page.
        videoView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        // Lets page scripts and DOM storage run; wide viewport with overview mode zooms the page
        // out to fit its width.
        videoView.settings.javaScriptEnabled = true
        videoView.settings.loadWithOverviewMode = true
        videoView.settings.useWideViewPort = true
        videoView.settings.domStorageEnabled = true
        videoView.isNestedScrollingEnabled = true
        videoView.isHorizontalScrollBarEnabled = true
        videoView.isVerticalScrollBarEnabled = true

        // onPageStarted makes the view visible again, which undoes a GONE left by
        // onShowCustomView.
        videoView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                videoView.visibility = View.VISIBLE
            }
        }


        // Holds the current fullscreen view, its callback and the system UI flags it replaced
        // between onShowCustomView and onHideCustomView, since both callbacks must reach them.
        var customView: View? = null
        var fullscreenCallback: WebChromeClient.CustomViewCallback? = null
        // Zero until the first onShowCustomView stores the real flags.
        var uiFlags = 0
        videoView.webChromeClient = object : WebChromeClient() {
            // Handle full-screen video
            override fun onShowCustomView(view: View?, customViewCallback: CustomViewCallback?) {
                super.onShowCustomView(view, customViewCallback)
                videoView.visibility = View.GONE // Hide the WebView

                val activity = requireActivity()
                // Flags are captured only when no custom view is showing, so a second show without
                // a hide keeps the original flags rather than the immersive ones.
                if (customView == null) uiFlags = activity.window.decorView.systemUiVisibility
                // Drops a custom view still attached, so only one sits on the decor view.
                if (customView != null) {
                    (activity.window?.decorView as FrameLayout).removeView(customView)
                }
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                customView = view
                fullscreenCallback = customViewCallback
                (activity.window?.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                customView!!.visibility = View.VISIBLE
                // Hides the status and navigation bars and lays out as if they were absent, so the
                // video fills the screen.
                activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // The custom view leaves the decor view, the system UI flags it replaced come back
                // and the page is told that fullscreen has ended.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Hidden and detached from the decor view, then cleared so the next show captures
                // the flags again.
                customView?.setVisibility(View.GONE)
                (requireActivity().window?.decorView as FrameLayout).removeView(customView)
                customView = null
                // Restores the flags saved at the first show.
                requireActivity().window?.decorView?.systemUiVisibility = uiFlags
                // Tells the WebView that fullscreen has ended so the page can return to inline
                // playback.
                fullscreenCallback?.onCustomViewHidden()
                videoView.visibility = View.VISIBLE
            }
        }

        // Iframe layout: the second container gets a 16:9 ratio for videoView2, and the first
        // container and the scroll view are hidden.
        if(dataUrl!!.contains("iframe")) {
            val constraintLayout = binding.constWebView2
            val constraintSet = ConstraintSet()

            // Clone the current constraints
            constraintSet.clone(constraintLayout)

            // Set the aspect ratio for the child view
            constraintSet.getConstraint(R.id.videoView2).layout.dimensionRatio = "16:9"


            // Apply the modified constraints
            constraintSet.applyTo(constraintLayout)
            // 600 is in raw pixels, not dp.
            videoView.layoutParams.height = 600
            binding.constWebView.visibility = View.GONE
            binding.constWebView2.visibility = View.VISIBLE
            binding.nestedScroll.visibility = View.GONE
        }else{
            // Non-iframe layout shows only the first container and the scroll view.
            binding.constWebView2.visibility = View.GONE
            binding.constWebView.visibility = View.VISIBLE
            binding.nestedScroll.visibility = View.VISIBLE
        }
        // Loads the HTML text directly as UTF-8 text/html into the view chosen above, instead of
        // fetching a URL.
        videoView.loadDataWithBaseURL("", dataUrl ?: "", "text/html", "UTF-8", null)

        }


    }
