/*
 * Holds the web view settings as public mutable fields, each with a setter that only assigns, so
 * values are taken as given with no check. Until set, the header, footer and sidebar flags are
 * "0", the hide-element and title strings are empty, the Integer flags and colour specs are null,
 * pullToRefresh is true, loaderDuration is 2 and the title aligns at START.
 */
package config;

import app.model.BackgroundSpec;
import app.theme.ContentUtils;

/** How a web page shows, from the settings' web_view_settings and the Android permissions; handed to the web view. */
public class WebViewConfig {
    /**
     * On/off flags held as strings; "0" is their initial value, and any string, null included, can
     * be set.
     */
    public String showAppHeader = "0", showWebViewHeader = "0", showWebViewFooter = "0", showWebViewSidebar = "0";
    public String hideHTMLElementByClass = "", hideHTMLElementById = "", customTitle = "", appendCodeVersion = "";
    /**
     * Boxed so that null can mean not set; unboxing one into int while it is still null throws
     * NullPointerException.
     */
    public Integer showDomain, showBackAndForthArrows, showOptionsShortcut, enablePinchToZoom, rememberCookies;
    /**
     * configured stays false until setConfigured(true) is called; no other setter changes it.
     */
    public boolean showLoader, showWebsiteTitle, showCustomTitle, pullToRefresh = true, configured;
    public boolean enableCameraPermission, enableContactsPermission, enableMicrophonePermission, enablePhotoPermission, enableVideoPermission;
    public int loaderDuration = 2;
    public ContentUtils.Alignment titleAlignment = ContentUtils.Alignment.START;
    /**
     * All four colour specs start null and are filled only through their setters.
     */
    public BackgroundSpec appBackgroundColor, borderColor, iconColor, textColor;

    /**
     * Setters overwrite without comparing, so the last call wins.
     */
    public void setShowAppHeader(String v) { showAppHeader = v; }
    public void setShowWebViewHeader(String v) { showWebViewHeader = v; }
    public void setShowWebViewFooter(String v) { showWebViewFooter = v; }
    public void setShowWebViewSidebar(String v) { showWebViewSidebar = v; }
    public void setHideHTMLElementByClass(String v) { hideHTMLElementByClass = v; }
    public void setHideHTMLElementById(String v) { hideHTMLElementById = v; }
    public void setShowDomain(Integer v) { showDomain = v; }
    public void setShowBackAndForthArrows(Integer v) { showBackAndForthArrows = v; }
    public void setShowOptionsShortcut(Integer v) { showOptionsShortcut = v; }
    public void setEnablePinchToZoom(Integer v) { enablePinchToZoom = v; }
    public void setRememberCookies(Integer v) { rememberCookies = v; }
    public void setShowLoader(boolean v) { showLoader = v; }
    public void setShowWebsiteTitle(boolean v) { showWebsiteTitle = v; }
    public void setShowCustomTitle(boolean v) { showCustomTitle = v; }
    public void setCustomTitle(String v) { customTitle = v; }
    public void setLoaderDuration(int v) { loaderDuration = v; }
    public void setTitleAlignment(ContentUtils.Alignment v) { titleAlignment = v; }
    public void setPullToRefresh(boolean v) { pullToRefresh = v; }
    public void setEnableCameraPermission(boolean v) { enableCameraPermission = v; }
    public void setEnableContactsPermission(boolean v) { enableContactsPermission = v; }
    public void setEnableMicrophonePermission(boolean v) { enableMicrophonePermission = v; }
    public void setEnablePhotoPermission(boolean v) { enablePhotoPermission = v; }
    public void setEnableVideoPermission(boolean v) { enableVideoPermission = v; }
    public void setAppBackgroundColor(BackgroundSpec v) { appBackgroundColor = v; }
    public void setBorderColor(BackgroundSpec v) { borderColor = v; }
    public void setIconColor(BackgroundSpec v) { iconColor = v; }
    public void setTextColor(BackgroundSpec v) { textColor = v; }
    public void setAppendCodeVersion(String v) { appendCodeVersion = v; }
    public void setConfigured(boolean v) { configured = v; }
}
