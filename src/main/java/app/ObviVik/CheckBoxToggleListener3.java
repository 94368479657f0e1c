package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener3 implements View.OnClickListener
{
		public final MispAndroid320 mainActivity;
		public final CheckBox checkBox;

		public CheckBoxToggleListener3(MispAndroid320 activity, CheckBox cb)
		{
				mainActivity = activity;
				checkBox = cb;
		}

		@Override
		public void onClick(View v)
		{

				if (checkBox.isChecked())
				{
						checkBox.setChecked(false);

				}
				else
				{
						checkBox.setChecked(true);
				}

		}
}
