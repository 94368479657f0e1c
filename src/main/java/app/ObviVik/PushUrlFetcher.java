package app.ObviVik;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.newly.hce.HceNotiEventService;

/**
 * HCE 알림창의 이벤트 문구 목록을 서버에서 받아 알림창을 다시 그린다.
 */
public class PushUrlFetcher implements Runnable {
    public final HceNotiEventService service;

    public PushUrlFetcher(HceNotiEventService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 서비스 핸들러(주 스레드)에서 불리므로 통신은 따로 돌린다
        new Thread(this::fetch).start();
    }

    private void fetch() {
        try {
            URL url = new URL(RfConstants.INSTANCE.getServerUrl() + service.getString(R.string.url_hce_event_list));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            JSONArray list = new JSONObject(out.toString("UTF-8")).optJSONArray("data");
            ArrayList<String> texts = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                texts.add(list.getString(i));
            }
            HceNotifier.eventTexts = texts;
            HceNotifier.eventIndex = 0;
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        new HceNotifier(service).show(HceNotifier.getCardPage(), false);
    }
}
