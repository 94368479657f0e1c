/*
 * Loads one Typeface from the app assets and applies it to TextViews; the dialogs use it to
 * restyle every text in their window after inflating. The constructor tries
 * Typeface.createFromAsset and falls back to Typeface.SANS_SERIF on any exception. applyToViews
 * then walks a view tree and sets that typeface on each TextView it meets.
 */
package kvp.jjy.ObviVik.newly.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ObviVik.PackageHelper;
import app.ObviVik.SystemCheckHelper;

public class MispTextStyles {
	public final String 	fontName;
	public Typeface 		typeface;
	public Context 		context;

	public MispTextStyles(Context context) {
		this.typeface 	= null;
		this.fontName 	= PackageHelper.unscramble("");
		this.context 	= context;
		try {
			// A failing load is printed and replaced by sans-serif, so the dialogs still get a
			// usable typeface.
			typeface = Typeface.createFromAsset(context.getAssets(), SystemCheckHelper.decodeXor(""));
		} catch (Exception e) {
			e.printStackTrace();
			typeface = Typeface.SANS_SERIF;
		}
	}

	/**
	 * Exceptions from setTypeface are only printed, so a failed call leaves the view's previous
	 * font.
	 */
	public void applyTypeface(TextView textView) { try { textView.setTypeface(typeface); } catch (Exception e) { e.printStackTrace(); } }
	public void applyTypefaceStyle(TextView textView, int style) { try { textView.setTypeface(typeface, style); } catch (Exception e) { e.printStackTrace(); } }
	public void applyTypeface(Button button) { try { button.setTypeface(typeface); } catch (Exception e) { e.printStackTrace(); } }

	/**
	 * Only the children of v are styled, never v itself; a TextView child, Buttons and CheckBoxes
	 * included, gets the typeface of typefacetype rather than this, and a ViewGroup child is
	 * walked recursively. Passing the decor view covers the whole dialog; a null or non-group v
	 * does nothing.
	 */
	public void applyToViews(View v, MispTextStyles typefacetype) {
		if (v == null) { return; }
		if (v instanceof ViewGroup) {
			ViewGroup vgroup = (ViewGroup)v;
			for (int i = 0; i < vgroup.getChildCount(); i++) {
				View vchild = vgroup.getChildAt(i);
				// The cast selects the TextView overload of applyTypeface, even for buttons.
				if (vchild instanceof TextView) { typefacetype.applyTypeface((TextView)vchild); }
				else if (vchild instanceof ViewGroup) { applyToViews((ViewGroup)vchild, typefacetype); }
			}
		}
	}

	/**
	 * Same walk as MispProgress.decode with 68 and 12: the last character uses 68, the one before
	 * 12, alternating toward index 0; empty input returns empty and null throws.
	 */
	public static String decode(String cipher) {
		final int length = cipher.length();
		final char[] decode = new char[length];
		int indx = length - 1;
		int ch1;
		int ch2;
		while (indx >= (0)) {
			ch1 = cipher.charAt(indx) ^ 68;
			decode[indx--] = (char) ch1;
			if (indx < (0)) { break; }
			ch2 = cipher.charAt(indx) ^ 12;
			decode[indx--] = (char) ch2;
		}
		return new String(decode);
	}

	/**
	 * Returns the argument unchanged, null included.
	 */
	public static String decodeText(String s) {
		return s;
	}
}
