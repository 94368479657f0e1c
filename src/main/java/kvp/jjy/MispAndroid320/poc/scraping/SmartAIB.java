package kvp.jjy.MispAndroid320.poc.scraping;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.scraping.vo.ScrapingViewModelVO;

/**
 * 카드 발급 신청용 스크래핑: 고른 공동인증서로 공공기관 증빙(소득, 재직 ...)을 받아 온다.
 * 진행 상태와 결과는 ScrappingViewModel 로 화면에 전한다. 받는 곳은 스크래핑 서버 (설정의 서버 주소).
 */
public class SmartAIB {

    private static SmartAIB instance;

    // 개인(man) 또는 사업자
    public boolean isMan = false;
    public String businessNumber = "";
    public boolean isMydata = false;
    public boolean isReady = false;

    // 고른 인증서: 주체 DN, 비밀번호 암호문과 평문 바이트
    public String certDn = "";
    public String cipherData = "";
    public byte[] passwordBytes;

    private String juminNo = "";
    private final FragmentActivity activity;
    private volatile boolean cancelled = false;
    private Thread worker;

    private SmartAIB(FragmentActivity activity) {
        this.activity = activity;
    }

    public static synchronized SmartAIB getInstance(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        if (instance == null || instance.activity != activity) {
            instance = new SmartAIB(activity);
        }
        return instance;
    }

    public boolean isMyDataMode() {
        return isMydata;
    }

    public boolean isMydata() {
        return isMydata;
    }

    public boolean isManType() {
        return isMan;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setJuminNumber(String jumin) {
        juminNo = jumin == null ? "" : jumin;
    }

    public String juminNumber() {
        return juminNo;
    }

    /** 마이데이터에서는 주민등록번호를 보호(Seed)해서 넘긴다 */
    public boolean isDrm() {
        return isMydata;
    }

    public String drmJuminNumber() {
        try {
            return Seed.encrypt(juminNo);
        } catch (Exception e) {
            return "";
        }
    }

    private ScrappingViewModel viewModel() {
        return new ViewModelProvider(activity).get(ScrappingViewModel.class);
    }

    /** 스크래핑을 시작한다 (작업 스레드) */
    public synchronized void startScrapping() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        cancelled = false;
        isReady = true;
        final ScrappingViewModel model = viewModel();
        final String path = activity.getString(R.string.url_card_issue_scrapping);
        final String progress = activity.getString(R.string.card_issue_scrapping_progress);
        final String failed = activity.getString(R.string.card_issue_scrapping_fail);
        worker = new Thread(() -> {
            model.post(new ScrapingViewModelVO(false, false, progress, null));
            JsonObject body = new JsonObject();
            body.addProperty("certDn", certDn);
            body.addProperty("cipherData", cipherData);
            body.addProperty("custType", isMan ? "man" : "biz");
            body.addProperty("businessNumber", businessNumber);
            body.addProperty("mydata", isMydata ? "Y" : "N");
            body.addProperty("jumin", drmJuminNumber());
            try {
                ResponseVO<Object> vo = RfClient.INSTANCE.getService(RfConstants.INSTANCE.getBaseUrl())
                        .requestAny7(path, body).execute().body();
                if (cancelled) {
                    model.post(new ScrapingViewModelVO(true, false, failed, new ArrayList<>(java.util.Collections.nCopies(5, ""))));
                    return;
                }
                ArrayList<String> images = new ArrayList<>();
                boolean ok = vo != null && "0000".equals(vo.getResultCode());
                if (vo != null && vo.getData() instanceof Map) {
                    Object list = ((Map<?, ?>) vo.getData()).get("images");
                    if (list instanceof java.util.List) {
                        for (Object o : (java.util.List<?>) list) {
                            images.add(o == null ? "" : o.toString());
                        }
                    }
                }
                while (images.size() < 5) {
                    images.add("");
                }
                model.post(new ScrapingViewModelVO(true, ok && images.get(0).length() > 0, ok ? "" : failed, images));
            } catch (Exception e) {
                ArrayList<String> empty = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    empty.add("");
                }
                model.post(new ScrapingViewModelVO(true, false, failed, empty));
            } finally {
                isReady = false;
            }
        });
        worker.start();
    }

    /** 스크래핑을 멈춘다: 결과는 실패로 끝나고, 화면은 전화 심사로 넘어간다 */
    public void cancelScrapping() {
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
        }
    }
}
