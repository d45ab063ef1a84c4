/*
 * Holds one optional piece of text, which stays null until set.
 */
package app.pagelist

class PageTextItem {

    @JvmField
    var text: String? = null
}
