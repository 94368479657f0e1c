package app.ObviVik;

/** Marks the constructor of MessageHandler3 that only the main activity calls. */
public final class MispAndroid320Access {
}
