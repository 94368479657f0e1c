package app.ObviVik;

/** Marks the constructors (StartupTask, ResponseHandler) that only the main activity calls. */
public final class AccessTag {
}
