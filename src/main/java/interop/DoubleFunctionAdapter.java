/*
 * Adapts a Kotlin Function1 to a DoubleUnaryOperator.
 */
package interop;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

/**
 * Exposes a boxed double-to-double function as a {@link DoubleUnaryOperator}.
 */
public final class DoubleFunctionAdapter implements DoubleUnaryOperator {

    public final Function1 function;

    public DoubleFunctionAdapter(Function1 fn) {
        this.function = fn;
    }

    @Override
    public final double applyAsDouble(double i) {
        // The double is boxed for the call, and the result must be a Number or the cast throws.
        return ((Number) function.invoke(i)).doubleValue();
    }
}
