package unnamed;

/**
 * 16.16 fixed point: the upper 16 bits hold the integer part, the lower 16 the fraction.
 */
final class FixedMath
{
    /** 1.0 */
    static final int ONE = 1 << 16;

    private FixedMath()
    {
    }

    static int toFixed(int value)
    {
        // Example: 3 gives 196608. Values beyond ±32767 overflow.
        return value << 16;
    }

    static int multiply(int a, int b)
    {
        // The long product keeps all bits before the shift: 1.5 times 2.0 is 98304 * 131072 >> 16
        // = 196608, that is 3.0.
        return (int)(((long)a * b) >> 16);
    }

    /** A zero divisor gives 0. */
    static int divide(int a, int b)
    {
        // a is widened before the shift so its upper bits survive: 1.0 / 4.0 is (65536 << 16) /
        // 262144 = 16384, that is 0.25.
        return b == 0 ? 0 : (int)(((long)a << 16) / b);
    }

    static int reciprocal(int a)
    {
        return divide(ONE, a);
    }

    /**
     * @param angle in radians, fixed point
     */
    static int sin(int angle)
    {
        // The cast truncates toward zero.
        return (int)(Math.sin((double)angle / ONE) * ONE);
    }

    /**
     * @param angle in radians, fixed point
     */
    static int cos(int angle)
    {
        return (int)(Math.cos((double)angle / ONE) * ONE);
    }
}
