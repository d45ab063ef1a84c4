/*
 * Default factory for composition locals; it always returns null.
 */
package app.painter

object NullSupplier : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
