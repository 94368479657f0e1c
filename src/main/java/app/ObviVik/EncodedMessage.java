package app.ObviVik;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 보안카드 한 장: 이름, 일련번호, 번호 칸 수와 칸별 번호(또는 사진 카드의 사진 파일)를 담고, 저장용 문자열로 바꾼다.
 */
public class EncodedMessage {
    public String title = "";
    public String code = "";
    public int level = 0;
    public String[] parts;
    /** 카드 종류 표시 (사진 카드 여부) */
    public String tail = "";
    /** 사진 카드의 사진 파일 이름 */
    public String suffix = "";
    /** 사진을 찍기 전 입력한 카드 이름 */
    public String ownName = "";
    public String subjectDn = "";

    public EncodedMessage() {
    }

    public EncodedMessage(String title, String code, int level, String[] parts) {
        this.title = title;
        this.code = code;
        this.level = level;
        this.parts = parts;
    }

    /** 저장용 문자열 (카드 종류 표시를 함께 남긴다) */
    public String buildMessage(String tail) {
        this.tail = tail == null ? "" : tail;
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("code", code);
            json.put("level", level);
            JSONArray array = new JSONArray();
            if (parts != null) {
                for (String part : parts) {
                    array.put(part);
                }
            }
            json.put("parts", array);
            json.put("tail", this.tail);
            json.put("suffix", suffix);
            json.put("ownName", ownName);
            json.put("subjectDn", subjectDn);
        } catch (JSONException e) {
            CommonUtil2.logException(e);
        }
        return json.toString();
    }

    /** buildMessage 로 만든 문자열에서 카드를 되살린다. 비어 있거나 깨진 값이면 빈 카드 */
    public static EncodedMessage parse(String message) {
        EncodedMessage card = new EncodedMessage();
        if (message == null || message.isEmpty()) {
            return card;
        }
        try {
            JSONObject json = new JSONObject(message);
            card.title = json.optString("title");
            card.code = json.optString("code");
            card.level = json.optInt("level");
            JSONArray array = json.optJSONArray("parts");
            if (array != null) {
                card.parts = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    card.parts[i] = array.optString(i);
                }
            }
            card.tail = json.optString("tail");
            card.suffix = json.optString("suffix");
            card.ownName = json.optString("ownName");
            card.subjectDn = json.optString("subjectDn");
        } catch (JSONException e) {
            CommonUtil2.logException(e);
        }
        return card;
    }
}
