/*
 * An empty public class with no fields or methods.
 */
package app.ObviVik;

public class Placeholder {
}
