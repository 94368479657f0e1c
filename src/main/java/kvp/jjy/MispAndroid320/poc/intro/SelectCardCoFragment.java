package kvp.jjy.MispAndroid320.poc.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.info.CardIssuerInfo;
import kvp.jjy.MispAndroid320.poc.info.CardListInfo;
import kvp.jjy.MispAndroid320.poc.view.CardCoGridAdapter;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.AppLogger;

/**
 * 약관 화면의 "기타" 탭에서 여는 카드사 선택 화면. 고른 카드사로 카드 등록을 시작한다.
 */
public class SelectCardCoFragment extends PocFragment implements AdapterView.OnItemClickListener {

    private CardCoGridAdapter adapter;
    private int launchRoute = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            launchRoute = args.getInt("LAUNCH_ROUTE", 0);
        }
        AppLogger.log("DEFAULT", "SelectCardCoFragment launchRoute: " + launchRoute);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.poc_fragment_select_cardco, container, false);
        title = getString(R.string.intro_select_cardco_title);
        setTitle(rootView, title);

        String[] codes = getResources().getStringArray(R.array.poc_cardco_codes);
        String[] names = getResources().getStringArray(R.array.poc_cardco_names);
        ArrayList<CardIssuerInfo> items = new ArrayList<>();
        for (int i = 0; i < codes.length && i < names.length; i++) {
            items.add(new CardIssuerInfo(codes[i], names[i]));
        }

        GridView grid = rootView.findViewById(R.id.gv_cardco);
        adapter = new CardCoGridAdapter(getActivity(), items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardIssuerInfo item = adapter.getItem(position);
        CardListInfo.getInstance().setMainCardCode(item.getCode());
        PocProgressDialog.showCardCoProgress(getActivity(), item.getCode(), "");
        IntroProc.startRegistration(item.getCode(), "", true);
    }
}
