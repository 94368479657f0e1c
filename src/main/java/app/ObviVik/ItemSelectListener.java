/*
 * Updates the list in SpeechRegistFragment when a row is tapped.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

public class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final SpeechRegistFragment fragment;

    public ItemSelectListener(SpeechRegistFragment speechRegistFragment) {
        this.fragment = speechRegistFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row position is stored first, so the adapter reads the new state when
        // notifyDataSetChanged asks the list to redraw.
        SpeechRegistFragment.setState(this.fragment, position);
        SpeechRegistFragment.getResultAdapter(this.fragment).notifyDataSetChanged();
    }
}
