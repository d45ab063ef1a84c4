package app.jalvovan.android

import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest, the resources that aapt compiled and the application class reach Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BuildWiringTest {
    @Test
    fun appRunsFromItsManifestAndResources() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        assertEquals("app.jalvovan.android", app.packageName)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals("app.jalvovan.android.MainActivity", launcher?.component?.className)
        assertTrue(app.resources.getResourceName(R.style.Theme_App_Starting).endsWith("Theme.App.Starting"))
        assertEquals(PackageManager.PERMISSION_GRANTED,
            app.packageManager.checkPermission(android.Manifest.permission.INTERNET, app.packageName))
    }
}
