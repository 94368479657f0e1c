/*
 * Forwards every touch on the view to the HorizontalListView's gesture detector and returns its
 * result, so the event counts as consumed only when the detector handles it.
 */
package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;

public class HorizontalListTouchListener implements View.OnTouchListener {
  public final HorizontalListView listView;
  
  public HorizontalListTouchListener(HorizontalListView paramHorizontalListView) {
    this.listView = paramHorizontalListView;
  }
  
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    return HorizontalListView.getGestureDetector(this.listView).onTouchEvent(paramMotionEvent);
  }
}
