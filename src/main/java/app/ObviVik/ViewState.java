package app.ObviVik;

/**
 * 등록 완료 화면(CardDetailFragment)의 표시 상태. VisibilityHandler 가 받는다.
 */
public enum ViewState {
	SHOW_INDICATOR,
	HIDE_INDICATOR,
	SHOW_DETAIL,
	LOADING_FINISHED,
	LOADING_CANCELED
}
