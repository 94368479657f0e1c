/*
 * Loads a row's card image off the UI thread: the background step finds the certificate by the row
 * item's token and returns its card image, and the result is applied only if the holder still
 * shows the position captured when the task was built.
 */
package app.ObviVik;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
	private ResultViewHolder holder;
	private int position;
	public final CardListAdapter2 adapter;

	public BitmapLoadTask(final CardListAdapter2 adapter, final int position, final ResultViewHolder holder) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public Bitmap doInBackground(Object... params) {
		IspCert cert = IspCertManager.getInstance()
				.findCert(adapter.inflater.getContext(),
						adapter.getItem(
								position
						).getToken()
				);
		// A missing certificate yields null, which onPostExecute passes to setImageBitmap and so
		// clears the logo image.
		return cert == null ? null : cert.getCardImage();
	}

	// Only set the image if the holder still shows the same position.
	@Override
	public void onPostExecute(Bitmap bitmap) {
		if(ResultViewHolder.getViewState(holder) == position) {
			ResultViewHolder.getLogoImage(holder).setImageBitmap(bitmap);
		}

	}
}
