/*
 * Keeps the state of card reading through TapSignSvc for an activity: a status value, the
 * TapsignCardInfo list, a card count, a progress dialog and a FlowHandler that every constructor
 * creates. startReading builds a TapSignSvc with serviceCallback, a TapSignResultCallback bound to
 * this manager, and sends it a Bundle request. The static getters and setters give other classes
 * access to the private fields. toCardItems turns the read card data into CardInfo entries for
 * display.
 */
package app.ObviVik;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

/**
 * TapSign 카드 정보 매니저.
 */
public class TapSignManager {

    /**
     * CODE_BASE_A is the value startReading stores under the key TEXT_A in its request Bundle.
     */
    public static final int CODE_BASE_A = 1000;
    public static final int CODE_BASE_B = 2000;

    /**
     * These are per-instance finals. maxCardCount has the same value, 9999, that cardCount holds
     * before setCardCount is called.
     */
    public final int maxCardCount = 9999;
    public final int errorCode = 9990;
    public final int cancelCode = 404;
    public final int timeoutCode = 405;

    /**
     * requestCounter is static, so it is shared by every TapSignManager and is not reset by a new
     * instance. For example, addRequestCounter(1) on 0 stores and returns 1.
     */
    private static int requestCounter = 0;
    private int status = 0;					// 현재 상태값
    private ArrayList<TapsignCardInfo> cardInfos = null;
    private Activity activity;			// 액티비티 객체
    private CustomProgressDialog dialog;			// 다이얼로그
    private DeviceProfile cardInfoHolder;
    private Handler handler;
    private FlowHandler callbackHandler;
    /**
     * The count starts at 9999, not 0, so until setCardCount runs a count of zero cards is
     * distinct from the initial value.
     */
    private int cardCount = 9999;

    /**
     * Keys decoded once when the class loads. TEXT_A is the Bundle key that startReading uses.
     */
    public static final String TEXT_A = ConstantDecoder.decode("");
    public static final String TEXT_B = ValueDecoder.decode("");
    public static final String TEXT_C = ConstantDecoder.decode("");
    public static final String TEXT_D = ValueDecoder.decode("");
    public static final String TEXT_E = ConstantDecoder.decode("");
    public static final String TEXT_F = ValueDecoder.decode("");
    public static final String TEXT_G = ConstantDecoder.decode("");

    // TapSign 서비스 콜백
    public TapSignSvc.TapSignServiceCallback serviceCallback = new TapSignResultCallback(this);

    public static int getRequestCounter() {
        return requestCounter;
    }

    /**
     * Like the other static setters here, this returns the value it stored, so it can be used
     * inside an expression.
     */
    public static int setRequestCounter(int value) {
        requestCounter = value;
        return value;
    }

    public static int cardCountOf(TapSignManager manager) {
        return manager.cardCount;
    }

    public static int setStatus(TapSignManager manager, int value) {
        manager.status = value;
        return value;
    }

    public static int addRequestCounter(int value) {
        return requestCounter += value;
    }

    public static int statusOf(TapSignManager manager) {
        return manager.status;
    }

    public static int setCardCount(TapSignManager manager, int value) {
        manager.cardCount = value;
        return value;
    }

    public static Activity activityOf(TapSignManager manager) {
        return manager.activity;
    }

    public static Handler handlerOf(TapSignManager manager) {
        return manager.handler;
    }

    public static ArrayList cardInfosOf(TapSignManager manager) {
        return manager.cardInfos;
    }

    public static ArrayList setCardInfos(TapSignManager manager, ArrayList value) {
        manager.cardInfos = value;
        return value;
    }

    public static DeviceProfile deviceProfileOf(TapSignManager manager) {
        return manager.cardInfoHolder;
    }

    public static DeviceProfile setDeviceProfile(TapSignManager manager, DeviceProfile value) {
        manager.cardInfoHolder = value;
        return value;
    }

    public static FlowHandler callbackHandlerOf(TapSignManager manager) {
        return manager.callbackHandler;
    }

    private TapSignRequests requests;

    public static TapSignRequests requestsOf(TapSignManager manager) {
        return manager.requests;
    }

    public static TapSignRequests setRequests(TapSignManager manager, TapSignRequests value) {
        return manager.requests = value;
    }

    /**
     * This constructor leaves activity, dialog and handler null. showDialog and dismissDialog then
     * do nothing, and startReading returns at once.
     */
    public TapSignManager() {
        callbackHandler = new FlowHandler(this);
    }

    public TapSignManager(Activity activity) {
        this.activity = activity;
        this.dialog = new CustomProgressDialog(activity);
        callbackHandler = new FlowHandler(this);
    }

    /**
     * Only this constructor stores a Handler, and handlerOf returns it. In every other case that
     * field is null.
     */
    public TapSignManager(Activity activity, Handler handler) {
        this.activity = activity;
        this.dialog = new CustomProgressDialog(activity);
        this.handler = handler;
        callbackHandler = new FlowHandler(this);
    }

    /**
     * 카드 등록 상태 값을 반환합니다
     * @return 상태 값
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 등록된 카드의 정보를 카드 리스트로 반환합니다
     * @return 카드 리스트
     */
    public ArrayList<TapsignCardInfo> getCardInfos() {
        return cardInfos;
    }

    /**
     * 콜백 처리용 핸들러를 반환합니다
     * @return 핸들러
     */
    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * 등록된 카드의 갯수를 반환합니다
     * @return 카드의 갯수
     */
    public int getCardCount() {
        // Returns 9999 until setCardCount has stored a count.
        return this.cardCount;
    }

    /**
     * TapsignCardInfo 목록을 CardInfo 목록으로 변환합니다.
     * @param tapSignCardInfos TapSignCardInfo 형태로 등록된 카드정보
     * @return CardInfo 목록
     */
    public ArrayList<CardInfo> toCardItems(ArrayList<TapsignCardInfo> tapSignCardInfos) {
        // Each TapsignCardInfo yields one CardInfo with its name, unique key, code, hash and the
        // bitmap decoded from its image path. A final flag is true when the unique key equals the
        // text SettingsStore loads for the activity. An empty input yields a single
        // CardInfo(true), so the result is never empty. A null input throws on size().
        ArrayList<CardInfo> info = new ArrayList<CardInfo>();
        if (tapSignCardInfos.size() > 0) {
            for (int i = 0; i < tapSignCardInfos.size(); i++) {
                info.add(
                        new CardInfo(
                                tapSignCardInfos.get(i).getCardName(),
                                tapSignCardInfos.get(i).getCardUniqKey(),
                                tapSignCardInfos.get(i).getKvpCardCode(),
                                tapSignCardInfos.get(i).getCardHash(),
                                BitmapFactory.decodeFile(tapSignCardInfos
                                        .get(i).getCardImagePath()),
                                tapSignCardInfos.get(i).getCardUniqKey().equals(SettingsStore.getInstance().loadText(activity))));
            }
        } else {
            // 카드 정보가 없으면 CardInfo(true) 항목 하나를 추가한다
            info.add(new CardInfo(true));
        }

        return info;
    }

    public void showDialog() {

        // Dismissing first means show() always starts from a closed dialog. Exceptions from show()
        // or dismiss() are printed and not rethrown.
        this.dismissDialog();
        try {
            if (this.dialog != null)
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        try {
            if (this.dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 탭사인 카드 읽기 (결제 팝업의 탭)
    public TapSignSvc reader;

    public void startReading() {
        if (this.activity == null) return;
        // Every call builds a new TapSignSvc and replaces any earlier reader, and the response
        // arrives through serviceCallback.
        this.reader = new TapSignSvc(this.activity, this.serviceCallback);
        android.os.Bundle request = new android.os.Bundle();
        request.putInt(TEXT_A, CODE_BASE_A);
        this.reader.requestTapSignService(request);
    }

    /**
     * Stopping only drops the reader reference and hides the progress dialog. No method is called
     * on the TapSignSvc itself.
     */
    public void stopReading() {
        this.reader = null;
        this.dismissDialog();
    }
}
