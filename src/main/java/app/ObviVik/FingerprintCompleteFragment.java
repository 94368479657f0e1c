/*
 * Final screen inside FingerprintActivity: a title bar and an OK button that finishes the host
 * activity. The host must be a FingerprintActivity, because onAttach casts it and onCreate reads
 * its theme and variant names. Other lifecycle methods only call super, and onActivityResult only
 * writes the request code, result code and intent to the debug log.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;

public class FingerprintCompleteFragment
  extends MispFragment
  implements View.OnClickListener
{
  private FingerprintActivity activity;
  
  public FingerprintCompleteFragment() {}
  
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // Cast and stored here because onCreate, which runs after onAttach, needs the host's theme
    // info. Any other host throws ClassCastException.
    this.activity = ((FingerprintActivity)paramActivity);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setThemeInfo(this.activity.getThemeName(), this.activity.getVariantName());
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
	  ViewGroup localView = (ViewGroup)paramLayoutInflater.inflate(R.layout.fingerprint_complete_newly, paramViewGroup, false);
	  ((Button)localView.findViewById(R.id.btn_ok)).setOnClickListener(this);
	  // The fragment itself is the click listener for the title buttons and the OK button.
	  setTitleWithButtons(localView, getString(R.string.title_fingerprint), -1, -1, this);
	  applyTextStyles(localView);
	  return localView;
  }
  
  public void onResume()
  {
    super.onResume();
  }
  
  public void onPause()
  {
    super.onPause();
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    CommonUtil2.logDebug(ConfigEntry.decode(""), ConfigEntry.decode("") + paramInt1 + ConfigEntry.decode(""));
    CommonUtil2.logDebug(ConfigEntry.decode(""), ConfigEntry.decode("") + paramInt2 + ConfigEntry.decode(""));
    CommonUtil2.logDebug(ConfigEntry.decode(""), ConfigEntry.decode("") + paramIntent + ConfigEntry.decode(""));
  }
  
  public void onClick(View paramView)
  {
    // Locks the tapped view for one second first, so a rapid second tap is ignored while the
    // activity finishes.
    CommonUtil2.disableClickTemporarily(paramView);
    if (paramView.getId() == R.id.btn_ok) {
      getActivity().finish();
    }
  }
}
