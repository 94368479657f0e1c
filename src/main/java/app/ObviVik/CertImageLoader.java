package app.ObviVik;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class CertImageLoader extends AsyncTask<Object, Void, Bitmap> {
	public final CardPwFragment owner;
	private ImageView imageView;
	private String imageUrl;

	public CertImageLoader(CardPwFragment owner, ImageView imageView, String imageUrl) {
		this.owner = owner;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public Bitmap doInBackground(Object... params) {
		IspCertManager manager = IspCertManager.getInstance();
		return manager.downloadBitmap(imageUrl);
	}

	@Override
	public void onPostExecute(Bitmap bitmap) {
		if (null != bitmap) {
			CardPwFragment.prepareCardImage(this.owner);
			Bitmap scaledBitmap = CommonUtil2.scaleBitmap(bitmap, CardPwFragment.getImageWidth(this.owner), CardPwFragment.getImageHeight(this.owner));
			this.imageView.setImageBitmap(scaledBitmap);
		}
	}

}
