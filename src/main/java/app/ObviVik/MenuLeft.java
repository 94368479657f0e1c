package app.ObviVik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

/**
 * MenuActivity 의 왼쪽 슬라이딩 메뉴: 메뉴 아이콘 표(MenuIconTable)의 항목을 격자로 보인다.
 */
public class MenuLeft extends Fragment {

	private SlidingMenu slidingMenu;

	public MenuLeft() {
	}

	public MenuLeft(SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int[] slots = new int[MenuIconTable.iconIds.length];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = i;
		}
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		grid.setAdapter(new MenuGridAdapter((MispAppInfo) getActivity().getApplication(), getResources(), slots));
		return grid;
	}
}
