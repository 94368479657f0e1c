package app.ObviVik;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

/**
 * 모바일전용 발급 목록의 한 줄: 저장된 ISP 인증서에서 카드 이미지를 찾아 보여준다.
 */
public class IspCertLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final MobileExclusiveListAdapter adapter;
    public final int position;
    public final ButtonPanel panel;

    public IspCertLoadTask(MobileExclusiveListAdapter adapter, int position, ButtonPanel panel) {
        this.adapter = adapter;
        this.position = position;
        this.panel = panel;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        AccountInfo item = (AccountInfo) MobileExclusiveManagementFragment.getNextList(adapter.fragment).get(position);
        IspCert cert = IspCertManager.getInstance().findCert(adapter.inflater.getContext(), item.getToken());
        return cert == null ? null : cert.getCardImage();
    }

    @Override
    protected void onPostExecute(Bitmap image) {
        if (ButtonPanel.getPosition(panel) == position && ButtonPanel.getIconView(panel) != null) {
            ButtonPanel.getIconView(panel).setImageBitmap(image);
        }
    }
}
