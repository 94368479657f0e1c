/*
 * Refreshes the card area whenever a coverflow item is selected. The coverflow's horizontal scroll
 * offset, not the reported position, picks both the highlighted page dot and the entry in the
 * activity's card items. That entry's title is shown, and its JSON array supplies card codes. The
 * codes are collected into a sorted, de-duplicated set, and each becomes a padded image added to
 * the card container. Each image gets a CardCodeClickListener holding the array and its code.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

import app.ObviVik.encrypt.SHA1;

import org.json.JSONArray;

public class CoverflowItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MispAndroid320 activity;
    public final Coverflow coverflow;
    public final ImageView[] dotViews;
    public final LinearLayout cardInfoLayout;
    public final LinearLayout cardContainer;
    public final TextView titleView;
    public final int[] imageResIds;
    public final LinearLayout cardStripLayout;
    public final TextView countView;

    public CoverflowItemSelectedListener(MispAndroid320 activity, Coverflow coverflow, ImageView[] dotViews,
                                         LinearLayout cardInfoLayout, LinearLayout cardContainer, TextView titleView,
                                         int[] imageResIds, LinearLayout cardStripLayout, TextView countView) {
        this.activity = activity;
        this.coverflow = coverflow;
        this.dotViews = dotViews;
        this.cardInfoLayout = cardInfoLayout;
        this.cardContainer = cardContainer;
        this.titleView = titleView;
        this.imageResIds = imageResIds;
        this.cardStripLayout = cardStripLayout;
        this.countView = countView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The scroll offset is stored as the selected position and used as an index into
        // cardItems.items, so it must stay inside that list's range.
        activity.selectedPosition = this.coverflow.computeHorizontalScrollOffset();

        // Exactly one dot gets the highlighted drawable: the one whose index equals the scroll
        // offset; an offset beyond the dots highlights none.
        for (int i = 0; i < this.dotViews.length; i++) {
            if (i == this.coverflow.computeHorizontalScrollOffset()) {
                this.dotViews[i].setImageResource(R.drawable.mobile_img_05);
            } else {
                this.dotViews[i].setImageResource(R.drawable.mobile_img_04);
            }
        }

        this.cardInfoLayout.setVisibility(View.GONE);
        // Clearing the container first means images from the previous selection never pile up with
        // the new ones.
        this.cardContainer.removeAllViews();
        this.titleView.setText(activity.cardItems.items.get(activity.selectedPosition).title);
        final JSONArray cardArray = activity.cardItems.items.get(activity.selectedPosition).jsonArray;
        ArrayList arrayList = new ArrayList();
        // TreeSet keeps the codes sorted and drops duplicates, so two entries with the same code
        // produce one image.
        TreeSet treeSet = new TreeSet();

        // Any lookup that throws ends the loop early; codes already added still get images, later
        // ones are skipped.
        try {
            for (int i = 0; i < cardArray.length(); i++) {
                String string = cardArray.getJSONObject(i).getString(SHA1.unscramble(""));
                cardArray.getJSONObject(i).getString(DetectionBuffers.decodeXorString(""));
                cardArray.getJSONObject(i).getString(SHA1.unscramble(""));
                cardArray.getJSONObject(i).getString(DetectionBuffers.decodeXorString(""));
                treeSet.add(string);
            }
        } catch (Exception e) {
            // ignore
        }

        for (String cardCode : (TreeSet<String>) treeSet) {
            // The text from the third character on is read as a number and lowered by 20 to index
            // imageResIds. A code whose tail reads 23 gives index 3. A non-numeric tail throws
            // NumberFormatException, which is not caught here.
            final int index = Integer.parseInt(cardCode.substring(2)) - 20;

            final ImageView imageView = new ImageView(MispAndroid320.asContext(this.activity));
            imageView.setImageResource(imageResIds[index]);
            imageView.setPadding(activity.dpToPx(10), activity.dpToPx(10), activity.dpToPx(10), activity.dpToPx(10));
            cardContainer.addView(imageView);
            // The listener gets this listener, the whole array and the code, so a tap can work on
            // the entries for that card.
            imageView.setOnClickListener(new CardCodeClickListener(CoverflowItemSelectedListener.this, cardArray, cardCode));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
