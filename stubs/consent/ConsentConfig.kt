// Stands for the maker's view library: what its consent view shows, written from its callers.
package consent

class ConsentConfig {
    /** Where the card sits: "top", "center" or "bottom". */
    var layout = "center"
    var backgroundImageUrl = ""
    var headingText = ""
    var disclaimerText = ""
    var acceptButtonText = "Accept"
    var closeButtonText = "Close"
    /** Colours as "#rrggbb", each with its alpha (0 to 1). */
    var primaryTextColor = "#000000"
    var primaryTextAlpha = 1f
    var secondaryTextColor = "#000000"
    var secondaryTextAlpha = 1f
    var buttonBackgroundColor = "#000000"
    var buttonBackgroundAlpha = 1f
    var buttonTextColor = "#ffffff"
    var buttonTextAlpha = 1f
}
