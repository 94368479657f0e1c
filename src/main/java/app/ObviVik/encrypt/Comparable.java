/*
 * Declares one compareTo method that takes any Object and returns an int.
 */
package app.ObviVik.encrypt;

public interface Comparable {
    int compareTo(Object obj);
}
