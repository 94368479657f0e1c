package app.ObviVik;

/** Marks the constructor of VerifyTask that only the main activity calls. */
public final class AccessMarker {
}
