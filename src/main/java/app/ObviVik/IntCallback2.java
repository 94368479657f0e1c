package app.ObviVik;

/**
 * Callback pair that reports an int value when an item is selected or when it changes.
 */
public interface IntCallback2 {
    void onItemSelected(int value);

    void onItemChanged(int value);
}
