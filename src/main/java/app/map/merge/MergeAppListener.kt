package app.map.merge

import app.map.event.CameraUpdateEvent

/**
 * Receives each camera update produced by the merge map.
 */
interface MergeAppListener {
    fun onMergeEvent(event: CameraUpdateEvent)
}
