package app.ObviVik;

import android.view.View;

public class FinishClickListener5 implements View.OnClickListener {

	public final ObviVik activity;
	
	public FinishClickListener5(ObviVik activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();
	}

}
