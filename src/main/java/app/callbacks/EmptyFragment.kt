/*
 * Shows a placeholder screen in one of two modes, chosen by its arguments. When opened with the
 * fromSplash flag, it hides the activity's images group and the title, and a tap on the timeout
 * image goes back to SplashFragment through ClickHandler action 0. Otherwise the title bar shows a
 * menu button, and its clicks reach handleLeftButton because this fragment is the
 * TitleBarListener. While the fragment exists, a back press finishes the whole activity instead of
 * popping the back stack.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import app.base.BaseFragment
import app.jalvovan.android.MainActivity
import app.theme.AppColors
import app.theme.ThemeConfig
import app.theme.ThemeManager
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import core.ApiServiceFactory
import app.jalvovan.android.databinding.FragmentEmptyBinding
import titlebar.TitleBarListener
import splash.repository.SplashRepository

class EmptyFragment : BaseFragment<FragmentEmptyBinding>(), TitleBarListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmptyBinding {
        return FragmentEmptyBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        val chatRepository =
            ApiServiceFactory.create()
        return SplashRepository(chatRepository)
    }

    override fun initViewModel() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add an OnBackPressedCallback to handle back press events
        val activity: androidx.activity.ComponentActivity? = getActivity()
        if (activity != null) {
            activity.onBackPressedDispatcher
                ?.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            // Close the application
                            requireActivity().finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = getArguments()
        // Only dark mode swaps the image and background colour, so light mode keeps the layout's
        // own values.
        if (ThemeManager.currentTheme === ThemeConfig.ThemeMode.DARK) {
            binding.imgTimeout.setImageResource(AppColors.getTimeoutImage())
            binding.emptyLayout.setBackgroundColor(AppColors.getSurfaceColor().toArgb())
        }

        // containsKey checks only that the key exists, so the stored boolean's value makes no
        // difference.
        if (bundle != null && bundle.containsKey("fromSplash")) {
            (getActivity() as MainActivity?)!!.imagesGroup.setVisibility(View.GONE)
            binding.titleBarNointernet.setTitleVisibility(View.GONE)
            // Action 0 makes ClickHandler cast this owner to EmptyFragment, which matches here.
            binding.imgTimeout.setOnClickListener(ClickHandler(this, 0))
        } else {
            binding.titleBarNointernet.setLeftButton(AMSTitleBar.ButtonType.MENU)
            binding.titleBarNointernet.setTitleBarListener(this)
        }
    }

    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
        handleLeftButton(buttonType, this)
    }

    override fun onRightButtonClick(event: AMSTitleBar.TitleBarEvent) {}

    fun onTextChanged(textValue: String) {}

    fun onEmpty() {
    }

    fun onError() {
    }
}
