/*
 * Holds the mutable display settings for a category view: layout type, colours, image shape and
 * ratio, column count and visibility flags. Equality and hashing are written out field by field
 * and walk the fields in the same order, so two values with the same settings match in hash-based
 * collections. Every field is a var, so changing one while the object is a HashMap key or HashSet
 * member moves its hash and hides it from lookups.
 */
package app.category.ui

import app.model.BackgroundSpec
import app.model.ColorStop

class CategoryValue {
    var uiType: Int = 0
    var inverted: Boolean = false
    var hasBackground: Boolean = false
    var textInside: Boolean = false
    var imageRatio: String? = null
    var imageShape: String? = null
    var colCount: Int? = 0
    var uiLayout: Int? = 0
    var backgroundColor: BackgroundSpec? = null
    var imageOverlayColor: BackgroundSpec? = null
    var tileBackColor: BackgroundSpec? = null
    var textColor: ColorStop? = null
    var showImage: Boolean = true
    var showRefresh: Boolean = false
    var backgroundAllowed: Boolean = false

    /**
     * Checks identity first, then compares each setting and stops at the first difference.
     * Nullable fields use Kotlin's ==, so two nulls are equal while a null colCount differs from
     * 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryValue) return false
        if (uiType != other.uiType) return false
        if (inverted != other.inverted) return false
        if (hasBackground != other.hasBackground) return false
        if (textInside != other.textInside) return false
        if (imageRatio != other.imageRatio) return false
        if (imageShape != other.imageShape) return false
        if (colCount != other.colCount) return false
        if (uiLayout != other.uiLayout) return false
        if (backgroundColor != other.backgroundColor) return false
        if (imageOverlayColor != other.imageOverlayColor) return false
        if (tileBackColor != other.tileBackColor) return false
        if (textColor != other.textColor) return false
        if (showImage != other.showImage) return false
        return showRefresh == other.showRefresh
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        // Folds each field into a running total by multiplying by 31 and adding the field's hash,
        // with null adding 0. For example, uiType 2 and inverted true give 2 * 31 + 1 = 63 before
        // hasBackground is folded in. Int arithmetic wraps silently once the total passes
        // Int.MAX_VALUE.
        var result = uiType.hashCode()
        result = result * 31 + (if (inverted) 1 else 0)
        result = result * 31 + (if (hasBackground) 1 else 0)
        result = result * 31 + (if (textInside) 1 else 0)
        result = result * 31 + (imageRatio?.hashCode() ?: 0)
        result = result * 31 + (imageShape?.hashCode() ?: 0)
        result = result * 31 + (colCount?.hashCode() ?: 0)
        result = result * 31 + (uiLayout?.hashCode() ?: 0)
        result = result * 31 + (backgroundColor?.hashCode() ?: 0)
        result = result * 31 + (imageOverlayColor?.hashCode() ?: 0)
        result = result * 31 + (tileBackColor?.hashCode() ?: 0)
        result = result * 31 + (textColor?.hashCode() ?: 0)
        result = result * 31 + (if (showImage) 1 else 0)
        result = result * 31 + (if (showRefresh) 1 else 0)
        return result
    }

    /**
     * Lists the fields that equals compares, in the same order, for logging.
     */
    override fun toString(): String =
        "AMSCategoryValue(uiType=$uiType, isInverted=$inverted, hasBackground=$hasBackground" +
            ", isTextInSide=$textInside, imageRatio=$imageRatio, imageShape=$imageShape" +
            ", colCount=$colCount, uiLayout=$uiLayout, backgroundColor=$backgroundColor" +
            ", imageOverlayColor=$imageOverlayColor, tileBackColor=$tileBackColor" +
            ", textColor=$textColor, showImage=$showImage, showRefresh=$showRefresh)"
}
