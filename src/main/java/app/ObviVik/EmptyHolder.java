/*
 * A class with no members, so it carries no state or behaviour.
 */
package app.ObviVik;

public class EmptyHolder {
}
