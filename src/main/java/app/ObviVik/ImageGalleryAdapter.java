/*
 * Supplies a Gallery with one ImageView per bitmap, all built up front in the constructor at a
 * fixed w by h size and scaled to fit centered. getView returns the prebuilt view for the position
 * and ignores the recycled view. getItem and getItemId both return the position itself.
 */
package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 갤러리 Adapter
 */
public class ImageGalleryAdapter extends BaseAdapter {
    public int selectedPosition;
    private Context context;
    private int count;
    private Bitmap[] bitmaps;
    private int spare;
    private ImageView[] imageViews;

    public ImageGalleryAdapter(Context context, Bitmap[] bitmaps, int s, int w, int h) {

        // The item count comes from the bitmaps array, so a five-element array yields five views
        // whatever s is.
        this.count = bitmaps.length;
        this.bitmaps = new Bitmap[s];
        this.bitmaps = bitmaps;
        this.context = context;
        // One view per bitmap is made here, so memory for all views is held for the adapter's
        // whole lifetime.
        imageViews = new ImageView[count];

        for (int i = 0; i < count; i++) {
            imageViews[i] = new ImageView(this.context);
            imageViews[i].setImageBitmap(this.bitmaps[i]);
            imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews[i].setLayoutParams(new Gallery.LayoutParams(w, h));
        }

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The position must lie in 0..count-1; any convertView passed in is ignored.
        return imageViews[i];
    }
}
