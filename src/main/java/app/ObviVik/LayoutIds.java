/*
 * Holds six layout resource ids as compile-time constants, so their values are copied into every
 * class that uses them.
 */
package app.ObviVik;

public final class LayoutIds {
    public static final int LAYOUT_ID_1 = 2131492869;
    public static final int LAYOUT_ID_2 = 2131492866;
    public static final int LAYOUT_ID_3 = 2131492864;
    public static final int LAYOUT_ID_4 = 2131492867;
    public static final int LAYOUT_ID_5 = 2131492868;
    public static final int LAYOUT_ID_6 = 2131492865;
}
