package app.imageload.mapper

import hh.r
import hh.i
import u6.k_2

class SourceFieldMapper : Mapper<r, Any> {

    /**
     * Never returns null, so this mapper applies to every input.
     */
    override fun map(data: r, options: k_2): Any {
        return data.i
    }
}
