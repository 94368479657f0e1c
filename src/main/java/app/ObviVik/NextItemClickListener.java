/*
 * View click handler that selects the activity's item at its current index and then asks the
 * activity to load the next one.
 */
package app.ObviVik;

import android.view.View;

public class NextItemClickListener implements View.OnClickListener {

	public final MispAndroid320 activity;
	
	public NextItemClickListener(MispAndroid320 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.selectItem(activity.items.get(activity.currentIndex));
		
		activity.loadNext();
		
	}

}
