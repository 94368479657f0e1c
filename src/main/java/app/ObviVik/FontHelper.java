package app.ObviVik;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Loads a typeface from the app assets and applies it to views.
 *
 */
public class FontHelper {
    public Context context;
    public Typeface typeface = null;
    public final String primaryPath = CardViewBuilder.decodeXor("");
    public final String secondaryPath = DialogTitleKey.decodeXor("");
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;

    public FontHelper(Context context, int type) {
        this.context = context;

        try {
            switch(type) {
                case TYPE_PRIMARY : {
                    typeface = Typeface.createFromAsset(context.getAssets(), CardViewBuilder.decodeXor(""));
                    break;
                }
                case TYPE_SECONDARY: {
                    typeface = Typeface.createFromAsset(context.getAssets(), DialogTitleKey.decodeXor(""));
                    break;
                }
                default: {
                    typeface = Typeface.SANS_SERIF;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            typeface = Typeface.SANS_SERIF;
        }
    }

    /**
     * Sets a specific typeface to a specific control
     *
     * @param oView
     *         Control to apply the typeface
     */
    public void setFont(TextView oView) {
        try {
            oView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a specific typeface to a specific control
     *
     * @param oView
     *         Control to apply the typeface
     * @param iStyle
     *         Style of type
     */
    public void setFontStyle(TextView oView, int iStyle) {
        try {
            oView.setTypeface(typeface, iStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the typeface to all controls inside a specific control that has a ViewGroup layout
     *
     * @param oRootView
     *         Root control of the controls
     */
    public void applyFontToChildren(ViewGroup oRootView, FontHelper oHelper) {
        if (oRootView != null) {
            for (int i = 0; i < oRootView.getChildCount(); i++) {
                View oView = oRootView.getChildAt(i);
                if (oView instanceof TextView || oView instanceof Button) {
                    oHelper.setFont((TextView) oView);
                } else if (oView instanceof ViewGroup) {
                    applyFontToChildren((ViewGroup) oView, oHelper);
                }
            }
        }
    }

    public static String xorDecode(String scrambled) {
        char[] result = new char[scrambled.length()];
        for (int i = scrambled.length() - 1; i >= 0; i--) {
            char c = scrambled.charAt(i);
            result[i] = (char) (c ^ 104);
            if (--i < 0) break;
            c = scrambled.charAt(i);
            result[i] = (char) (c ^ 7);
        }
        return new String(result);
    }

    public static String decodeXorString(String s) {
        return s;
    }
}
