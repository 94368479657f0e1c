package kvp.jjy.MispAndroid320.poc.info;

/**
 * 카드 등록에서 고르는 카드사 한 곳: 카드 코드와 이름.
 */
public class CardIssuerInfo {

    private final String code;
    private final String name;

    public CardIssuerInfo(String code, String name) {
        this.code = code == null ? "" : code;
        this.name = name == null ? "" : name;
    }

    /** 결제 상태 코드로 만든다(이름 없음). */
    public CardIssuerInfo(int state) {
        this(String.valueOf(state), "");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
