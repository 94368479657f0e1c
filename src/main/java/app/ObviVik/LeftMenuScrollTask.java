package app.ObviVik;

import android.view.View;
import android.widget.ScrollView;

public class LeftMenuScrollTask implements Runnable {
   public final MainHandler3 host;
   public LeftMenuScrollTask(MainHandler3 arg) {this.host = arg;}
   @Override
   public void run() {
      ScrollView scrollView = (ScrollView)this.host.activity.findViewById(/*"@id/leftMenuScrollView"*/R.id.leftMenuScrollView);
      if(scrollView != null) {
         scrollView.fullScroll(View.FOCUS_UP);
         scrollView.fullScroll(View.FOCUS_UP);
      }
   }
}
