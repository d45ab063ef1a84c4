package app.map.merge

import app.map.event.ConnectedStore

/**
 * Receives the connected store picked on the merge map.
 */
interface MergeAppListener {
    fun onMergeEvent(event: ConnectedStore)
}
