/*
 * List adapter that shows one row per scan log entry, each entry held in items as a map of
 * strings. getView reuses or inflates the row layout and finds views by resource name through
 * ResultLogActivity.getResourceId. It loads the app icon from the package manager, numbers the row
 * from one, and chooses a status drawable and detail text from the entry's status value. Each
 * row's toggle button gets its position as a tag, a new ToggleItemListener, and a selected state
 * read from a flag in the same map. getCount and getItem read items directly, not the list that
 * ArrayAdapter manages.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.runtime.text.codec.StringDecoder;

import java.util.List;
import java.util.Map;

final class ResultLogAdapter
extends ArrayAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, and getItem casts each element to Map<String,String>.
     */
    List items;
    int layoutResId;
    final ResultLogActivity resultActivity;

    public ResultLogAdapter(ResultLogActivity resultLogActivity, Context context, int resource, List list) {
        super(context, resource);
        this.resultActivity = resultLogActivity;
        this.context = context;
        // The inflater is fetched once from the system service named by the decoded string and
        // then reused for every row.
        this.inflater = (LayoutInflater)this.context.getSystemService(RootingCheckThread.decode(""));
        this.items = list;
        this.layoutResId = resource;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Map<String, String> getItem(int n) {
        return (Map)this.items.get(n);
    }

    @Override
    public long getItemId(int n) {
        // The id is just the position, so ids change when items are reordered.
        return n;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so each value shown must be set again below.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, parent, false);
        }
        Map<String, String> map = this.getItem(position);
        // Any exception while filling the row is printed and swallowed, so the button setup after
        // this block still runs and the row is still returned.
        try {
            ImageView iconView = (ImageView)convertView.findViewById(this.resultActivity.getResourceId(StringDecoder.decode(""), RootingCheckThread.decode("")));
            String packageName = map.get(StringDecoder.decode(""));
            try {
                iconView.setBackgroundDrawable(this.resultActivity.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).applicationInfo.loadIcon(this.resultActivity.getApplicationContext().getPackageManager()));
            }
            catch (PackageManager.NameNotFoundException e) {
                // the app was removed after the scan: no icon, the row's text and status are still set
                iconView.setBackgroundDrawable(null);
            }
            ((TextView)convertView.findViewById(this.resultActivity.getResourceId(RootingCheckThread.decode(""), StringDecoder.decode("")))).setText(position + 1 + RootingCheckThread.decode("") + map.get(StringDecoder.decode("")));
            String status = map.get(RootingCheckThread.decode(""));
            if (Global.debug) {
                Log.d(ResultLogActivity.LOG_TAG, StringDecoder.decode("") + status);
            }
            ImageView statusView = (ImageView)convertView.findViewById(this.resultActivity.getResourceId(RootingCheckThread.decode(""), StringDecoder.decode("")));
            // One status value gets the first drawable and, when present, the detail text; any
            // other status gets a second drawable and a fixed string resource.
            if ("".equals(status)) {
                statusView.setBackgroundDrawable(ResultLogActivity.getDrawable(this.getClass(), RootingCheckThread.decode("")));
                TextView detailView = (TextView)convertView.findViewById(this.resultActivity.getResourceId(StringDecoder.decode(""), RootingCheckThread.decode("")));
                String detail = map.get(StringDecoder.decode(""));
                if (!detail.equals("")) {
                    if (Global.debug) {
                        Log.d(ResultLogActivity.LOG_TAG, RootingCheckThread.decode("") + detail);
                    }
                    // For example, if the marker sits at index 5, tail starts there and the shown
                    // text runs from tail index 8 up to the first end marker; a missing end marker
                    // makes indexOf return -1, substring then throws, and the outer catch absorbs
                    // it.
                    int index = detail.indexOf(StringDecoder.decode(""));
                    if (index != -1) {
                        // keep only the text between the marker (8 characters skipped) and the end marker
                        String tail = detail.substring(index);
                        detail = tail.substring(8, tail.indexOf(RootingCheckThread.decode("")));
                    }
                    // The text shown is a string resource followed by the extracted detail.
                    detailView.setText(this.resultActivity.getString(this.resultActivity.getResourceId(StringDecoder.decode(""), RootingCheckThread.decode(""))) + detail);
                }
            } else {
                statusView.setBackgroundDrawable(ResultLogActivity.getDrawable(this.getClass(), StringDecoder.decode("")));
                ((TextView)convertView.findViewById(this.resultActivity.getResourceId(RootingCheckThread.decode(""), StringDecoder.decode("")))).setText(this.resultActivity.getString(this.resultActivity.getResourceId(RootingCheckThread.decode(""), StringDecoder.decode(""))));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        ImageButton imageButton = (ImageButton)convertView.findViewById(this.resultActivity.getResourceId(RootingCheckThread.decode(""), StringDecoder.decode("")));
        // The position, stored as the tag, is the only row-specific data the button hands to its
        // new ToggleItemListener.
        imageButton.setTag(new Integer(position));
        imageButton.setOnClickListener(new ToggleItemListener(this));
        // A missing flag gets a default written into the item map itself, so the default stays in
        // items after the row is drawn.
        if (map.get(RootingCheckThread.decode("")) == null) {
            map.put(StringDecoder.decode(""), RootingCheckThread.decode(""));
        }
        // The selected state is set on every call, for new rows and recycled ones alike.
        imageButton.setSelected(map.get(StringDecoder.decode("")).equals(""));
        return convertView;
    }
}
