package kvp.jjy.MispAndroid320.poc.utilities;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppLogger;

/**
 * 퍼널(단계별 이용 통계) 기록. 이벤트마다 종류, 화면, 상세값을 모아 로그로 남긴다.
 */
public class Funnels {

    private static final String TAG = "Funnels";

    public static final Funnels INSTANCE = new Funnels();
    public static final Funnels instance = INSTANCE;
    public static final Funnels Companion = INSTANCE;

    private Funnels() {
    }

    /**
     * 이벤트를 기록한다. source 는 이벤트를 낸 처리 객체(예: 결제 처리), screen 은 화면 이름, detail 은 상세값.
     */
    public static void logFunnel(FunnelsType type, Object source, String screen, String detail) {
        Map<String, String> params = new LinkedHashMap<>();
        if (source != null) {
            params.put("source", source.getClass().getSimpleName());
        }
        if (screen != null) {
            params.put("screen", screen);
        }
        if (detail != null) {
            params.put("detail", detail);
        }
        track(type, params);
    }

    public static void sendEvent(FunnelsType type, Object source, String screen, String detail) {
        logFunnel(type, source, screen, detail);
    }

    public static void sendEvent(FunnelsType type) {
        track(type, null);
    }

    public static void sendFunnel(FunnelsType type, Object source, String screen, String detail) {
        logFunnel(type, source, screen, detail);
    }

    public static void report(FunnelsType type, Object source, String screen, String detail) {
        logFunnel(type, source, screen, detail);
    }

    public static void report(FunnelsType type) {
        track(type, null);
    }

    public static void report(FunnelsType type, String detail) {
        logFunnel(type, null, null, detail);
    }

    public static void logEvent(FunnelsType type) {
        track(type, null);
    }

    public static void track(FunnelsType type, Map<String, String> params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event", type.name());
        if (params != null) {
            event.putAll(params);
        }
        AppLogger.i(TAG, event);
    }
}
