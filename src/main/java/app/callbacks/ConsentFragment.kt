/*
 * Shows a consent screen built from the app settings, records acceptance and opens HomeActivity.
 * onViewCreated reads the consent feature from the CategoryRepository singleton, creating it if
 * absent, and chooses between a fully configured form and a default form. Each form method reads
 * the settings again and fills a ConsentConfig, with fallbacks, for the consent view. Accepting
 * stores a flag in shared preferences and restarts the task on HomeActivity. Declining or pressing
 * back finishes every activity in the task affinity.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.jalvovan.android.MainActivity
import app.jalvovan.android.ui.activities.HomeActivity
import app.base.BaseFragment
import consent.ConsentConfig
import consent.ConsentListener
import app.jalvovan.android.databinding.ConsentBinding
import data.CategoryRepository
import core.ApiServiceFactory
import splash.repository.SplashRepository

class ConsentFragment : BaseFragment<ConsentBinding>(), ConsentListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConsentBinding {
        return ConsentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and enabled from the start. Back
        // therefore closes the app instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            requireActivity().finishAffinity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        )
    }

    override fun initViewModel() {}

    override fun createRepository(): SplashRepository {
        return SplashRepository(ApiServiceFactory.create())
    }

    /**
     * The cast assumes MainActivity hosts this fragment. Hiding its imagesGroup clears the screen
     * behind the consent form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).imagesGroup.visibility = View.GONE

        binding.consentView.setConsentListener(this)

        // Any exception here, including one from the form builders, is printed and leaves the
        // screen without a form.
        try {
            if (CategoryRepository.instance == null) {
                CategoryRepository.instance = CategoryRepository()
            }
            val repository = CategoryRepository.instance ?: CategoryRepository()
            // With no stored settings, or no consent feature below, no form is shown at all.
            val appSettings = repository.getSettings(requireContext()) ?: return

            val consent = appSettings.billing?.subscription_add_ons?.consent_form_feature
            if (consent != null) {
                binding.consentView.setConsentListener(this)
                // A null form_bool counts as not 0. Example: form_bool 1 with headingText "Hi"
                // gives the configured form, while form_bool 0 or a null heading gives the default
                // form.
                if (consent?.data?.form_bool != 0 && consent?.data?.headingText != null) {
                    showConsentForm()
                } else {
                    showDefaultConsentForm()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Each field falls back to a fixed default, so a partly filled consent entry still produces a
      * complete config.
      */
     fun showConsentForm() {
        val consentConfig = ConsentConfig()
        if (CategoryRepository.instance == null) {
            CategoryRepository.instance = CategoryRepository()
        }
        val repository = CategoryRepository.instance ?: CategoryRepository()
        val appSettings = repository.getSettings(requireContext()) ?: return

        val consent = appSettings.billing?.subscription_add_ons?.consent_form_feature
        if (consent != null) {
            val bgImage = consent.data?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                // The first four parts are joined with slashes. The background directory and the
                // image name are joined directly.
                consentConfig.backgroundImageUrl = appSettings.aws_url + "/" + appSettings.user_id + "/" + appSettings.app_id + "/" +
                        appSettings.aws_directory?.consent_screen?.background + bgImage
            }

            consentConfig.layout = consent.data?.layout ?: "center"
            consentConfig.headingText = consent.data?.headingText ?: ""
            consentConfig.disclaimerText = consent.data?.disclaimerText ?: ""
            consentConfig.acceptButtonText = consent.data?.acceptButtonText ?: "Accept"
            consentConfig.closeButtonText = consent.data?.closeButtonText ?: "Close"

            // Only the first colour entry is used. An empty colour list throws here, and
            // onViewCreated's try catches it.
            consentConfig.primaryTextColor = consent.data?.primaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
            consentConfig.primaryTextAlpha = consent.data?.primaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1f
            consentConfig.secondaryTextColor = consent.data?.secondaryTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
            consentConfig.secondaryTextAlpha = consent.data?.secondaryTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1f
            consentConfig.buttonBackgroundColor = consent.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"
            consentConfig.buttonBackgroundAlpha = consent.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.alpha ?: 1f
            consentConfig.buttonTextColor = consent.data?.buttonTextColourObject?.app_data?.colors?.get(0)?.hex ?: "#ffffff"
            consentConfig.buttonTextAlpha = consent.data?.buttonTextColourObject?.app_data?.colors?.get(0)?.alpha ?: 1f

            binding.consentView.showConsent(consentConfig)
        }

    }





    /**
     * Only the background image and the button colour come from the settings here. Layout, button
     * labels and text colours are fixed, and the button text colour is left at the ConsentConfig
     * default.
     */
    fun showDefaultConsentForm() {
        val consentConfig = ConsentConfig()
        // Title and description come from the consent form fields of the settings
        if (CategoryRepository.instance == null) {
            CategoryRepository.instance = CategoryRepository()
        }
        val repository = CategoryRepository.instance ?: CategoryRepository()
        val appSettings = repository.getSettings(requireContext()) ?: return

        val consent = appSettings.billing?.subscription_add_ons?.consent_form_feature
        if (consent != null) {
            val bgImage = consent.data?.bgImage ?: ""
            if (bgImage.isNotEmpty()) {
                consentConfig.backgroundImageUrl =
                    appSettings.aws_url + "/" +
                            appSettings.user_id + "/" +
                            appSettings.app_id + "/" +
                            appSettings.aws_directory?.consent_screen?.background + bgImage
            }

            val consentBody = consent.data?.form_description
            val consentTitle  = consent.data?.form_title

            // As in the configured form, a missing button colour falls back to black.
            val buttonBgColor = consent.data?.buttonBgColourObject?.app_data?.colors?.get(0)?.hex ?: "#000000"

            consentConfig.buttonBackgroundColor = buttonBgColor
            consentConfig.layout = "center"
            consentConfig.headingText = consentTitle ?: ""
            consentConfig.disclaimerText = consentBody ?: ""
            consentConfig.acceptButtonText = "Accept"
            consentConfig.closeButtonText = "Close"
            consentConfig.primaryTextColor = "#000000"
            consentConfig.primaryTextAlpha = 1f
            consentConfig.secondaryTextColor = "#000000"
            consentConfig.secondaryTextAlpha = 1f

                binding.consentView.showConsent(consentConfig)
        }

    }

    // ConsentListener callbacks
    override fun onConsentAccepted() {
        // Stores "1" under consentData. apply writes asynchronously, so the flag may not be on
        // disk yet when HomeActivity starts.
        val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("consentData", "1")
        editor.apply()
        // CLEAR_TASK with NEW_TASK empties the back stack, so back from HomeActivity cannot return
        // to this screen.
        requireActivity().startActivity(Intent(requireActivity(), HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        requireActivity().finish()
    }

    override fun onConsentDeclined() {
        // Declining closes the app, as back does, and nothing is stored.
        requireActivity().finishAffinity()
    }


}
