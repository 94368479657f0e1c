/*
 * Final screen of the copy-to-PC flow: it shows card info from the host activity's copy process
 * and closes the activity when the user taps OK or the title bar's right button.
 */
package kvp.jjy.MispAndroid320.poc.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

public class IspCopyToPcCompleteFragment extends PocFragment implements View.OnClickListener {

    private Button okButton;
    private IspCopyProc copyProc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an IspCopyActivity; the card company and card code come from its copy
        // process.
        copyProc = ((IspCopyActivity)getActivity()).getCopyProc();
        setCardInfo(copyProc.getCardCompany(), copyProc.getCardCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.poc_fragment_ispcopy_topc_complete, container, false);

        okButton = (Button) rootView.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(this);

        title = getString(R.string.premium_title);
        // Passing this as the listener routes the title bar's btn_right clicks to onClick.
        setTitle(rootView, title, hideMarker, clickMarker, this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Utilities.instance.preventDoubleClick(v);
        switch (v.getId()) {
            // Both buttons finish the whole activity, ending the flow rather than returning to the
            // card list.
            case R.id.btn_right:
                getActivity().finish();
                break;

            case R.id.btn_ok:
                getActivity().finish();
                break;

            default:
                break;
        }
    }

}
