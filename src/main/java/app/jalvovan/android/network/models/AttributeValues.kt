/*
 * Holds one attribute's id, label and icon with all its values and a separate selected list.
 */
package app.jalvovan.android.network.models

import app.jalvovan.android.network.response.Values

class AttributeValues {
    var aId: String? = null
    var aLabel: String? = null
    var aIconName: String? = null
    var attributeList = ArrayList<Values>()
    var selectedAttributeList = ArrayList<Values>()
}
