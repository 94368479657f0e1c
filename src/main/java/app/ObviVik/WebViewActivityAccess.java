package app.ObviVik;

/** Marks the constructor of ProgressWebViewClient2 that only WebViewActivity calls. */
public final class WebViewActivityAccess {
}
