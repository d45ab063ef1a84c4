package app.imageload.mapper

import u6.k_2

/**
 * T and V exclude null, so only the result can be absent.
 */
interface Mapper<T : Any, V : Any> {

    /** Convert [data] to another type, or return null if it does not apply. */
    fun map(data: T, options: k_2): V?
}
