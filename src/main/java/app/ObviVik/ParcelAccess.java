package app.ObviVik;

/** Marks the Parcel constructor of MispSavedState that only its creator calls. */
public final class ParcelAccess {
}
