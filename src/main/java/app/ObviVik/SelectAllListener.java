package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

/**
 * 전체 선택항목을 위한 리스너
 *
 */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

	public final MispAndroid320 mainActivity;

	public final CheckBox firstCheckBox;
	public final CheckBox secondCheckBox;
	public final CheckBox thirdCheckBox;
	public final CheckBox fourthCheckBox;
	public final CheckBox fifthCheckBox;
	public final RelativeLayout selectAllLayout;

	public SelectAllListener(MispAndroid320 activity, CheckBox fst, CheckBox snd, CheckBox run, CheckBox lst, CheckBox drop, RelativeLayout selectAll) {
       this.mainActivity = activity;
       this.firstCheckBox = fst;
       this.secondCheckBox = snd;
       this.thirdCheckBox = run;
       this.fourthCheckBox = lst;
       this.fifthCheckBox = drop;
       this.selectAllLayout = selectAll;
    }

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean checkfd) {
		//5개모두 체크된 경우
		if (firstCheckBox.isChecked() && secondCheckBox.isChecked() && thirdCheckBox.isChecked() && fourthCheckBox.isChecked()
				&& fifthCheckBox.isChecked()) {
			//전체선택 상태로 설정한다
			selectAllLayout.setSelected(true);
		}
		//그외의 경우 - 선택해제 상태로 만든다
		else {
			selectAllLayout.setSelected(false);
		}
	}
}
