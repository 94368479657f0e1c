package app.ObviVik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.MispAndroid320.newly.view.CardPagerAdapter;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * The ISP certificates of the device, one per page (the sign and HCE menus open it): choosing one asks the server
 * about the card (4701) and its PIN check (9202); the answer comes back to TranceResultHandler.
 */
public class CertPager extends Fragment implements CardListView.CardListCallback {

	/** The state of the pager's request (21: back to choosing). */
	public static class PagerController {
		public final CertPager pager;
		public int state;

		public PagerController(CertPager pager) {
			this.pager = pager;
		}

		public void setState(int state) {
			this.state = state;
			pager.busy = state != 21 && pager.busy;
			if (pager.pagerView != null) pager.pagerView.setEnabled(!pager.busy);
		}
	}

	public final PagerController controller = new PagerController(this);
	public ArrayList<IspCert> certList = new ArrayList<IspCert>();
	public int currentIndex;
	public int mode;
	public int retryCount;
	public boolean busy;
	public String cardKey = "";
	public String dialogTitle = "";
	public String dialogButton = "";
	public MispDialog confirmDialog;
	public View headerView;
	public View contentView;
	public ViewPager pagerView;
	public ScrollView scrollView;

	public static PagerController getController(CertPager p) { return p.controller; }
	public static ArrayList<IspCert> getCertList(CertPager p) { return p.certList; }
	public static int getCurrentIndex(CertPager p) { return p.currentIndex; }
	public static int getMode(CertPager p) { return p.mode; }
	public static int getRetryCount(CertPager p) { return p.retryCount; }
	public static String getCardKey(CertPager p) { return p.cardKey; }
	public static String getDialogTitle(CertPager p) { return p.dialogTitle; }
	public static String getDialogButton(CertPager p) { return p.dialogButton; }
	public static MispDialog getConfirmDialog(CertPager p) { return p.confirmDialog; }
	public static void setDialog(CertPager p, MispDialog d) { p.confirmDialog = d; }
	public static void setBusy(CertPager p, boolean busy) { p.busy = busy; if (p.pagerView != null) p.pagerView.setEnabled(!busy); }
	public static View getHeaderView(CertPager p) { return p.headerView; }
	public static View getContentView(CertPager p) { return p.contentView; }
	public static ViewPager getPagerView(CertPager p) { return p.pagerView; }
	public static ScrollView getScrollView(CertPager p) { return p.scrollView; }

	/** The PIN failed too often: the card's certificate is dropped. */
	public static void onPinFailed(CertPager p) {
		p.retryCount = 0;
		clearCachedCert(p);
	}

	/** The chosen certificate is removed from the device and from the pages. */
	public static void clearCachedCert(CertPager p) {
		if (p.currentIndex < 0 || p.currentIndex >= p.certList.size()) return;
		IspCertManager.getInstance().removeCert(p.getActivity(), p.certList.get(p.currentIndex).getCardUniqKey());
		p.loadCerts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.cert_pager, container, false);
		headerView = root.findViewById(R.id.ll_cert_pager_header);
		contentView = root.findViewById(R.id.ll_cert_pager_content);
		pagerView = (ViewPager) root.findViewById(R.id.vp_cert_pager);
		scrollView = (ScrollView) root.findViewById(R.id.sv_cert_pager);
		TextView title = (TextView) root.findViewById(R.id.tv_cert_pager_title);
		if (getArguments() != null) mode = getArguments().getInt("mode", 0);
		dialogTitle = getString(R.string.alert_title_guide);
		dialogButton = getString(R.string.button_ok);
		title.setText(dialogTitle);
		loadCerts();
		root.post(new ViewHeightSyncer(this));
		return root;
	}

	public void loadCerts() {
		certList = IspCertManager.getInstance().getAllCerts(getActivity(), false);
		if (currentIndex >= certList.size()) currentIndex = 0;
		if (pagerView != null) pagerView.setAdapter(new CardPagerAdapter(getActivity(), certList, 600, 380, this, mode));
	}

	@Override
	public void notifyCode(int code) {
		controller.setState(code);
	}

	/** A card of the pages was chosen: the server is asked about it (4701). */
	@Override
	public void onIssueRequested(int pageIndex) {
		if (busy || pageIndex < 0 || pageIndex >= certList.size()) return;
		currentIndex = pageIndex;
		setBusy(this, true);
		IspCert cert = certList.get(pageIndex);
		Trance.getInstance().setCallback(new TranceResultHandler(this));
		Trance.getInstance().startSession(getActivity(), "", "cardKey=" + cert.getCardUniqKey() + "&shortCode=" + cert.getShortCode(), 4701, 0, false);
	}

	@Override
	public void onPageChanged(int pageIndex) {
		currentIndex = pageIndex;
	}
}
