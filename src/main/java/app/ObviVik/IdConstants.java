/*
 * Holds seven fixed int identifiers as compile-time constants; their values do not rise in slot
 * order, so callers must use the names.
 */
package app.ObviVik;

/**
 * Resource identifier constants.
 */
public final class IdConstants {
    public static final int idSlot1 = 2131427334;
    public static final int idSlot2 = 2131427329;
    public static final int idSlot3 = 2131427330;
    public static final int idSlot4 = 2131427328;
    public static final int idSlot5 = 2131427332;
    public static final int idSlot6 = 2131427333;
    public static final int idSlot7 = 2131427331;
}
