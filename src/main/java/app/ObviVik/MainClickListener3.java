package app.ObviVik;

import android.view.View;

public class MainClickListener3 implements View.OnClickListener {
   public final MispAndroid320 activity;
   public MainClickListener3(MispAndroid320 arg) {this.activity = arg;}
   @Override
   public void onClick(View arg1) {
      this.activity.showPage(10, false);
   }
}
