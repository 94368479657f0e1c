package app.ObviVik;

public final class LayoutRes {
    public static final int layoutId = 2131689472;
}
