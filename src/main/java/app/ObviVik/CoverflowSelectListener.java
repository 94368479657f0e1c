package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class CoverflowSelectListener implements AdapterView.OnItemSelectedListener {

    public final MispAndroid320 activity;
    public final Coverflow coverflow;
    public final ImageView[] dots;
    public final TextView titleView;

    public CoverflowSelectListener(MispAndroid320 activity, Coverflow coverflow, ImageView[] dots, TextView titleView) {
        this.activity = activity;
        this.coverflow = coverflow;
        this.dots = dots;
        this.titleView = titleView;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        this.activity.selectedOffset = this.coverflow.computeHorizontalScrollOffset();
        int i = 0;
        while (i < this.dots.length) {
            if (i == this.coverflow.computeHorizontalScrollOffset()) {
                this.dots[i].setImageResource(R.drawable.mobile_img_05);
            } else {
                this.dots[i].setImageResource(R.drawable.mobile_img_04);
            }
            i++;
        }
        this.titleView.setText(this.activity.cardSource.items.get(this.activity.selectedOffset).label);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
