/*
 * Exposes raw image bytes as a ByteBuffer backed by the same array.
 */
package app.imageload.mapper

import java.nio.ByteBuffer
import coil.request.Options

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
