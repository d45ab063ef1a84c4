/*
 * Sort choice whose equality and hash both use id, name and checked, so the two always agree.
 */
package app.sort

class SortOption(val name: String?, val id: Int, var checked: Boolean) {
    constructor() : this(null, 0, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortOption) return false
        return this.id == other.id
                && this.name == other.name
                && this.checked == other.checked
    }

    /**
     * Changing checked changes the hash: id 2, a null name and checked true give (2*31+0)*31+1 =
     * 1923. An option stored in a hashed collection therefore moves if checked is changed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AMSValueList(sortId=$id, sortName=$name, sortCheck=$checked)"
    }
}
