/*
 * On every text change, unchecks all four terms checkboxes of the owning PhoneCertFragment2, so
 * any edit to the watched field leaves the terms unaccepted until they are checked again; the
 * before and after callbacks do nothing.
 */
package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearCheckBoxesWatcher3
    implements TextWatcher
{
  public ClearCheckBoxesWatcher3(PhoneCertFragment2 owner)
  {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s)
  {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    PhoneCertFragment2.getTermsCheckBox1(owner).setChecked(false);
    PhoneCertFragment2.getTermsCheckBox2(owner).setChecked(false);
    PhoneCertFragment2.getTermsCheckBox3(owner).setChecked(false);
    PhoneCertFragment2.getTermsCheckBox4(owner).setChecked(false);
  }

  public final PhoneCertFragment2 owner;
}
