package com.dalleria.kswireless2.encdec;

import java.util.HashMap;
import java.util.Map;

/**
 * 세션 ID별 메시지 키. 요청을 암호화할 때 만든 키로 그 세션의 응답을 푼다.
 */
public final class KSW_EncDecDB {
    private static final KSW_EncDecDB INSTANCE = new KSW_EncDecDB();
    private final Map<String, byte[]> keys = new HashMap<>();

    private KSW_EncDecDB() {
    }

    public static KSW_EncDecDB getInstance() {
        return INSTANCE;
    }

    synchronized void putValue(String sid, byte[] key) {
        keys.put(sid, key.clone());
    }

    synchronized byte[] getValue(String sid) {
        byte[] key = keys.get(sid);
        return key == null ? null : key.clone();
    }

    public synchronized void deleteValue(String sid) {
        keys.remove(sid);
    }

    public synchronized void deleteAllValue() {
        keys.clear();
    }
}
