package app.ObviVik;

import android.widget.ImageView;
import android.widget.TextView;

public class ResultViewHolder {

	//          뷰상태
	private int viewState;

	//부모 객체
	public final CardListAdapter2 parent;

	private ImageView bannerImage;
	private ImageView logoImage;
	private TextView titleText;
	private TextView subtitleText;

	//생성자
	public ResultViewHolder(CardListAdapter2 parent) {
		this.parent = parent;

		bannerImage = null;
		logoImage = null;
		titleText = null;
		subtitleText = null;
	}

	public static ImageView getBannerImage(ResultViewHolder holder) {
		return holder.bannerImage;
	}

	public static ImageView setLogoImage(ResultViewHolder holder, ImageView image) {
		holder.logoImage = image;
		return image;
	}

	public static TextView getSubtitleText(ResultViewHolder holder) {
		return holder.subtitleText;
	}

	public static TextView setTitleText(ResultViewHolder holder, TextView text) {
		holder.titleText = text;
		return text;
	}

	public static int getViewState(ResultViewHolder holder) {
		return holder.viewState;
	}

	public static int setViewState(ResultViewHolder holder, int state) {
		holder.viewState = state;
		return state;
	}

	public static ImageView getLogoImage(ResultViewHolder holder) {
		return holder.logoImage;
	}

	public static ImageView setBannerImage(ResultViewHolder holder, ImageView image) {
		holder.bannerImage = image;
		return image;
	}

	public static TextView getTitleText(ResultViewHolder holder) {
		return holder.titleText;
	}

	public static TextView setSubtitleText(ResultViewHolder holder, TextView text) {
		holder.subtitleText = text;
		return text;
	}

}
