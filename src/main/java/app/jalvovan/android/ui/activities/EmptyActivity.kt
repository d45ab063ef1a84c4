/*
 * Splash screen that plays a Lottie animation once. When the animation ends it hides the
 * initializing text, opens HomeActivity and finishes, so Back does not return here. Its background
 * and text colours come from the current theme.
 */
package app.jalvovan.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalvovan.android.R
import app.theme.AppColors
import app.theme.ThemeConfig
import com.airbnb.lottie.LottieAnimationView
import androidx.compose.ui.graphics.toArgb

class EmptyActivity : AppCompatActivity() {
    lateinit var animView: LottieAnimationView
    lateinit var txtInit: TextView
    lateinit var emptyView: ConstraintLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        animView = requireViewById(R.id.animation_view)
        emptyView = requireViewById(R.id.emptyView)
        txtInit = requireViewById(R.id.txt_initializing)
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and moves on.
        animView.setRepeatCount(0)
        animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                txtInit.setVisibility(View.INVISIBLE)
                startActivity(Intent(this@EmptyActivity, HomeActivity::class.java))
                // Finishing removes the splash from the back stack.
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animView.playAnimation()
        emptyView.setBackgroundColor(AppColors.getSurfaceColor().toArgb())
        // The text is white on the dark theme and the deep dark surface colour otherwise.
        txtInit.setTextColor((if (AppColors.themeMode === ThemeConfig.ThemeMode.DARK) AppColors.white else AppColors.darkSurfaceDeep).toArgb())
    }
}
