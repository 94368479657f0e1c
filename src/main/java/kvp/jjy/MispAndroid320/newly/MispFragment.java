/*
 * Base fragment that sets title-bar, button, check-box and tab resources from a theme name and
 * variant stored by setThemeInfo. Each styling method compares the stored theme with strings
 * returned by SHA1.unscramble or TransKeyInputHolder.decodeKey. Some branches also ask
 * CardTypes.isCardPairC about the theme and variant pair, and then set background drawables and
 * text colors on the views passed in. setThemeInfo should run before any styling method, or the
 * checks run against the initial empty names. Colors are read through getActivity(), so the
 * styling methods that use it need the fragment to be attached.
 */
package kvp.jjy.MispAndroid320.newly;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import app.ObviVik.CardTypes;
import app.ObviVik.CommonUtil2;
import app.ObviVik.TransKeyInputHolder;
import app.ObviVik.encrypt.SHA1;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class MispFragment extends Fragment {
	/**
	 * Sentinels for resource ids and tab alignment. VALUE_NONE (-1) hides a title button, and
	 * VALUE_LEFT and VALUE_RIGHT choose the tab drawable in styleTab.
	 */
	public final int VALUE_NONE = -1, VALUE_LEFT = 0, VALUE_RIGHT = 1;
	/**
	 * Read by every styling method. Both start empty and change only through setThemeInfo.
	 */
	private String theme = "", variant = "";
	
	/**
	 * Only stores the names. Views that were already styled keep their look until a styling method
	 * runs again.
	 */
	public void setThemeInfo(String theme, String variant){
		this.theme = theme;
		this.variant = variant;
	}
	
	public String getThemeName(){
		return theme;
	}
	
	public String getVariantName(){
		return variant;
	}
	
	/**
	 * Tests the comparisons in order and returns the code of the first match. If two returned
	 * strings were equal, the later branch could never be reached. A theme that matches none,
	 * including a null theme, yields 0.
	 */
	public int getThemeCode(){
		if (SHA1.unscramble("").equals(theme))
			return 1;
		else if (TransKeyInputHolder.decodeKey("").equals(theme))
			return 5;
		else if (SHA1.unscramble("").equals(theme))
			return 3;
		else if (TransKeyInputHolder.decodeKey("").equals(theme))
			return 4;
		else
			return 0;
	}
	
	/**
	 * True only when the theme equals the decodeKey string that setTitleWithButtons and
	 * styleButton test in their second branch.
	 */
	public boolean isKbTheme(){
		return TransKeyInputHolder.decodeKey("").equals(theme);
	}
	
	/**
	 * Builds one MispTextStyles for the host activity and passes that same instance as the second
	 * argument to applyToViews for the given view tree.
	 */
	public void applyTextStyles(View view) {
		MispTextStyles mang = new MispTextStyles(getActivity());
		mang.applyToViews(view, mang);
	}
	
	/**
	 * Both button ids are VALUE_NONE, so any buttons present are hidden and no listener is
	 * attached.
	 */
	public void setTitle(View view, String s){
		this.setTitleWithButtons(view, s, VALUE_NONE, VALUE_NONE, null);
	}
	
	// A blank title shows the theme's logo instead of text
	public void setTitleWithButtons(View titleView, String s, int lresId, int rresId, OnClickListener click) {
		// The layout, text and logo views are used without null checks, so titleView must contain
		// them. The two side buttons may be absent and are then skipped.
		RelativeLayout rl = (RelativeLayout) titleView.findViewById(R.id.relativeLayout_title);
		TextView title = (TextView) titleView.findViewById(R.id.tv_title);
		ImageView logo = (ImageView) titleView.findViewById(R.id.iv_title);
		ImageView lbtn = (ImageView) titleView.findViewById(R.id.btn_left);
		ImageView rbtn = (ImageView) titleView.findViewById(R.id.btn_right);
		
		if (CommonUtil2.isBlank(s)) {
			title.setVisibility(View.GONE);
			logo.setVisibility(View.VISIBLE);
			if (SHA1.unscramble("").equals(theme)) {
				// For this theme, isCardPairC chooses between two logo drawables.
				if (CardTypes.isCardPairC(theme, variant))
					logo.setImageResource(R.drawable.hce_main_title_logo_wr);
				else
					logo.setImageResource(R.drawable.hce_main_title_logo_bc);
			} else if (TransKeyInputHolder.decodeKey("").equals(theme)) {
				logo.setImageResource(R.drawable.hce_main_title_logo_kb);
			} else {
				// Any theme that matches neither check gets the default logo.
				logo.setImageResource(R.drawable.hce_main_title_logo);
			}
		} else {
			title.setVisibility(View.VISIBLE);
			logo.setVisibility(View.GONE);
			title.setText(s);
			// Text titles are drawn black whatever the theme.
			title.setTextColor(Color.BLACK);
		}
		
		// The header background is the same drawable for every theme.
		rl.setBackgroundResource(R.drawable.hce_header);
		
		if (lbtn != null) {
			// An id equal to VALUE_NONE hides the button. Any other value is used directly as a
			// drawable id.
			if (lresId == VALUE_NONE) {
				lbtn.setVisibility(View.GONE);
			} else {
				lbtn.setVisibility(View.VISIBLE);
				lbtn.setImageResource(lresId);
				// The same listener serves both buttons, so it must tell them apart by the clicked
				// view.
				lbtn.setOnClickListener(click);
			}
		}
		
		if (rbtn != null) {
			if (rresId == VALUE_NONE) {
				rbtn.setVisibility(View.GONE);
			} else {
				rbtn.setVisibility(View.VISIBLE);
				rbtn.setImageResource(rresId);
				rbtn.setOnClickListener(click);
			}
		}
	}
	
	/**
	 * Works like setTitleWithButtons, but it always hides the text view and shows the caller's
	 * logo drawable, ignoring the theme.
	 */
	public void setTitleIconWithButtons(View titleView, int logoId, int lresId, int rresId, OnClickListener click) {
		RelativeLayout rl = (RelativeLayout) titleView.findViewById(R.id.relativeLayout_title);
		TextView title = (TextView) titleView.findViewById(R.id.tv_title);
		ImageView logo = (ImageView) titleView.findViewById(R.id.iv_title);
		ImageView lbtn = (ImageView) titleView.findViewById(R.id.btn_left);
		ImageView rbtn = (ImageView) titleView.findViewById(R.id.btn_right);
		
		title.setVisibility(View.GONE);
		logo.setVisibility(View.VISIBLE);
		logo.setImageResource(logoId);
		
		rl.setBackgroundResource(R.drawable.hce_header);
		
		if (lbtn != null) {
			if (lresId == VALUE_NONE)
				lbtn.setVisibility(View.GONE);
			else {
				lbtn.setVisibility(View.VISIBLE);
				lbtn.setImageResource(lresId);
				lbtn.setOnClickListener(click);
			}
		}
		
		if (rbtn != null) {
			if (rresId == VALUE_NONE)
				rbtn.setVisibility(View.GONE);
			else {
				rbtn.setVisibility(View.VISIBLE);
				rbtn.setImageResource(rresId);
				rbtn.setOnClickListener(click);
			}
		}
	}
	
	/**
	 * Only a selected button gets a themed selector and text color. An unselected one just gets
	 * the disabled text color and keeps its current background. For example, a button styled while
	 * selected, then deselected and styled again, keeps the themed selector but greys its text.
	 */
	public void styleButton(Button button) {
		if (button.isSelected()) {
			if (SHA1.unscramble("").equals(theme)) {
				if (CardTypes.isCardPairC(theme, variant)) {
					button.setBackgroundResource(R.drawable.hce_btn_wr_selector);
					// Both variant branches use the same text color; only the selector differs.
					button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
				} else {
					button.setBackgroundResource(R.drawable.hce_btn_bc_selector);
					button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
				}
			} else if (TransKeyInputHolder.decodeKey("").equals(theme)) {
				button.setBackgroundResource(R.drawable.hce_btn_kb_selector);
				button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_kb));
			} else {
				button.setBackgroundResource(R.drawable.hce_btn_vp_selector);
				button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_vp));
			}
		} else {
			button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_disable));
		}
	}
	
	/**
	 * Unlike styleButton, it always applies themed resources with no selection check.
	 */
	public void styleCheckBoxBackground(RelativeLayout bg, CheckBox cb) {
		if (SHA1.unscramble("").equals(theme)) {
			if (CardTypes.isCardPairC(theme, variant)) {
				bg.setBackgroundResource(R.drawable.hce_rbtn_wr_selector);
				cb.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
			} else {
				bg.setBackgroundResource(R.drawable.hce_rbtn_bc_selector);
				cb.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
			}
		} else if (TransKeyInputHolder.decodeKey("").equals(theme)) {
			bg.setBackgroundResource(R.drawable.hce_rbtn_kb_selector);
			cb.setTextColor(getActivity().getResources().getColor(R.color.btn_text_kb));
		} else {
			bg.setBackgroundResource(R.drawable.hce_rbtn_vp_selector);
			cb.setTextColor(getActivity().getResources().getColor(R.color.btn_text_vp));
		}
	}
	
	/**
	 * Tests the two strings in the reverse order of styleCheckBoxBackground. Here the theme
	 * matching decodeKey gets the wr/bc selectors, and the one matching unscramble gets the kb
	 * selector.
	 */
	public void styleRadioButtonInverted(Button button) {
		if (TransKeyInputHolder.decodeKey("").equals(theme)) {
			if (CardTypes.isCardPairC(theme, variant)) {
				button.setBackgroundResource(R.drawable.hce_rbtn_wr_selector);
				button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
			} else {
				button.setBackgroundResource(R.drawable.hce_rbtn_bc_selector);
				button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_bc));
			}
		} else if (SHA1.unscramble("").equals(theme)) {
			button.setBackgroundResource(R.drawable.hce_rbtn_kb_selector);
			button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_kb));
		} else {
			button.setBackgroundResource(R.drawable.hce_rbtn_vp_selector);
			button.setTextColor(getActivity().getResources().getColor(R.color.btn_text_vp));
		}
	}
	
	/**
	 * Chooses the drawable by active state, then by side, then by theme, using the same check
	 * order as styleRadioButtonInverted. An align value other than VALUE_LEFT or VALUE_RIGHT
	 * leaves the button unchanged.
	 */
	public void styleTab(Button button, int align, boolean active) {
		if (active) {
			if (align == VALUE_LEFT) {
				if (TransKeyInputHolder.decodeKey("").equals(theme)) {
					if (CardTypes.isCardPairC(theme, variant)) {
						button.setBackgroundResource(R.drawable.hce_tableft_wr_active);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc));
					} else {
						button.setBackgroundResource(R.drawable.hce_tableft_bc_active);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc));
					}
				} else if (SHA1.unscramble("").equals(theme)) {
					button.setBackgroundResource(R.drawable.hce_tableft_kb_active);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_kb));
				} else {
					button.setBackgroundResource(R.drawable.hce_tableft_vp_active);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_vp));
				}
			} else if (align == VALUE_RIGHT) {
				if (TransKeyInputHolder.decodeKey("").equals(theme)) {
					if (CardTypes.isCardPairC(theme, variant)) {
						button.setBackgroundResource(R.drawable.hce_tabright_wr_active);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc));
					} else {
						button.setBackgroundResource(R.drawable.hce_tabright_bc_active);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc));
					}
				} else if (SHA1.unscramble("").equals(theme)) {
					button.setBackgroundResource(R.drawable.hce_tabright_kb_active);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_kb));
				} else {
					button.setBackgroundResource(R.drawable.hce_tabright_vp_active);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_vp));
				}
			}
		} else {
			if (align == VALUE_LEFT) {
				if (TransKeyInputHolder.decodeKey("").equals(theme)) {
					if (CardTypes.isCardPairC(theme, variant)) {
						// When inactive, the paired variant uses the btn_wr color, while the other
						// themes use their disabled tab colors.
						button.setBackgroundResource(R.drawable.hce_tableft_wr);
						button.setTextColor(getActivity().getResources().getColor(R.color.btn_wr));
					} else {
						button.setBackgroundResource(R.drawable.hce_tableft_bc);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc_diable));
					}
				} else if (SHA1.unscramble("").equals(theme)) {
					button.setBackgroundResource(R.drawable.hce_tableft_kb);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_kb_diable));
				} else {
					button.setBackgroundResource(R.drawable.hce_tableft_vp);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_vp_diable));
				}
			} else if (align == VALUE_RIGHT) {
				if (TransKeyInputHolder.decodeKey("").equals(theme)) {
					if (CardTypes.isCardPairC(theme, variant)) {
						button.setBackgroundResource(R.drawable.hce_tabright_wr);
						button.setTextColor(getActivity().getResources().getColor(R.color.btn_wr));
					} else {
						button.setBackgroundResource(R.drawable.hce_tabright_bc);
						button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_bc_diable));
					}
				} else if (SHA1.unscramble("").equals(theme)) {
					button.setBackgroundResource(R.drawable.hce_tabright_kb);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_kb_diable));
				} else {
					button.setBackgroundResource(R.drawable.hce_tabright_vp);
					button.setTextColor(getActivity().getResources().getColor(R.color.tap_text_vp_diable));
				}
			}
		}
	}
}
