package interop;

import android.graphics.ColorSpace;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/**
 * The OETF of the framework colour space held in {@code owner}, as a Compose colour-space function.
 */
public final class ColorSpaceOetf implements DoubleFunction {

    /**
     * This is held as Object. Anything other than a ColorSpace.Rgb fails with ClassCastException
     * at the first invoke, not at construction.
     */
    public final Object owner;

    public ColorSpaceOetf(Object obj) {
        this.owner = obj;
    }

    @Override
    public final double invoke(double n) {
        // The owner must be a ColorSpace.Rgb. This uses its OETF, whereas ListenerHolder.invoke
        // uses the EOTF.
        return ((ColorSpace.Rgb) owner).getOetf().applyAsDouble(n);
    }
}
