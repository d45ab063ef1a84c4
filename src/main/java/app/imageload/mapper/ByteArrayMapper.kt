package app.imageload.mapper

import java.nio.ByteBuffer
import u6.k_2

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    /**
     * ByteBuffer.wrap does not copy, so later writes to data show through the buffer.
     */
    override fun map(data: ByteArray, options: k_2) = ByteBuffer.wrap(data)
}
