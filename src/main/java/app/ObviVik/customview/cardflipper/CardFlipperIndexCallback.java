/*
 * Callback that receives the new index when the shown card position changes.
 */
package app.ObviVik.customview.cardflipper;

public interface CardFlipperIndexCallback {
    public void onIndexChanged(int index);
}
