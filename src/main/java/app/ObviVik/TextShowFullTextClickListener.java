/*
 * Sends clicks from several text views to the activity's showDialog, each view id with its own
 * title and message pair. Any id outside the seven listed reaches the default case and does
 * nothing.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TextShowFullTextClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public TextShowFullTextClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles only while those ids are constant ints, as in an
        // application module.
        switch (v.getId()) {
            case R.id.textShowFullText1:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            case R.id.textShowFullText2:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            case R.id.textShowFullText3:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            // The location and information agreement views share this listener with the full-text
            // views.
            case R.id.tv_location_agree_view:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            case R.id.tv_info_agree_view1:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            case R.id.tv_info_agree_view2:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            case R.id.textShowFullText4:
                activity.showDialog(ActivityHelper.xorString(""), Trance.xorDecode(""));
                break;
            default:
                break;
        }
    }
}
