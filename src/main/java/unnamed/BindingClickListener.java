package unnamed;

import android.view.View;

/**
 * The click listener a binding sets on a view for one click expression; it hands the click to
 * the binding with the expression's source id.
 */
public final class BindingClickListener implements View.OnClickListener {
    final ClickCallbackHandler mListener;
    final int mSourceId;

    public BindingClickListener(ClickCallbackHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
