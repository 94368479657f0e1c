package app.ObviVik;

/**
 * 리소스 ID 상수 클래스
 */
public final class IdConstants2 {
    public static final int firstResId = 2131034112;
    public static final int secondResId = 2131034113;
}
