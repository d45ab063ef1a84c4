/*
 * Wires the getting-started screen's two tap targets to listener objects, both built from this
 * fragment and the flag 0. The continue button gets a new MultiClickListener each time the
 * fragment resumes, and the skip text gets a NavigationClickListener once, when the view is
 * created. The binding is inflated from GettingStartedBinding, the repository is a
 * SplashRepository over a service from ApiServiceFactory, and no view model is set up.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import core.ApiServiceFactory
import app.jalvovan.android.databinding.GettingStartedBinding
import splash.repository.SplashRepository

class GettingStartedFragment : BaseFragment<GettingStartedBinding>() {
    companion object{
        const val DEFAULT_FLAG=0
    }


    @SuppressLint("HardwareIds")
    override fun onResume() {
        super.onResume()
        // A new listener is built on every resume, and setOnClickListener replaces the button's
        // previous listener rather than adding a second one.
        val multiClickListener = MultiClickListener(this, DEFAULT_FLAG)

        binding.apply {

            btnContinue.setOnClickListener(multiClickListener)

        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationClickListener = NavigationClickListener(this, DEFAULT_FLAG)

        binding.apply {

            txtSkip.setOnClickListener(navigationClickListener)

        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GettingStartedBinding {
        // The view is not attached to the container here, because the fragment host attaches the
        // returned root itself.
        return GettingStartedBinding.inflate(inflater, container, false)


    }

    override fun createRepository(): SplashRepository {
        return SplashRepository(ApiServiceFactory.create())
    }

    override fun initViewModel() {

    }
}
