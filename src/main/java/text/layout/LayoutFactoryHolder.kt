/*
 * A shared ModernStaticLayoutFactory, created once and exposed to Java as a plain static field.
 */
package text.layout

object LayoutFactoryHolder {
  @JvmField
  val factory: ModernStaticLayoutFactory = ModernStaticLayoutFactory()
}
