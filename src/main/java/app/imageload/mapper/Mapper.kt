package app.imageload.mapper

import coil.request.Options

/**
 * T and V exclude null, so only the result can be absent.
 */
interface Mapper<T : Any, V : Any> {

    /** Convert [data] to another type, or return null if it does not apply. */
    fun map(data: T, options: Options): V?
}
