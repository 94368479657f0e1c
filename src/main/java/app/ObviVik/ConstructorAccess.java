package app.ObviVik;

/** Marks the constructor of AppFinishWebViewClient that only AppFinishDialog calls. */
public final class ConstructorAccess {
}
