/*
 * A fragment base class that binds to its host TapSignMainActivity when attached and reads a
 * launch argument from its arguments Bundle in onCreate. Subclasses can then reach the host, its
 * StringCallback and that argument through the public fields or the getters.
 */
package kvp.jjy.MispAndroid320.tapsign.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import app.ObviVik.StringCallback;
import app.ObviVik.IntentTextHelper;
import app.ObviVik.Logger2;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignFragment extends Fragment
{
    public TapSignMainActivity mainActivity;
    public StringCallback callback;
    public String launchArg;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // This cast is outside the try, so a host that is not a TapSignMainActivity makes onAttach
        // throw ClassCastException.
        mainActivity = (TapSignMainActivity)activity;
        try
        {
            // If the host does not implement StringCallback the error is only logged and callback
            // stays null, so users of callback must allow for null.
            callback = (StringCallback)activity;
        }
        catch(ClassCastException e)
        {
            Logger2.logError(IntentTextHelper.xorDecode(""), HttpURLCon.xorDecode("") + e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be given an arguments Bundle before onCreate, because getArguments()
        // is dereferenced with no null check.
        launchArg = getArguments().getString(HttpURLCon.xorDecode(""));
    }

    public String getLaunchArg()
    {
        return launchArg;
    }

    /**
     * Returns the activity stored in onAttach, so it is null before the fragment is attached.
     */
    public Context getHostContext()
    {
        return mainActivity;
    }
}
