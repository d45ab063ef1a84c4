package floating

import app.model.BackgroundSpec
import app.model.ColorStop

/** The floating chat icon's look: icon, background, icon colour, black or white icon. */
class FloatingChatConfig {
    var icon: String? = null
    var background: BackgroundSpec? = null
    var iconColor: ColorStop? = null
    /**
     * False unless set, so the icon is white by default.
     */
    var isBlackIcon = false
}
