/*
 * Wraps an Android PopupWindow, keeping its context, content view and an optional background.
 * Callers set the content, as a View or as a layout inflated from a resource id, before calling
 * show, which applies background, size, touch and focus settings. Subclasses hook in through
 * prepare, which show runs after checking the content and before configuring the window; show
 * itself does not place the popup on screen.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {
	protected Context context;
	protected PopupWindow popupWindow;
	protected View contentView;
	protected WindowManager windowManager;
	protected Drawable backgroundDrawable;

    public PopupWindows(Context context) {
		backgroundDrawable = null;
        this.context = context;
        popupWindow = new PopupWindow(context);

        windowManager = (WindowManager) context
            .getSystemService(AlgorithmNames.decode(""));
    }

    protected void show(int width) {
        // show throws IllegalStateException when no content view has been set.
        if (contentView == null)
            throw new IllegalStateException(AlgorithmNames.decode(""));

		this.prepare();

		// A background is always set, an empty BitmapDrawable when none was given.
		if (this.backgroundDrawable == null) {
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			this.popupWindow.setBackgroundDrawable(this.backgroundDrawable);
        }

        // A width of zero or less means wrap content; height always wraps content.
        if (width > 0) this.popupWindow.setWidth(width);
        else this.popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		// Applied after prepare, so a contentView replaced by a subclass in prepare is the one
		// used.
		this.popupWindow.setContentView(this.contentView);
    }
    
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.popupWindow.setOnDismissListener(listener);
    }

	protected void prepare() {
	}
    
    public void setContentView(View root) {
        this.contentView = root;

        this.popupWindow.setContentView(root);
    }

	protected void onSetup() {
	}
    
    /**
     * Only stored here; it takes effect on the next show.
     */
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }
    
    public void dismiss() {
        this.popupWindow.dismiss();
    }
    
    public void setContentView(int layoutResID) {
        LayoutInflater inflator =
            (LayoutInflater) this.context
                .getSystemService(AlgorithmNames.decode(""));
        
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against any parent.
        this.setContentView(inflator.inflate(layoutResID, null));
    }
}
