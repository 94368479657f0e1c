package kvp.jjy.MispAndroid320.poc.mcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

/**
 * 충전(발급) 금액 선택. start_index 1001 은 발급으로 결제 방식(선불/후불)을 고르고, 1003/1009/1014 는
 * 자동충전(잔액 기준과 충전 금액)을 정한다. 다음은 같은 인자에 금액을 더해 결제 화면(McbPayInfoFragment)으로 간다.
 */
public class McbChargeFragment extends PocFragment implements View.OnClickListener {

    private Bundle arguments;
    private int startIndex;
    private RadioGroup payTypeGroup;
    private RadioGroup amountGroup;
    private RadioGroup autoBaseGroup;
    private CheckBox autoChargeCheck;

    public static McbChargeFragment newInstance() {
        return new McbChargeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments() != null ? getArguments() : new Bundle();
        startIndex = arguments.getInt("start_index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_mcb_charge, container, false);
        rootView = view;
        payTypeGroup = view.findViewById(R.id.rg_pay_type);
        amountGroup = view.findViewById(R.id.rg_amount);
        autoBaseGroup = view.findViewById(R.id.rg_auto_base);
        autoChargeCheck = view.findViewById(R.id.cb_auto_charge);
        view.findViewById(R.id.next_bt).setOnClickListener(this);

        boolean autoSetting = isAutoChargeSetting();
        payTypeGroup.setVisibility(startIndex == 1001 ? View.VISIBLE : View.GONE);
        autoChargeCheck.setVisibility(autoSetting ? View.GONE : View.VISIBLE);
        autoBaseGroup.setVisibility(autoSetting ? View.VISIBLE : View.GONE);
        autoChargeCheck.setOnCheckedChangeListener((button, checked) -> autoBaseGroup.setVisibility(checked ? View.VISIBLE : View.GONE));

        title = getString(autoSetting ? R.string.mcb_auto_charge : R.string.mcb_now_charge_title2);
        setTitle(view, title, clickMarker, hideMarker, this);
        return view;
    }

    private boolean isAutoChargeSetting() {
        return startIndex == 1003 || startIndex == 1009 || startIndex == 1014;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            requireActivity().finish();
        } else if (id == R.id.next_bt) {
            Utilities.preventDoubleClick(v);
            if (startIndex == 1001) {
                int payType = payTypeGroup.getCheckedRadioButtonId() == R.id.rb_postpaid ? McbProc.PAY_TYPE_POSTPAID : McbProc.PAY_TYPE_PREPAID;
                new McbProc(getActivity()).savePayType(getActivity(), payType);
                arguments.putInt("pay_type", payType);
            }
            int amount = amountOf(amountGroup.getCheckedRadioButtonId());
            boolean auto = isAutoChargeSetting() || autoChargeCheck.isChecked();
            arguments.putString("charge_price", String.valueOf(amount));
            arguments.putBoolean("isAutoChargeAl", auto);
            if (auto) {
                arguments.putInt("PREF_KEY_MCB_ALS", amountOf(autoBaseGroup.getCheckedRadioButtonId()));
                arguments.putInt("PREF_KEY_MCB_ALM", amount);
            }
            Utilities.replaceFragment(getActivity(), new McbPayInfoFragment(), arguments, "McbPayInfoFragment");
        }
    }

    /** 금액 버튼의 원 단위 값(버튼 태그) */
    private int amountOf(int checkedId) {
        View button = rootView.findViewById(checkedId);
        return button == null ? 0 : Integer.parseInt(String.valueOf(button.getTag()));
    }
}
