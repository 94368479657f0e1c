package kvp.jjy.MispAndroid320.customview.horizontallistview;

/**
 * HLShowAllCardsCallback 인터페이스
 *
 * 좌측 슬라이딩 메뉴에 사용되는 카드 리스트뷰에서 모든 카드 보기 이벤트 처리를 위한 콜백함수
 * 
 */
public interface HLShowAllCardsCallback {
	public void onShowAllClicked();
}
