/*
 * Builds and posts a notification that cannot be cleared by the user, showing up to two payment
 * cards per page across three pages, with tag, event-text, arrow and close buttons wired to
 * PendingIntents. The central path is applyPage: it clamps the page, lets bindCards load, order
 * and place the cards, then fills the tag and event area, attaches the click intents, and posts
 * the notification only when the network is ready. The static fields cardPage, eventIndex,
 * eventTexts and firstShow are shared by every instance, and eventTexts and eventIndex are public,
 * so they can be changed from outside this class. The first successful post with two or more event
 * texts starts a 10-second repeating rotation broadcast and a daily 9:00 broadcast to
 * HceNotiReceiver. reset() clears the static state, cancels both alarms and removes the
 * notification.
 */
package app.ObviVik;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.hce.HceNotiReceiver;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

/**
 * HCE 관련 알림 노티(Notification)를 생성하고 관리하는 클래스
 * @brief 알림 노티 생성 및 표시
 */
public class HceNotifier {

	/** 현재 표시중인 카드 페이지 인덱스 */
	private static int cardPage = 0;
	/** 표시될 이벤트 문구 목록 */
	public static ArrayList<String> eventTexts;
	/** 현재 표시중인 이벤트 문구 인덱스 */
	public static int eventIndex = 0;

	/**
	 * Stays true until applyPage first posts the notification, and gates the start of event
	 * rotation so the repeating alarm is set up only on that first post; reset() sets it back to
	 * true.
	 */
	private static boolean firstShow = true;

	/**
	 * A fixed id, so each notify replaces the same notification and reset() can cancel it by the
	 * same number.
	 */
	private final int notificationId = 5154;
	private final int notificationRequestCode = 5554;
	/**
	 * The rotation and daily alarms each use one fixed request code, and the start and cancel
	 * methods must build matching PendingIntents with these codes or the cancel would not find the
	 * registered alarm.
	 */
	private final int rotateRequestCode = 5555;
	private final int dailyRequestCode = 5556;

	/**
	 * Intrinsic size of the add-card drawable, measured once in the constructor; every card bitmap
	 * is scaled to it so real cards and placeholders match.
	 */
	private int iconWidth;
	private int iconHeight;

	private Context appContext;
	/**
	 * Set by bindCards from the extra tag of each loaded card; applyPage reads them right after
	 * bindCards to choose the tag branding.
	 */
	private boolean hasPrimaryCard = false;
	private boolean hasSecondaryCard = false;
	/**
	 * Selects which of the two tag layouts applyPage draws; applyPage overwrites it when only
	 * primary-tagged cards exist.
	 */
	private String cachedTag = LocalizedTextResolver.decodeXor("");

	/**
	 * 컨텍스트를 저장하고 카드 아이콘 크기를 측정
	 */
	public HceNotifier(Context context) {
		// Must be assigned before measureIcon, which builds an ImageView from this context.
		appContext = context;
		measureIcon();
	}

	public static boolean isFirstShow() {
		return firstShow;
	}

	/**
	 * Lets code that holds only a notifier reference run the private applyPage for a given page on
	 * the calling thread.
	 */
	public static void refreshFor(HceNotifier notifier, int page) {
		notifier.applyPage(page);
	}

	public static int getCardPage() {
		return cardPage;
	}

	/**
	 * 지정한 카드 페이지로 HCE 알림 노티를 표시
	 * @param cardPage 표시할 카드 페이지 인덱스
	 * @param async 비동기 처리 여부
	 * @brief HCE 알림 노티 표시
	 */
	public void show(int cardPage, boolean async) {
		CommonUtil2.printDebugInt(SpeechReportSender.decodeXorString(""), cardPage);
		CommonUtil2.printDebugValue(LocalizedTextResolver.decodeXor(""), async);

		// With async, the work is handed to a ShowTask on a new thread, so the caller is not held
		// up by card loading and bitmap scaling; otherwise applyPage runs on the calling thread.
		if (async) {
			new Thread(new ShowTask(this, cardPage)).start();
		}
		else {
			applyPage(cardPage);
		}
	}

	@SuppressLint("NewApi")
	private void applyPage(int page) {
		CommonUtil2.printDebugInt(SpeechReportSender.decodeXorString(""), page);
		// Only pages 0 to 2 exist (two slots each, six cards at most), so out-of-range values such
		// as -1 or 3 fall back to 0; the value is static and stays for getCardPage and later
		// calls.
		cardPage = page;
		if (cardPage < 0 || cardPage > 2) {
			cardPage = 0;
		}

		CommonUtil2.printDebugInt(LocalizedTextResolver.decodeXor(""), cardPage);
		// A fresh RemoteViews on every call, so nothing from the previous page carries over; the
		// same object later serves as both the normal and the expanded content.
		RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.hce_notification_expanded);
		remoteViews.setOnClickPendingIntent(R.id.ll_w, null);
		// Must run before the tag check below, because bindCards sets hasPrimaryCard and
		// hasSecondaryCard.
		bindCards(remoteViews, cardPage);

		// When primary-tagged cards exist and no other tagged card does, cachedTag is switched,
		// which selects the first branch below.
		if (!hasSecondaryCard && hasPrimaryCard) {
			cachedTag = SpeechReportSender.decodeXorString("");
		}
		CommonUtil2.printDebug(LocalizedTextResolver.decodeXor(""),  cachedTag);
		// In the first branch the event list is dropped, which also keeps rotation from starting
		// further down, and the event row is hidden; otherwise the current event text or a default
		// text is shown.
		if (SpeechReportSender.decodeXorString("").equals(cachedTag)) {
			eventTexts = null;
			remoteViews.setImageViewResource(R.id.iv_tag, R.drawable.hce_w_logo_redpay);
			remoteViews.setViewVisibility(R.id.rl_event, View.GONE);
		}
		else {
			CommonUtil2.printDebugValue(LocalizedTextResolver.decodeXor(""), eventTexts);
			if (eventTexts != null && eventTexts.size() != 0) {
				CommonUtil2.printDebugInt(LocalizedTextResolver.decodeXor(""), eventIndex);
				CommonUtil2.printDebugInt(SpeechReportSender.decodeXorString(""), eventTexts.size());
				// eventIndex is public and static and may move independently of the list; an
				// out-of-range index, such as 5 for a 3-item list, wraps to 0 before get.
				if (eventIndex < 0 || eventIndex >= eventTexts.size()) {
					eventIndex = 0;
				}
				CommonUtil2.printDebugInt(LocalizedTextResolver.decodeXor(""), eventIndex);
				CommonUtil2.printDebug(SpeechReportSender.decodeXorString(""), eventTexts.get(eventIndex));
				remoteViews.setTextViewText(R.id.tv_event, eventTexts.get(eventIndex));
			}
			else {
				remoteViews.setTextViewText(R.id.tv_event, SpeechReportSender.decodeXorString(""));
			}
			remoteViews.setImageViewResource(R.id.iv_tag, R.drawable.hce_w_logo_bcpay);
			remoteViews.setOnClickPendingIntent(R.id.tv_event, buildActivityIntent(3, LocalizedTextResolver.decodeXor(""), false, ""));
		}

		// Each button gets its own request code (1, 11 and 2 to 6), because these intents differ
		// only in extras, and PendingIntents with the same code and target would be treated as
		// one, with FLAG_UPDATE_CURRENT overwriting the other's extras.
		remoteViews.setOnClickPendingIntent(R.id.iv_tag, buildActivityIntent(2, SpeechReportSender.decodeXorString(""), false, ""));
		// The arrow and close broadcasts carry the clamped current page as their value extra.
		remoteViews.setOnClickPendingIntent(R.id.iv_arrow_left, buildReceiverIntent(4, LocalizedTextResolver.decodeXor(""), cardPage));
		remoteViews.setOnClickPendingIntent(R.id.iv_arrow_right, buildReceiverIntent(5, SpeechReportSender.decodeXorString(""), cardPage));
		remoteViews.setOnClickPendingIntent(R.id.iv_close, buildReceiverIntent(6, LocalizedTextResolver.decodeXor(""), cardPage));

		// Notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
		builder.setTicker("");
		builder.setSmallIcon(R.drawable.hce_i_allchk_trans);
		builder.setAutoCancel(false);
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		Notification notification = builder.build();
		// Assigning flags replaces every flag the builder set with FLAG_NO_CLEAR alone, so the
		// notification survives swipe and clear-all and is removed only by the cancel in reset.
		notification.flags = Notification.FLAG_NO_CLEAR; //삭제불가

		// When the network is not ready nothing is posted and firstShow stays true, so a later
		// successful call can still start rotation.
		if (AppInfo.getInstance().isNetworkReady(appContext)) {
			notification.contentView = remoteViews;
			notification.bigContentView = remoteViews;

			NotificationManager notificationManager =(NotificationManager)appContext.getSystemService(SpeechReportSender.decodeXorString(""));
			notificationManager.notify(notificationId, notification);

			// set rotation
			CommonUtil2.printDebugInt(LocalizedTextResolver.decodeXor(""), eventIndex);
			CommonUtil2.printDebugValue(SpeechReportSender.decodeXorString(""), firstShow);
			// Rotation needs at least two texts and runs only on the first post; stopping before
			// starting removes any alarm left over, so only one repeating rotation alarm is
			// registered.
			if (eventTexts != null && eventTexts.size() > 1 && firstShow) {
				stopEventRotation();
				startEventRotation();
			}

			firstShow = false;
		}
	}

	/**
	 * 알림 노티 상태와 관련 데이터를 초기화
	 * @brief 알림 노티 초기화
	 */
	public void reset() {
		CommonUtil2.printDebug(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));

		// After these resets, the next applyPage behaves like a first show, with page 0, the first
		// event text and a fresh rotation start.
		firstShow = true;
		cardPage = 0;
		eventIndex = 0;
		eventTexts = null;
		stopEventRotation();
		cancelDailyAlarm();

		NotificationManager notificationManager =(NotificationManager)appContext.getSystemService(SpeechReportSender.decodeXorString(""));
		notificationManager.cancel(notificationId);
	}

	/**
	 * 리시버에 알림 노티 갱신을 요청하는 브로드캐스트 전송
	 * @brief 알림 노티 갱신 요청
	 */
	public void requestRefresh() {
		CommonUtil2.printDebug(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));

		// An explicit intent to HceNotiReceiver with a single type extra; the receiver decides how
		// to refresh.
		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));
		appContext.sendBroadcast(intent);
	}

	/**
	 * 카드 목록을 로딩해 노티의 카드 이미지/텍스트를 채움
	 * @param views 카드 이미지/텍스트를 채울 RemoteViews
	 * @param page 표시할 카드 페이지 인덱스
	 * @brief 노티 카드 표시
	 */
	private void bindCards(RemoteViews views, int page) {
		CommonUtil2.printDebugInt(SpeechReportSender.decodeXorString(""), page);

		// Starts empty, so if getAllCerts throws, the list stays empty and every slot shows the
		// add-card placeholder.
		ArrayList<IspCert> cards = new ArrayList<>();
		try {
			cards = IspCertManager.getInstance().getAllCerts(appContext, false);
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}

		ArrayList<IspCert> validCerts = new ArrayList<>();

		String firstCardKey = SettingsStore.getInstance().loadTextAlt(appContext);
		String secondCardKey = SettingsStore.getInstance().loadTextDefault(appContext);

		// Keeps only the certificates whose isEmptyCode() is true; the rest are never shown.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).isEmptyCode()) {
				validCerts.add(cards.get(i));
			}
		}

		ArrayList<IspCert> newValidCerts = new ArrayList<>();

		// Moves the card matching the first saved key to the front, then the card matching the
		// second key, then the rest in their original order; e.g. [A,B,C] with keys C and A gives
		// [C,A,B]. The break right after remove means only the first match moves and the index
		// shift does no harm; if both keys are equal, only one card is moved.
		for (int i = 0; i < validCerts.size(); i++) {
			if (firstCardKey.equals(validCerts.get(i).getCardUniqKey())) {
				newValidCerts.add(validCerts.get(i));
				validCerts.remove(i);
				break;
			}
		}

		for (int i = 0; i < validCerts.size(); i++) {
			if (secondCardKey.equals(validCerts.get(i).getCardUniqKey())) {
				newValidCerts.add(validCerts.get(i));
				validCerts.remove(i);
				break;
			}
		}

		for (int i = 0; i < validCerts.size(); i++) {
			newValidCerts.add(validCerts.get(i));
		}

		// Every shown card sets one of the two flags by its extra tag, so both can be true at
		// once.
		for (int i = 0; i < newValidCerts.size(); i++) {
			if (newValidCerts.get(i).isEmptyCode()) {
				if (LocalizedTextResolver.decodeXor("").equals(newValidCerts.get(i).getExtraTag())) {
					hasPrimaryCard = true;
				}
				else {
					hasSecondaryCard = true;
				}
			}
		}

		CommonUtil2.printDebugValue(SpeechReportSender.decodeXorString(""), hasPrimaryCard);
		CommonUtil2.printDebugValue(LocalizedTextResolver.decodeXor(""), hasSecondaryCard);

		int certCount = newValidCerts.size();
		CommonUtil2.printDebugInt(SpeechReportSender.decodeXorString(""), certCount);

		// Same clamp as in applyPage, so the method also holds for a page passed in directly.
		if (page < 0 || page > 2) {
			page = 0;
		}
		// Page k shows cards 2k and 2k+1 in slots 1 and 2; a missing card leaves an add-card image
		// whose click intent carries an empty key. For example, with 3 cards, page 1 shows card
		// index 2 and one placeholder. Slot 1 always uses request code 1 and slot 2 code 11.
		if (page == 0) {
			if (certCount == 0) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, ""));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, ""));
				views.setImageViewResource(R.id.iv_card1, R.drawable.hce_w_card_add);
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, LocalizedTextResolver.decodeXor(""));
				views.setTextViewText(R.id.tv_card2, SpeechReportSender.decodeXorString(""));
			}
			else if (certCount == 1) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, newValidCerts.get(0).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, ""));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(0));
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(0).getCardName());
				views.setTextViewText(R.id.tv_card2, LocalizedTextResolver.decodeXor(""));
			}
			else {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, SpeechReportSender.decodeXorString(""), false, newValidCerts.get(0).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, LocalizedTextResolver.decodeXor(""), false, newValidCerts.get(1).getCardUniqKey()));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(0));
				bindCardImage(views, R.id.iv_card2, newValidCerts.get(1));
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(0).getCardName());
				views.setTextViewText(R.id.tv_card2, newValidCerts.get(1).getCardName());
			}
			// The first page hides the left arrow and the last page hides the right arrow;
			// INVISIBLE keeps the arrow's space so the layout does not shift.
			views.setViewVisibility(R.id.iv_arrow_left, View.INVISIBLE);
			views.setViewVisibility(R.id.iv_arrow_right, View.VISIBLE);
		}
		else if (page == 1) {
			// Fewer than 3 cards means nothing reaches page 1, so both slots are placeholders.
			if (certCount < 3) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, SpeechReportSender.decodeXorString(""), false, ""));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, LocalizedTextResolver.decodeXor(""), false, ""));
				views.setImageViewResource(R.id.iv_card1, R.drawable.hce_w_card_add);
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, SpeechReportSender.decodeXorString(""));
				views.setTextViewText(R.id.tv_card2, LocalizedTextResolver.decodeXor(""));
			}
			else if (certCount == 3) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, SpeechReportSender.decodeXorString(""), false, newValidCerts.get(2).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, LocalizedTextResolver.decodeXor(""), false, ""));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(2));
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(2).getCardName());
				views.setTextViewText(R.id.tv_card2, SpeechReportSender.decodeXorString(""));
			}
			else if(certCount >= 4){
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, newValidCerts.get(2).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, newValidCerts.get(3).getCardUniqKey()));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(2));
				bindCardImage(views, R.id.iv_card2, newValidCerts.get(3));
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(2).getCardName());
				views.setTextViewText(R.id.tv_card2, newValidCerts.get(3).getCardName());
			}
			views.setViewVisibility(R.id.iv_arrow_left, View.VISIBLE);
			views.setViewVisibility(R.id.iv_arrow_right, View.VISIBLE);
		}
		else if(page == 2){
			// Fewer than 5 cards means nothing reaches page 2.
			if (certCount < 5) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, ""));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, ""));
				views.setImageViewResource(R.id.iv_card1, R.drawable.hce_w_card_add);
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, LocalizedTextResolver.decodeXor(""));
				views.setTextViewText(R.id.tv_card2, SpeechReportSender.decodeXorString(""));
			}
			else if (certCount == 5) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, newValidCerts.get(4).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, ""));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(4));
				views.setImageViewResource(R.id.iv_card2, R.drawable.hce_w_card_add);
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(4).getCardName());
				views.setTextViewText(R.id.tv_card2, LocalizedTextResolver.decodeXor(""));
			}
			else if (certCount >= 6) {
				views.setOnClickPendingIntent(R.id.iv_card1, buildActivityIntent(1, LocalizedTextResolver.decodeXor(""), false, newValidCerts.get(4).getCardUniqKey()));
				views.setOnClickPendingIntent(R.id.iv_card2, buildActivityIntent(11, SpeechReportSender.decodeXorString(""), false, newValidCerts.get(5).getCardUniqKey()));
				bindCardImage(views, R.id.iv_card1, newValidCerts.get(4));
				bindCardImage(views, R.id.iv_card2, newValidCerts.get(5));
				views.setTextViewText(R.id.tv_card1, newValidCerts.get(4).getCardName());
				views.setTextViewText(R.id.tv_card2, newValidCerts.get(5).getCardName());
			}
			views.setViewVisibility(R.id.iv_arrow_left, View.VISIBLE);
			views.setViewVisibility(R.id.iv_arrow_right, View.INVISIBLE);
		}
	}

	/**
	 * 카드 썸네일을 디코딩해 RemoteViews에 설정하며, 없으면 기본 아이콘 처리
	 * @param views 이미지 설정할 RemoteViews
	 * @param viewId 카드 이미지를 설정할 뷰 ID
	 * @param cert 이미지를 가져올 카드 정보
	 * @brief 카드 이미지 설정
	 */
	private void bindCardImage(RemoteViews views, int viewId, IspCert cert) {
		// Uses the card's own image when it exists; if there is none, or scaling yields null, it
		// falls back to a type icon chosen from the card's short code and issuer code and scaled
		// to the same size.
		Bitmap cardImage = cert.getCardImage();
		Bitmap bitmap = cardImage == null ? null : CommonUtil2.scaleBitmap(cardImage, iconWidth, iconHeight);
		if (bitmap == null) {
			bitmap = CommonUtil2.scaleBitmap(
					BitmapFactory.decodeResource(appContext.getResources(), CardTypes.getCardIcon(cert.getShortCode(), cert.getIssuerCode())),
					iconWidth, iconHeight);
			
			views.setImageViewBitmap(viewId, bitmap);
		}
		else {
			views.setImageViewBitmap(viewId, bitmap);
		}
	}

	/**
	 * 앱 액티비티를 실행하는 PendingIntent 생성
	 * @param requestCode 요청 코드
	 * @param url 전달할 문자열 값
	 * @param isCompanyCard 전달할 boolean 플래그
	 * @param uniqKey 카드 식별 키(없으면 빈 문자열)
	 * @return 생성된 PendingIntent
	 * @brief 액티비티 PendingIntent 생성
	 */
	private PendingIntent buildActivityIntent(int requestCode, String url, boolean isCompanyCard, String uniqKey) {
		// With CLEAR_TOP and SINGLE_TOP, activities above an existing instance are finished, and
		// if that instance is on top it receives the intent through onNewIntent instead of being
		// recreated.
		Intent intent = new Intent(appContext, MispAndroid320.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(LocalizedTextResolver.decodeXor(""), url);
		intent.putExtra(SpeechReportSender.decodeXorString(""), isCompanyCard);
		intent.putExtra(LocalizedTextResolver.decodeXor(""), uniqKey);

		// FLAG_UPDATE_CURRENT puts the newest extras into an existing PendingIntent with the same
		// code, so a slot click delivers the card key of the page now shown.
		return PendingIntent.getActivity(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 리시버(BroadcastReceiver)로 전달하는 PendingIntent 생성
	 * @param requestCode 브로드캐스트 요청 코드
	 * @param stype 리시버에 전달할 타입 식별자
	 * @param value 리시버에 전달할 값
	 * @return 생성된 PendingIntent
	 * @brief 브로드캐스트 수신용 인텐트 생성
	 */
	private PendingIntent buildReceiverIntent(int requestCode, String stype, int value) {
		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(SpeechReportSender.decodeXorString(""), stype);
		intent.putExtra(LocalizedTextResolver.decodeXor(""), value);

		// Same update rule, so the arrows always carry the page from the latest post.
		return PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 이벤트 문구 자동 회전을 위한 반복 알람 설정
	 * @brief 자동 이벤트 회전 시작
	 */
	private void startEventRotation() {
		CommonUtil2.printDebug(LocalizedTextResolver.decodeXor(""), SpeechReportSender.decodeXorString(""));

		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(LocalizedTextResolver.decodeXor(""), SpeechReportSender.decodeXorString(""));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, rotateRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(LocalizedTextResolver.decodeXor(""));
		// RTC_WAKEUP with the current time fires the first broadcast at once and then every 10,000
		// ms, waking the device if it sleeps.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10 * 1000, pendingIntent);

		// The daily alarm is tied to rotation start and is cancelled only by reset.
		scheduleDailyAlarm();
	}

	/**
	 * 등록된 자동 이벤트 회전 알람을 취소
	 * @brief 자동 회전 중단
	 */
	private void stopEventRotation() {
		CommonUtil2.printDebug(LocalizedTextResolver.decodeXor(""), SpeechReportSender.decodeXorString(""));

		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(LocalizedTextResolver.decodeXor(""), SpeechReportSender.decodeXorString(""));
		// Rebuilds an intent with the same target and request code as in startEventRotation so the
		// alarm matches; pendingIntent.cancel() also drops the PendingIntent itself.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, rotateRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(LocalizedTextResolver.decodeXor(""));
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	/**
	 * 매일 9시에 반복되는 알람 설정
	 */
	private void scheduleDailyAlarm() {
		CommonUtil2.printDebug(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));

		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, dailyRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// The next 9:00: at 14:30 the first fire is tomorrow at 9:00, at 8:10 it is today at 9:00.
		// Seconds and milliseconds keep the current values.
		if (hour >= 9) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, 9);
		calendar.set(Calendar.MINUTE, 0);

		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(SpeechReportSender.decodeXorString(""));
		// After the first fire it repeats every INTERVAL_DAY (24 hours).
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	private void cancelDailyAlarm() {
		CommonUtil2.printDebug(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));

		Intent intent = new Intent(appContext, HceNotiReceiver.class);
		intent.putExtra(SpeechReportSender.decodeXorString(""), LocalizedTextResolver.decodeXor(""));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, dailyRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(SpeechReportSender.decodeXorString(""));
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	/**
	 * 기본 카드 이미지 크기를 측정해 썸네일 렌더링에 사용
	 * @brief 카드 아이콘 크기 계산
	 */
	private void measureIcon () {
		// The ImageView is never attached; only its drawable is read, and the intrinsic width and
		// height are in pixels for the current screen density, independent of the layout params.
		ImageView v = new ImageView(appContext);
		v.setImageResource(R.drawable.hce_w_card_add);
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		iconWidth = v.getDrawable().getIntrinsicWidth();
		iconHeight = v.getDrawable().getIntrinsicHeight();
	}

}
