/*
 * A ViewFlipper that shows a list of card certificates one at a time and paints a row of dot
 * indicators over its children. For the card at currentIndex it fills the title, subtitle and
 * count TextViews it was given. The constructor counts the cards by category once, then shows the
 * first card if the list is not empty. Touches arrive through dispatchTouchEvent. A short touch
 * with little movement clicks the child at currentIndex, and other events go to a GestureDetector
 * wrapping FlipGestureListener. showNextCard and showPreviousCard wrap currentIndex around the
 * list, report the new index to the activity, refresh the text views and animate the flip with
 * FlipAnimationListener attached.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Calendar;

import app.ObviVik.FlipAnimationListener;
import app.ObviVik.FlipGestureListener;
import app.ObviVik.Logger3;
import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import app.ObviVik.R;
import app.ObviVik.CardCertificate;
import app.ObviVik.StringKeys4;

public class ViewFlipperWithIndicator extends ViewFlipper {

    private Context context;
    private ArrayList<CardCertificate> cards;
    private int currentIndex;
    private TextView titleView;
    private TextView subtitleView;
    private TextView countView;
    private LinearLayout container;
    private ImageView imageView;
    private ViewFlipperWithIndicator flipper;
    private int[] cardColors;
    private MispAndroid320 activity;
    private Animation.AnimationListener animationListener;
    /**
     * Largest movement in pixels on either axis that still counts as a tap; used with clickTimeout
     * in dispatchTouchEvent.
     */
    private final int clickSlop = 15;
    private final int indicatorSize = 50;
    private Paint paint = new Paint();
    private final GestureDetector gestureDetector;
    private Logger3 logger = new Logger3();
    private String cardName;
    private MispAppInfo appInfo;
    /**
     * These per-category totals are filled only by countCardTypes, which runs once in the
     * constructor, and are read by updateCountText.
     */
    private int regCardCount = 0;
    private int otherCardCount = 0;
    private int mobileCardCount = 0;
    private float downX;
    private float upX;
    private float deltaX;
    private float downY;
    private float upY;
    private float deltaY;
    /**
     * Longest press in milliseconds, from down to up, that is still treated as a tap.
     */
    private final int clickTimeout = 1500;
    private long downTime;
    /**
     * Only changes the indicator geometry at density 1.5: a larger outer dot when false, and a dot
     * row raised to 45 px above the bottom edge when true.
     */
    private boolean compact;

    /**
     * Leaves the card list and the text views unset, so only the inherited flipper behaviour and
     * the gesture detector are ready.
     */
    public ViewFlipperWithIndicator (Context context) {
        super(context);
        gestureDetector = new GestureDetector(new FlipGestureListener(this));
    }
    /**
     * Stores the views and card list it will update. With an empty list the title and subtitle
     * show fixed customer and no-registered-cards texts instead of a card.
     */
    public ViewFlipperWithIndicator (MispAppInfo appInfo, Context context, TextView title, TextView subtitle, TextView countView, LinearLayout container, ImageView start, ArrayList<CardCertificate> cards, int[] cardColors, MispAndroid320 activity, boolean compact) {
        super(context);
        gestureDetector = new GestureDetector(new FlipGestureListener(this));
        Logger3.logInfo(StringKeys4.decodeXorString(""), StringKeys4.decodeXorString("") + appInfo.toString());
        this.appInfo = appInfo;
        this.context = context;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.countView = countView;
        this.cards = cards;
        // Every flipper call below therefore acts on this view itself.
        this.flipper = this;
        this.container = container;
        this.imageView = start;
        this.cardColors = cardColors;
        this.activity = activity;
        this.compact = compact;
        this.currentIndex = 0;
        Logger3.logInfo(StringKeys4.decodeXorString(""), StringKeys4.decodeXorString("") + cards.size());
        Logger3.logInfo(StringKeys4.decodeXorString(""), StringKeys4.decodeXorString("") + compact);
        // Must run before displayCard, because displayCard calls updateCountText, which reads
        // these counts.
        countCardTypes();
        if (cards == null || cards.size() == 0) {
            if (cards.size() == 0) {
                titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                subtitleView.setText(MispAppInfo.resources.getString(R.string.no_reg_cards));
            }
        } else {
            displayCard(cards.get(currentIndex));
        }
        // Created after the first card is shown, so that first card appears without a flip
        // animation.
        animationListener = new FlipAnimationListener(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // These defaults equal the density-2 values and are kept for any density not matched
        // below.
        float diametr = 8.49f;
        float radius = 5.73f;
        float distance = 15f;
        // The density is compared exactly, so only 1.5, 2, 3 and 4 get their own sizes; a density
        // such as 2.625 keeps the defaults.
        float x = MispAppInfo.resources.getDisplayMetrics().density;
        if (x == 1.5) {
            distance = 11.25f;
            diametr = 5.37f;
            if (compact == false) {
                diametr = 6.37f;
            }
            radius = 4.3f;
        } else if (x == 2) {
            distance = 15f;
            diametr = 8.49f;
            radius = 5.73f;
        } else if (x == 3) {
            distance = 22.5f;
            diametr = 12.74f;
            radius = 8.6f;
        } else if (x == 4) {
            distance = 30f;
            diametr = 16.98f;
            radius = 11.46f;
        }
        // Centres the row using a step of 2*(diametr+distance). Example at density 2 with width
        // 400 and 3 children: the step is 46.98, so startX = 200 - 46.98 = 153.02 and the dots
        // fall at 153.02, 200 and 246.98. getWidth()/2 is integer division, so an odd width rounds
        // down.
        float startX = getWidth() / 2 - (diametr + distance) * 2 * (getChildCount() - 1) / 2;
        // Baseline for the dots, replaced below for each matched density.
        float distanceY = getHeight() - 10;
        // need to adjust distance y
        if (x == 1.5) {
            distanceY = (float) (getHeight() - 7.5);
            if (compact == true) {
                distanceY = getHeight() - 45;
            }
        } else if (x == 2) {
            distanceY = getHeight() - 10;
        } else if (x == 3) {
            distanceY = getHeight() - 15;
        } else if (x == 4) {
            distanceY = getHeight() - 20;
        }
        canvas.save();
        float currentX = startX;

        for (int i = 0; i < getChildCount(); i++) {
            // The displayed child gets a solid gray disc; every other child gets a gray disc with
            // a white centre of size radius, which reads as a ring.
            if (i == getDisplayedChild()) {
                // Current item circle
                paint.setColor(Color.GRAY);
                canvas.drawCircle(currentX, distanceY, diametr, paint);
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawCircle(currentX, distanceY, diametr, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(currentX, distanceY, radius,paint);
            }
            currentX += (2 * (diametr + distance));
        }
        canvas.restore();
    }

    /**
     * Wraps backwards: with 4 cards, index 0 becomes 3. The activity is told the new index before
     * the text views change.
     */
    public void showPreviousCard() {
        if (currentIndex == 0) {
            currentIndex = cards.size() - 1;
            activity.setSelectedCardIndex(currentIndex);
        } else {
            currentIndex--;
            activity.setSelectedCardIndex(currentIndex);
        }

        displayCard(cards.get(currentIndex));

        // Animations are loaded fresh on each call. The dots follow getDisplayedChild while the
        // texts follow currentIndex; they move in step only while the child count equals
        // cards.size().
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
        flipper.getInAnimation().setAnimationListener(animationListener);
        flipper.showPrevious();

    }

    /**
     * Wraps forwards: with 4 cards, index 3 becomes 0.
     */
    public void showNextCard() {

        if (currentIndex == cards.size() - 1) {
            currentIndex = 0;
            activity.setSelectedCardIndex(currentIndex);
        } else {
            currentIndex++;
            activity.setSelectedCardIndex(currentIndex);
        }

        displayCard(cards.get(currentIndex));

        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
        flipper.getInAnimation().setAnimationListener(animationListener);
        flipper.showNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Down time and position are kept in fields so the matching up event can measure the
        // press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = Calendar.getInstance().getTimeInMillis();
            downX = ev.getX();
            downY = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Wall-clock milliseconds, compared against clickTimeout.
            long upTime = Calendar.getInstance().getTimeInMillis();
            long deltaTime = upTime - downTime;

            upX = ev.getX();
            upY = ev.getY();

            deltaX = Math.abs(upX - downX);
            deltaY = Math.abs(upY - downY);
            // Example: down at (100,100) and up at (110,95) give deltas 10 and 5, both under 15,
            // so this is a tap if released within 1500 ms.
            boolean passedSlop = deltaX < clickSlop && deltaY < clickSlop;

            if (flipper.getChildCount() > 0 && deltaTime < clickTimeout && passedSlop) {
                // Returning false here keeps the tap's up event away from the gesture detector and
                // from the default dispatch.
                flipper.getChildAt(currentIndex).performClick();
                return false;

            }

        }
        // if movement
        if ((this.getParent()).getParent().getParent() != null) {
            (this.getParent()).getParent().getParent().requestDisallowInterceptTouchEvent(true);
            gestureDetector.onTouchEvent(ev);

        } else {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * True when at least one card is a card-info card, or a chip card that is not a key card,
     * since neither kind is in the mobile or other totals.
     */
    private boolean hasUnaccountedCards() {
        return cards.size() > (mobileCardCount + otherCardCount);
    }

    /**
     * The branch order matches countCardTypes. The container is hidden for every card, and any
     * exception is printed rather than thrown, so a bad card can leave the previous texts partly
     * in place.
     */
    private void displayCard(CardCertificate card) {

        try {
            updateCountText();

            String str = card.getCardName();
            container.setVisibility(View.GONE);
            if (card.isFromCardInfo()) {
                if (card.isPrepared()) {
                    titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                    subtitleView.setText(MispAppInfo.resources.getString(R.string.tapsign_pay_service));
                } else {
                    try {
                        // The title is the text before the first marker plus a suffix, and the
                        // subtitle runs from just after another marker to one character before the
                        // end. If the first marker is absent, indexOf returns -1 and substring
                        // throws, so both texts stay unchanged.
                        int nameIndex = str.indexOf(StringKeys4.decodeXorString(""));
                        cardName = str.substring(0, nameIndex) + StringKeys4.decodeXorString("");
                        titleView.setText(cardName);
                        int finalStr = str.indexOf(StringKeys4.decodeXorString("")) + 1;
                        // This local shadows the field, so the field keeps the title text, not the
                        // subtitle.
                        String cardName = str.substring(finalStr, str.length() - 1);
                        subtitleView.setText(cardName);
                        // Logs the card's unique key on each successful split of a card-info name.
                        Logger3.logError(StringKeys4.decodeXorString(""), StringKeys4.decodeXorString("") + card.getCardUniqKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (card.isChipCard()) {
                // Chip and key cards show fixed resource texts instead of parts of their name.
                titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                subtitleView.setText(MispAppInfo.resources.getString(R.string.reg_cards));
            } else if (card.isKeyCard()) {
                titleView.setText(MispAppInfo.resources.getString(R.string.customers));
                subtitleView.setText(MispAppInfo.resources.getString(R.string.is_mobile_cards));
            } else {
                try {
                    int nameIndex = str.indexOf(StringKeys4.decodeXorString(""));
                    cardName = str.substring(0, nameIndex) + StringKeys4.decodeXorString("");
                    titleView.setText(cardName);
                    int finalStr = str.indexOf(StringKeys4.decodeXorString("")) + 1;
                    String cardName = str.substring(finalStr, str.length() - 1);
                    subtitleView.setText(cardName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepared card-info cards, and chip cards that are not key cards, are counted in no total. A
     * key card counts as mobile even if it is also a chip card, because the key test comes first.
     */
    private void countCardTypes() {

        for (CardCertificate card : cards) {
            if (card.isFromCardInfo()) {
                if (card.isPrepared() == false) {
                    regCardCount++;
                }
            } else if (card.isKeyCard()) {
                mobileCardCount++;
            } else {
                if (!card.isChipCard()) {
                    otherCardCount++;
                }
            }
        }
    }

    /**
     * Picks the total for the current card's category. A prepared card-info card fails the first
     * test here and falls through to the key and chip checks, unlike in countCardTypes.
     */
    private void updateCountText() {

        if (cards.get(currentIndex).isFromCardInfo() && !cards.get(currentIndex).isPrepared()) {
            countView.setText(String.valueOf(regCardCount));
        } else if (cards.get(currentIndex).isKeyCard()) {
            countView.setText(String.valueOf(mobileCardCount));
        } else {
            if (!cards.get(currentIndex).isChipCard()) {
                countView.setText(String.valueOf(otherCardCount));
            } else {
                // Chip cards have no total, so a fixed decoded text is shown in place of a number.
                countView.setText(StringKeys4.decodeXorString(""));
            }
        }
    }
}
