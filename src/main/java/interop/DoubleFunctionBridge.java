package interop;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

/**
 * Exposes a boxed double-to-double function as a {@link DoubleUnaryOperator}.
 */
public final class DoubleFunctionBridge implements DoubleUnaryOperator {

    public final Function1 function;

    public DoubleFunctionBridge(Function1 fn) {
        this.function = fn;
    }

    @Override
    public final double applyAsDouble(double i) {
        Function1 function = this.function;
        Object val = Double.valueOf(i);
        return ((Number) function.invoke(val)).doubleValue();
    }
}
