package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

/**
 * 보안카드 목록 줄 처리. 등록 줄: 10장 미만이면 촬영 화면, 아니면 안내. 저장된 카드: 서버에 나머지 조각을
 * 요청한다(1213 응답은 ListDialog 의 TranceResponseCallback). 길게 누르면 삭제 확인.
 */
public class ListItemClickHandler implements IntCallback2 {
    /** 보관할 수 있는 보안카드 수 */
    public static final int MAX_CARDS = 10;

    public final ListDialog owner;

    public ListItemClickHandler(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChanged(int position) {
        ListDialog.setSelectedPosition(owner, position);
        RecognitionManager presenter = ListDialog.getSaveServiceActivity(owner).getPresenter();

        if (ListDialog.getListAdapter(owner).isAddRow(position)) {
            if (ListDialog.getListAdapter(owner).getEntryCount() >= MAX_CARDS) {
                presenter.showMessageDialog(TransKeyFullView.xorString(""));
            } else {
                ListDialog.getSaveServiceActivity(owner).showFragment(SaveServiceActivity.TYPE_CAMERA, null);
            }
        } else {
            Trance.getInstance().setCallback(ListDialog.getTranceCallback(owner));
            presenter.sendAlert(ListDialog.getListAdapter(owner).getItem(position).getToken());
        }
    }

    @Override
    public void onItemSelected(int position) {
        ListDialog.setSelectedPosition(owner, position);
        owner.showMessage(CardListView.xorDecode(""));
    }
}
