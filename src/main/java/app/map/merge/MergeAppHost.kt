/*
 * Lets a host set the merge event listener, or clear it with null.
 */
package app.map.merge

interface MergeAppHost {
    fun setMergeAppListener(listener: MergeAppListener?)
}
