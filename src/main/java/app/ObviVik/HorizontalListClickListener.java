package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

public class HorizontalListClickListener implements AdapterView.OnItemClickListener {
    public final MispAndroid320 activity;

    public HorizontalListClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedType = ((HLCardInfo) MispAndroid320.getCardInfoList(activity).get(position)).getType();
        activity.autoSelect = false;
        activity.slidingLayout.resetPanel();
        activity.loadCardsForType(activity.selectedType);
        activity.refreshView();
    }
}
