package app.ObviVik;

import android.view.View;

public class NextItemClickListener implements View.OnClickListener {

	public final ObviVik activity;
	
	public NextItemClickListener(ObviVik a)
	{
		super();
		activity = a;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.selectItem(activity.items[activity.currentIndex]);
		
		activity.loadNext();
		
	}

}
