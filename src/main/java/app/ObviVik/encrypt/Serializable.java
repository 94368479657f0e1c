package app.ObviVik.encrypt;

/**
 * Empty interface with no members, usable only as a type marker.
 */
public interface Serializable {
}
