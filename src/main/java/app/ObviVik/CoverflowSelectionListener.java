/*
 * Runs when the coverflow's selection changes: it stores the flow's horizontal scroll offset as
 * the activity's selected index, highlights the matching indicator image and shows the title of
 * that card.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class CoverflowSelectionListener implements AdapterView.OnItemSelectedListener {
	public final MispAndroid320 mainActivity;
	public final Coverflow flow;
	public final ImageView[] pos;
	public final TextView title;

	public CoverflowSelectionListener(MispAndroid320 ma, Coverflow cf, ImageView[] imgPos, TextView tx) {
		this.mainActivity = ma;
		this.flow = cf;
		this.pos = imgPos;
		this.title = tx;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
		int posIndex = 0;
		// The scroll offset is used directly as an item index, so it must lie within
		// cardItems.items or the get below throws.
		mainActivity.selectedIndex = flow.computeHorizontalScrollOffset();
	
		// posIndex always equals i, so at most one indicator gets mobile_img_05; with offset 2 and
		// four indicators, only pos[2] is highlighted and the others get mobile_img_04.
		for(int i=0; i<pos.length; i++, posIndex++){
			if(posIndex == flow.computeHorizontalScrollOffset()){
				pos[posIndex].setImageResource(R.drawable.mobile_img_05);
			}else{
				pos[posIndex].setImageResource(R.drawable.mobile_img_04);				
			}
		}
		
		title.setText(mainActivity.cardItems.items.get(mainActivity.selectedIndex).title);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
