/*
 * Callback interface that reports a selection by its integer index.
 */
package app.ObviVik;

public interface SelectionCallback {
    void onSelected(int index);
}
