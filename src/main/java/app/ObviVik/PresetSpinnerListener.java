/*
 * Reacts to a spinner selection by hiding the soft keyboard, storing on the activity a preset
 * value chosen by the selected position, and clearing the four terms checkboxes passed in. A new
 * choice therefore always starts with all terms unchecked. onNothingSelected does nothing.
 */
package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

public class PresetSpinnerListener
    implements AdapterView.OnItemSelectedListener
{
  public PresetSpinnerListener(MispAndroid320 activity, InputMethodManager inputMethodManager, Spinner presetSpinner, CheckBox term1, CheckBox term2, CheckBox term3, CheckBox term4)
  {
    this.activity = activity;
    this.inputMethodManager = inputMethodManager;
    this.presetSpinner = presetSpinner;
    this.term1 = term1;
    this.term2 = term2;
    this.term3 = term3;
    this.term4 = term4;
  }
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The root view's window token closes the keyboard for the activity's window; the spinner's
    // own selected position is read below instead of the position argument.
    inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getRootView(activity).getWindowToken(), 0);

    // Position 0 stores an empty string, and positions 1 to 6 store a decoded value: odd positions
    // use PushBroadcastSender.unscramble and even ones use CardViewFactory.xorDecode. Any other
    // position leaves presetValue unchanged.
    if (presetSpinner.getSelectedItemPosition() == 0) {

      activity.presetValue = "";
    }
    else if (presetSpinner.getSelectedItemPosition() == 1) {

      activity.presetValue = PushBroadcastSender.unscramble("");
    }
    else if (presetSpinner.getSelectedItemPosition() == 2) {

      activity.presetValue = CardViewFactory.xorDecode("");
    }
    else if (presetSpinner.getSelectedItemPosition() == 3) {

      activity.presetValue = PushBroadcastSender.unscramble("");
    }
    else if (presetSpinner.getSelectedItemPosition() == 4) {

      activity.presetValue = CardViewFactory.xorDecode("");
    }
    else if (presetSpinner.getSelectedItemPosition() == 5) {

      activity.presetValue = PushBroadcastSender.unscramble("");
    }
    else if (presetSpinner.getSelectedItemPosition() == 6) {

      activity.presetValue = CardViewFactory.xorDecode("");
    }

    // The boxes are cleared on every selection, including position 0 and positions that leave
    // presetValue unchanged.
    term1.setChecked(false);
    term2.setChecked(false);
    term3.setChecked(false);
    term4.setChecked(false);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  public final MispAndroid320 activity;
  public final InputMethodManager inputMethodManager;
  public final Spinner presetSpinner;
  public final CheckBox term1;
  public final CheckBox term2;
  public final CheckBox term3;
  public final CheckBox term4;
}
