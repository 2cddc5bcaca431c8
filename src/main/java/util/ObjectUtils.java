/*
 * Exposes a debug flag that the static initializer fixes to false, and a generic method that
 * returns its argument.
 */
package util;

public final class ObjectUtils extends Object
{
    private static final boolean debugEnabled;

    static {
        debugEnabled = false;
    }

    public static final boolean getDebugEnabled()
    {
        return debugEnabled;
    }

    /**
     * Returns the given object unchanged.
     */
    public static final <T extends Object> T identity(T obj2)
    {
        return obj2;
    }
}
