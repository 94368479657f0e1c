/*
 * Shows a list of card certificates as pages of a ViewFlipper, draws a row of dots over them to
 * mark the shown page, and fills a title and a detail TextView from the current card. Swipes go to
 * a GestureDetector, while a short press that barely moves becomes a click on the current child.
 * showPreviousCard and showNextCard move currentIndex with wrap-around, tell the activity, refresh
 * the text views through logCardDetails, set slide animations, flip the view and then notify the
 * optional callback. currentIndex is kept apart from the flipper's displayed child, so the two
 * must be moved together; static accessors at the end expose private state and helpers to other
 * classes.
 */
package app.ObviVik.customview.cardflipper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Calendar;

import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import app.ObviVik.R;
import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import app.ObviVik.FileMapStore;
import app.ObviVik.CardFlingListener;
import app.ObviVik.PackageHelper;
import app.ObviVik.CardCertificate;
import app.ObviVik.CardAnimationListener;
import app.ObviVik.CardFlipClickListener;
import app.ObviVik.Logger2;
import app.ObviVik.CardFlipClickListener3;

/**
 * Card pager whose text views are owned by the caller and rewritten here each time the current
 * card changes.
 */
public class CardFlipperWithIndicator extends ViewFlipper {
    private Animation.AnimationListener animationListener;
    private MispAppInfo appInfo;
    /**
     * Set to this by the full constructor; the navigation methods flip through this reference, so
     * the one-argument constructor leaves it null.
     */
    private CardFlipperWithIndicator flipper;
    private Context context;
    private MispAndroid320 activity;

    private TextView titleView;
    private TextView detailView;
    private TextView emptyView;
    private ImageView indicatorImage;

    /**
     * Optional; every use checks it for null first.
     */
    private CardFlipperCallback callback;
    private Logger2 logger = new Logger2();
    private String logTag;
    /**
     * The caller's list, stored as given; currentIndex indexes into it and every navigation method
     * returns early when it is null or empty.
     */
    private ArrayList<CardCertificate> cards;
    /**
     * These three counters are filled once by countCardTypes from the constructor and start at
     * zero.
     */
    private int doneCount = 0;
    private int pendingCount = 0;
    private int blockedCount = 0;
    /**
     * Index into cards, moved by the navigation methods and the static helpers; dispatchDraw marks
     * the flipper's displayed child instead.
     */
    private int currentIndex;
    private int[] indicatorColors;

    /**
     * Touch positions from the last down and up events, used only to tell a tap from a swipe.
     */
    private float downX, downY, upX, upY;
    private float deltaX, deltaY;

    private final int flingDistance = 50;
    /**
     * A tap must move less than this many pixels on each axis and end within tapTimeout
     * milliseconds.
     */
    private final int tapSlop = 15;
    private final int tapTimeout = 1500;
    private long downTime;
    private Paint dotPaint = new Paint();

    private String cardName;
    /**
     * Final, so each constructor builds its own detector around a listener that receives this
     * instance.
     */
    private final GestureDetector gestureDetector;

    /** Card Selected Callback Interface */
    public interface CardFlipperCallback {
        /**
         * Called after the flipper has moved, with the card that is now current.
         */
        void onCardSelected(CardCertificate cardCertificate);
    }

    /**
     * Sets only the log tag and the gesture detector; cards stay null, so the navigation methods
     * do nothing on an instance built this way.
     */
    public CardFlipperWithIndicator(Context context) {
        super(context);
        logTag = PackageHelper.unscramble("");
        gestureDetector = new GestureDetector(new CardFlingListener(this));
    }

    /**
     * addNewCardTV may be null; logCardDetails checks it before changing its visibility.
     */
    public CardFlipperWithIndicator(MispAppInfo appInfo, Context context, TextView titleView, TextView detailView,
            TextView addNewCardTV, ArrayList<CardCertificate> cards, int[] indicatorColors, MispAndroid320 activity) {
        super(context);
        logTag = SlidingActivityHelper.decode("");
        gestureDetector = new GestureDetector(new CardFlingListener(this));
        this.appInfo = appInfo;
        this.context = context;
        this.titleView = titleView;
        this.detailView = detailView;
        this.cards = cards;
        this.flipper = this;
        this.indicatorColors = indicatorColors;
        this.activity = activity;
        this.emptyView = addNewCardTV;

        // Starts on the first card, counts card kinds and fills the text views from that card
        // before any flip happens.
        currentIndex = 0;
        if (this.cards != null && this.cards.size() != 0) {
            countCardTypes();
            logCardDetails(this.cards.get(currentIndex));
            for (CardCertificate card : this.cards) {

            }
        }

        // Listener attached to every in-animation of the flipper
        animationListener = new CardAnimationListener(this);
    }

    /**
     * Same as the full constructor with no add-new-card view.
     */
    public CardFlipperWithIndicator(MispAppInfo appInfo, Context context, TextView titleView, TextView detailView,
            ArrayList<CardCertificate> cards, int[] indicatorColors, MispAndroid320 activity) {
        this(appInfo, context, titleView, detailView, null, cards, indicatorColors, activity);
    }

    /** Sets the callback to the object to be implemented in the view */
    public void setCallback(CardFlipperCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the dots are painted on top of the cards.
        super.dispatchDraw(canvas);
        float density = MispAppInfo.resources.getDisplayMetrics().density;
        float dotRadius = 6;
        float internalCirclePaddingBlue = 4.4f;
        float padding = 10;
        // Density is matched exactly; any value other than 1.5, 2.0, 3.0 or 4.0 keeps the
        // defaults, which equal the 2.0 values.
        if (density == 1.5) {
            padding = 7.5f;
            dotRadius = 4.5f;
            internalCirclePaddingBlue = 3.3f;
        } else if (density == 2.0) {
            padding = 10;
            dotRadius = 6;
            internalCirclePaddingBlue = 4.4f;
        } else if (density == 3.0) {
            padding = 15;
            dotRadius = 9;
            internalCirclePaddingBlue = 6.6f;
        } else if (density == 4.0) {
            padding = 20;
            dotRadius = 12;
            internalCirclePaddingBlue = 8.8f;
        }
        // Starts half the row's span left of centre so the dots sit centred: width 1080, density
        // 3.0 and 5 children give a step of 2 * (9 + 15) = 48, an offset of 48 * 4 / 2 = 96, so
        // dots at 444, 492, 540, 588 and 636.
        float cx = getWidth() / 2 - (dotRadius + padding) * 2 * (getChildCount() - 1) / 2;
        float cy = 10;
        if (density == 1.5) {
            cy = 7;
        } else if (density == 2.0) {
            cy = 10;
        } else if (density == 3.0) {
            cy = 15;
        } else if (density == 4.0) {
            cy = 20;
        }
        canvas.save();
        for (int i = 0; i < getChildCount(); i++) {
            // The filled dot follows the flipper's displayed child, not currentIndex.
            if (i == getDisplayedChild()) {
                // Active dot
                dotPaint.setColor(Color.GRAY);
                canvas.drawCircle(cx, cy, dotRadius, dotPaint);
            } else {
                // Inactive dot
                dotPaint.setColor(Color.GRAY);
                canvas.drawCircle(cx, cy, dotRadius, dotPaint);

                dotPaint.setColor(Color.WHITE);
                // A white circle over the gray one leaves a gray ring; at density 2.0 the ring is
                // 6 - 4.4 = 1.6 pixels wide.
                canvas.drawCircle(cx, cy, internalCirclePaddingBlue, dotPaint);
            }
            // Each dot is one diameter plus twice the padding from the last, matching the step
            // used to centre the row.
            cx += 2 * (dotRadius + padding);
        }
        canvas.restore();
    }

    /**
     * Wraps from the first card to the last: with 3 cards, index 0 becomes 2, and the activity is
     * told the new index before the view flips.
     */
    public void showPreviousCard() {
        if (cards == null || cards.size() == 0) {
            return;
        }
        if (currentIndex == 0) {
            currentIndex = cards.size() - 1;
            activity.onCardIndexChanged(currentIndex);
        } else {
            currentIndex--;
            activity.onCardIndexChanged(currentIndex);
        }

        logger.logInfo(SlidingActivityHelper.decode(""), PackageHelper
                .unscramble("") + currentIndex);
        // Besides logging, this rewrites the title and detail views for the new current card.
        logCardDetails(cards.get(currentIndex));

        // Each call loads fresh animations, so the listener must be attached again to the new
        // in-animation before the flip starts.
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
        flipper.getInAnimation().setAnimationListener(animationListener);
        flipper.showPrevious();
        // The callback fires only after the flip has been started, with the card at the updated
        // index.
        if (callback != null) {
            callback.onCardSelected(cards.get(currentIndex));
        }
    }

    /**
     * Wraps from the last card to the first: with 3 cards, index 2 becomes 0; otherwise mirrors
     * showPreviousCard with left-side animations.
     */
    public void showNextCard() {
        if (cards == null || cards.size() == 0) {
            return;
        }
        if (currentIndex == cards.size() - 1) {
            currentIndex = 0;
            activity.onCardIndexChanged(currentIndex);
        } else {
            currentIndex++;
            activity.onCardIndexChanged(currentIndex);
        }

        logger.logInfo(PackageHelper.unscramble(""), SlidingActivityHelper
                .decode("") + currentIndex);
        logCardDetails(cards.get(currentIndex));

        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
        flipper.getInAnimation().setAnimationListener(animationListener);
        flipper.showNext();
        if (callback != null) {
            callback.onCardSelected(cards.get(currentIndex));
        }
    }

    /**
     * Records the down event, and on the up event decides between a tap and a gesture before
     * deciding where the event goes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Wall-clock milliseconds, so elapsed time is the gap between down and up as read from
            // Calendar.
            downTime = Calendar.getInstance().getTimeInMillis();
            downX = event.getX();
            downY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            long upTime = Calendar.getInstance().getTimeInMillis();
            long elapsedTime = upTime - downTime;

            upX = event.getX();
            upY = event.getY();
            deltaX = Math.abs(upX - downX);
            deltaY = Math.abs(upY - downY);

            // Strict comparisons: an up after 200 ms that moved 10 pixels across and 5 down is a
            // tap, but moving 15 pixels is not.
            if (elapsedTime < tapTimeout && deltaX < tapSlop && deltaY < tapSlop) {
                logger.logDebug("", SlidingActivityHelper.decode(""));
                // Clicks the child at currentIndex and returns false, so this up event never
                // reaches the gesture detector or the children.
                getChildAt(this.currentIndex).performClick();
                return false;
            } else {
                logger.logDebug("", PackageHelper.unscramble(""));
            }
        }
        boolean result = true;

        // When a great-grandparent exists, it is told not to intercept, the event goes only to the
        // gesture detector and is reported as handled, so children receive none of it; otherwise
        // normal dispatch is used.
        if (getParent().getParent().getParent() != null) {
            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            gestureDetector.onTouchEvent(event);
        } else {
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    /**
     * True while cards outnumber key cards plus pending cards: 5 cards with 1 key card and 2
     * pending gives 5 > 3.
     */
    private boolean hasMoreCards() {
        return cards.size() > (blockedCount + pendingCount);
    }

    /**
     * Logs the card's fields, then picks what the title, detail and add-new-card views show from
     * the card's flags.
     */
    private void logCardDetails(CardCertificate cardCertificate) {
        logger.logInfo(
                PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + currentIndex);
        logger.logInfo(PackageHelper.unscramble(""), SlidingActivityHelper
                .decode(""));
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.isFromCardInfo());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.isChipCard());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.isPrepared());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCardName());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCardUniqKey());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCardHash());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCardImage());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCardCode());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getIssuerCode());
        logger.logInfo(PackageHelper.unscramble(""),
                SlidingActivityHelper.decode("") + cardCertificate.getCertSerial());
        logger.logInfo(PackageHelper.unscramble(""), SlidingActivityHelper
                .decode(""));
        // Order of checks: card-info cards first, then chip cards, key cards, and last the
        // registration lookup for all other cards.
        try {
            String text = cardCertificate.getCardName();

            // Hide the add new card TextView unless it is shown below
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // A card-info card that is prepared shows fixed service strings; one that is not
            // prepared shows its own name split in two.
            if (cardCertificate.isFromCardInfo()) {
                if (cardCertificate.isPrepared()) {
                    titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                    detailView.setText(MispAppInfo.resources.getString(R.string.tapsign_pay_service));
                } else {
                    splitCardText(text);
                }
            } else {
                // Only chip cards make the add-new-card view visible again after it was hidden
                // above.
                if (cardCertificate.isChipCard()) {
                    titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                    detailView.setText(MispAppInfo.resources.getString(R.string.no_reg_cards));
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (cardCertificate.isKeyCard()) {
                    titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                    detailView.setText(MispAppInfo.resources.getString(R.string.is_mobile_cards));
                } else {
                    // A registered card shows its stored value and gets click listeners; an
                    // unregistered one shows its split name.
                    try {
                        if (this.isRegisteredCard(cardCertificate.getCardCode(), cardCertificate.getCardUniqKey())) {
                            this.showCardInfo(false, cardCertificate.getCardName(),
                                    this.translate(cardCertificate.getCardUniqKey()));
                            bindCardClicks(cardCertificate);
                        } else {
                            splitCardText(text);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while filling the views is logged and the views keep whatever they
            // already showed.
            logger.logError(PackageHelper.unscramble(""),
                    SlidingActivityHelper.decode("") + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Card-info cards that are not prepared count as done, key cards as blocked, and cards that
     * are neither card-info, key nor chip as pending; chip cards and prepared card-info cards
     * count nowhere. The counters are not reset here, so each call adds to them.
     */
    private void countCardTypes() {
        for (CardCertificate card : cards) {
            if (card.isFromCardInfo()) {
                if (!card.isPrepared()) {
                    doneCount++;
                }
            } else if (card.isKeyCard()) {
                blockedCount++;
            } else if (!card.isChipCard()) {
                pendingCount++;
            }
        }
    }

    /**
     * Splits the card text at the separator and shows both parts in the text views
     */
    private void splitCardText(String text) {
        try {
            // Title is the text before the separator plus a fixed suffix; detail is the text after
            // it without the last character. For text of length 10 with the separator at index 4,
            // the title takes characters 0 to 3 and the detail characters 5 to 8.
            int index = text.indexOf(SlidingActivityHelper.decode(""));
            cardName = text.substring(0, index) + PackageHelper
                    .unscramble("");
            titleView.setText(cardName);
            detailView.setText(text.substring(text
                    .indexOf(SlidingActivityHelper.decode("")) + 1, text.length() - 1));
        } catch (Exception ex) {
            // With no separator, indexOf gives -1, substring throws and is caught here, leaving
            // both views unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Shows a fixed title with the given message as the detail.
     */
    private void showMessage(String message) {
        titleView.setText(PackageHelper.unscramble("")
        );
        detailView.setText(message);
    }

    /**
     * True only when the card code equals one fixed code and the FileMapStore singleton holds the
     * key; any exception is logged and gives false.
     */
    private boolean isRegisteredCard(String cardCode, String cardUniqKey) {
        try {
            if (PackageHelper.unscramble("").equals(cardCode)) {
                if (FileMapStore.getInstance().contains(context,
                        cardUniqKey))
                    return true;
            }
        } catch (Exception ex) {
            logger.logInfo(logTag, ex.toString());
        }
        return false;
    }

    /**
     * Looks up the value stored for the key in the FileMapStore singleton.
     */
    private String translate(String key) {
        return FileMapStore.getInstance().getValue(key);
    }

    /**
     * Shows the split card text or the cardValue param, depending on
     * what the detail view currently shows
     */
    private void showCardInfo(boolean isCardNotRegistered, String text, String cardValue) {
        if (isCardNotRegistered) {
            splitCardText(text);
        } else {
            String existingValue = detailView.getText().toString();
            // The same slice that splitCardText puts in the detail view.
            String regText = text.substring(
                    text.indexOf(SlidingActivityHelper.decode("")) + 1,
                    text.length() - 1);
            String currenStr = context.getResources().getString(R.string.no_reg_cards);
            // Shows the split text only when the detail view holds something other than this
            // card's detail, empty text or the no-registered-cards string; otherwise, for example
            // when it is empty, the stored value is shown.
            if (!regText.equals(existingValue) && existingValue != null && !"".equals(existingValue)
                    && !currenStr.equals(existingValue)) {
                splitCardText(text);
            } else {
                showMessage(cardValue);
            }
        }
    }

    /**
     * Detail and title get different listener classes, each holding the card they were bound for.
     */
    private void bindCardClicks(final CardCertificate cardCertificate) {
        detailView.setOnClickListener(new CardFlipClickListener3(this,
                cardCertificate));
        titleView.setOnClickListener(new CardFlipClickListener(this,
                cardCertificate));
    }

    /**
     * Static accessors that give other classes reach into this instance's private state and
     * helpers.
     */
    public static int getCurrentIndex(CardFlipperWithIndicator f) { return f.currentIndex; }
    public static void setCurrentIndex(CardFlipperWithIndicator f, int index) { f.currentIndex = index; }
    /**
     * Post-increment, so the index before the change is returned; decrementCurrentIndex below
     * works the same way.
     */
    public static int incrementCurrentIndex(CardFlipperWithIndicator f) { return f.currentIndex++; }
    public static int decrementCurrentIndex(CardFlipperWithIndicator f) { return f.currentIndex--; }
    public static ArrayList<CardCertificate> getCards(CardFlipperWithIndicator f) { return f.cards; }
    public static MispAndroid320 getActivity(CardFlipperWithIndicator f) { return f.activity; }
    public static CardFlipperWithIndicator getFlipper(CardFlipperWithIndicator f) { return f.flipper; }
    public static Context getContext(CardFlipperWithIndicator f) { return f.context; }
    public static Animation.AnimationListener getAnimationListener(CardFlipperWithIndicator f) { return f.animationListener; }
    public static CardFlipperCallback getCallback(CardFlipperWithIndicator f) { return f.callback; }
    /**
     * Invalidating redraws the view, so dispatchDraw repaints the dots.
     */
    public static void refreshIndicator(CardFlipperWithIndicator f) { f.invalidate(); }
    /**
     * Also rewrites the title and detail views, not only the log.
     */
    public static void logCard(CardFlipperWithIndicator f, CardCertificate card) { f.logCardDetails(card); }
    public static boolean checkRegistered(CardFlipperWithIndicator f, String cardCode, String cardUniqKey) { return f.isRegisteredCard(cardCode, cardUniqKey); }
    public static String translateFor(CardFlipperWithIndicator f, String key) { return f.translate(key); }
    public static void showCardInfo(CardFlipperWithIndicator f, boolean isCardNotRegistered, String text, String cardValue) { f.showCardInfo(isCardNotRegistered, text, cardValue); }
}
