/*
 * Holder for one title text, one detail text, one icon and three buttons, plus a position, kept
 * for a MobileExclusiveListAdapter. Every field is read and written only through static get and
 * set pairs that take the panel as their first argument, and each setter returns the value it
 * stored so the call can sit inside an assignment or expression. The constructor leaves every view
 * null, so a view must be set before its getter's result is used.
 */
package app.ObviVik;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ButtonPanel {
    /**
     * Adapter this panel belongs to; it cannot change for the panel's life.
     */
    public final MobileExclusiveListAdapter host;
    
    /**
     * Starts at 0 because the constructor never sets it; only setPosition changes it.
     */
    private int position;
    
    private Button secondButton;
    private Button firstButton;
    private Button thirdButton;
    
    private TextView titleText;
    private TextView detailText;
    
    private ImageView iconView;
    
    public ButtonPanel(MobileExclusiveListAdapter host) {
        this.host = host;
        this.titleText = null;
        this.detailText = null;
        this.iconView = null;
        this.firstButton = null;
        this.secondButton = null;
        this.thirdButton = null;
    }
    
    public static Button getSecondButton(ButtonPanel panel) {
        return panel.secondButton;
    
    }
    
    /**
     * Stores the button and returns that same button, so a caller can set the field and keep using
     * the button in one expression.
     */
    public static Button setSecondButton(ButtonPanel panel, Button button) {
        panel.secondButton = button;
        return button;
    
    }
    
    public static TextView getTitleText(ButtonPanel panel) {
        return panel.titleText;
    
    }
    
    public static TextView setDetailText(ButtonPanel panel, TextView textView) {
        panel.detailText = textView;
        return textView;
    
    }
    
    public static Button getFirstButton(ButtonPanel panel) {
        return panel.firstButton;
    
    }
    
    public static Button setFirstButton(ButtonPanel panel, Button button) {
        panel.firstButton = button;
        return button;
    
    }
    
    public static int getPosition(ButtonPanel panel) {
        return panel.position;
    
    }
    
    /**
     * Returns the stored position unchanged, e.g. setPosition(panel, 3) yields 3.
     */
    public static int setPosition(ButtonPanel panel, int position) {
        panel.position = position;
        return position;
    
    }
    
    public static Button getThirdButton(ButtonPanel panel) {
        return panel.thirdButton;
    
    }
    
    public static Button setThirdButton(ButtonPanel panel, Button button) {
        panel.thirdButton = button;
        return button;
    
    }
    
    public static ImageView getIconView(ButtonPanel panel) {
        return panel.iconView;
    
    }
    
    public static ImageView setIconView(ButtonPanel panel, ImageView imageView) {
        panel.iconView = imageView;
        return imageView;
    
    }
    
    public static TextView getDetailText(ButtonPanel panel) {
        return panel.detailText;
    
    }
    
    public static TextView setTitleText(ButtonPanel panel, TextView textView) {
        panel.titleText = textView;
        return textView;
    
    }
    
}
