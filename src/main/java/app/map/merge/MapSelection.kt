package app.map.merge

import com.google.android.gms.maps.model.LatLng

/**
 * Mutable selection state shared by the map view; markers[0] supplies the marker colours and icon
 * flag for every marker.
 */
class MapSelection {
    val markers = ArrayList<MapCoordinates>()
    var enabled = true
    var selected = false
    var selectedIndex = 0
    var placeholder: String = "Make a selection"

    /**
     * isParent and isBlackIcon are Int flags where 1 means true; colour strings are empty (none) or
     * parseable by Color.parseColor.
     */
    data class MapCoordinates(
        val isParent: Int = 0,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val name: String = "",
        val country: String = "",
        val id: String = "",
        val marker: String = "",
        val selectedMarkerColor: String = "",
        val markerColor: String = "",
        val isBlackIcon: Int = 0,
    )

    /**
     * One rendered marker; id becomes the marker tag and is matched against the selected id.
     */
    data class MarkerData(
        val position: LatLng,
        val title: String,
        val id: String,
        val country: String
    )
}
