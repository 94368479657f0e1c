package app.ObviVik;

public class PushItem {
    public static final String CRYPTO_KEY_A = CryptoHelper.decodeString("");
    public static final String EXTRA_KEY_A = ExtraKeys.decode("");
    public static final String CRYPTO_KEY_B = CryptoHelper.decodeString("");
    public static final String EXTRA_KEY_B = ExtraKeys.decode("");
    public static final String CRYPTO_KEY_C = CryptoHelper.decodeString("");
    public static final String EXTRA_KEY_C = ExtraKeys.decode("");
    public static final String CRYPTO_KEY_D = CryptoHelper.decodeString("");
    public static final String EXTRA_KEY_D = ExtraKeys.decode("");
    public static final String CRYPTO_KEY_E = CryptoHelper.decodeString("");
    public static final int CODE_BASE_ERROR = 100;
    private String issuerDn;
    public static final int CODE_CERT_ERROR = 101;
    public static final int CODE_SUCCESS = 1;
    private String serialNo;
    private String alias2;
    public byte[] certData;
    private String subjectDn;
    public String extraInfo;

    public boolean isValid = false;
    public boolean isEnabled = false;

    public String alias = "";

    public int pageNumber;

    public String subject;
    public long timestamp;
    public int keyLength;
    public String path;
    public String certBytes;
    public int status;

    public static final int CODE_TWO = 2;
    public String label;

    public static final int CODE_FIVE = 5;
    public String remark;
    public String password;
    public static final int CODE_THREE = 3;

    public static final int MSG_INIT_DONE = 20;
    public static final int CODE_TEN = 10;
    public static final int CODE_103 = 103;
    public static final int MSG_STATE_CHANGE = 21;
    public static final int MSG_CLICK_RETRY = 22;
    public String serverUrl;

    public int version;

    public static final int CODE_ELEVEN = 11;
    public String issuer;
    public static final int CODE_TWENTY_THREE = 23;
    public static final int CODE_NINE = 9;

    public static final int CODE_FOUR = 4;
    public static final int CODE_102 = 102;
    public String owner;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_SIX = 6;
    public String token;

    public PushItem() {}

    public PushItem(int page, String subj, String alias, long ts, int keyLen, String path,
                    String certBytes, int status, byte[] certDer, boolean enabled) {
        this.pageNumber = page;
        this.subject = subj;
        this.alias = alias;
        this.timestamp = ts;
        this.keyLength = keyLen;
        this.path = path;
        this.certBytes = certBytes;
        this.status = status;
        this.certData = certDer;
        this.isEnabled = enabled;
    }

    public PushItem(long timestamp, int version, String issuer, int page, String subj,
                    int keyLen, int status, String path, boolean enabled, String label, String remark, String owner, String password, String token) {
        this.timestamp = timestamp;
        this.pageNumber = page;
        this.version = version;
        this.issuer = issuer;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.path = path;
        this.isEnabled = enabled;
        this.label = label;
        this.remark = remark;
        this.owner = owner;
        this.password = password;
        this.token = token;
    }

    public PushItem(long timestamp, int version, String issuer, int page, String subj,
                    int keyLen, int status, String path, boolean enabled, String label, String remark, String owner, byte[] certDer, String p10, String password, String token) {
        this.timestamp = timestamp;
        this.pageNumber = page;
        this.version = version;
        this.issuer = issuer;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.path = path;
        this.isEnabled = enabled;
        this.label = label;
        this.remark = remark;
        this.owner = owner;
        this.certData = certDer;
        this.certBytes = p10;
        this.password = password;
        this.token = token;
    }

    public PushItem(long timestamp, int version, String issuer, int page, String subj,
                    int keyLen, int status, byte[] certDer, String path, boolean enabled, String password) {
        this.timestamp = timestamp;
        this.pageNumber = page;
        this.version = version;
        this.issuer = issuer;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.certData = certDer;
        this.path = path;
        this.isEnabled = enabled;
        this.password = password;
    }

    public PushItem(long timestamp, String issuer, int page, String subj,
                    int keyLen, int status, String keyInfo, String path, boolean enabled, String alias) {
        this.timestamp = timestamp;
        this.issuer = issuer;
        this.pageNumber = page;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.extraInfo = keyInfo;
        this.path = path;
        this.isEnabled = enabled;
        this.alias = alias;
    }

    public PushItem(long timestamp, String issuer, int page, String subj,
                    int keyLen, int status, byte[] certDer, String path, boolean enabled, String alias) {
        this.timestamp = timestamp;
        this.issuer = issuer;
        this.pageNumber = page;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.certData = certDer;
        this.path = path;
        this.isEnabled = enabled;
        this.alias = alias;
    }

    public PushItem(long timestamp, String issuer, int page, String subj,
                    int keyLen, int status, byte[] certDer, String path, boolean enabled,
                    String alias, String id, String certow, String keyowner, String certname) {
        this.timestamp = timestamp;
        this.issuer = issuer;
        this.pageNumber = page;
        this.subject = subj;
        this.keyLength = keyLen;
        this.status = status;
        this.certData = certDer;
        this.path = path;
        this.isEnabled = enabled;
        this.alias = alias;
        this.alias2 = id;
        this.subjectDn = certow;
        this.issuerDn = keyowner;
        this.serialNo = certname;
    }

    public void setAlias(String s) {
        this.alias2 = s;
    }

    public void setSubject(String s) {
        this.subjectDn = s;
    }

    public void setIssuer(String s) {
        this.issuerDn = s;
    }

    public void setSerialNo(String s) {
        this.serialNo = s;
    }

    public String getAlias() {
        return alias2;
    }

    public String getSubject() {
        return subjectDn;
    }

    public String getIssuer() {
        return issuerDn;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getName() {
        return this.subject;
    }

    public String getPath() {
        return this.path;
    }
}
