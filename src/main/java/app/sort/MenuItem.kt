/*
 * Mutable menu entry holding a name, description, selection flag and id, with an optional list of
 * child entries so items can nest.
 */
package app.sort

class MenuItem {
    private var name: String? = null

    private var description: String? = null
    var selected = false
    @JvmField var id: String? = null
    fun setId(id: String?) { this.id = id }
    var children: MutableList<MenuItem>? = null
    fun setName(name: String?) {
        this.name = name
    }
    fun getName() = name

    fun setDescription(description: String?) {
        this.description = description
    }
}
