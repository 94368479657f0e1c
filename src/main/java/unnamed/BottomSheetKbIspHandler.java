package unnamed;

import android.view.View;

import mvvm.poc.main.bottomsheet.BottomSheetKbIspLayer.MenuBtn;

/**
 * Click handler of the KB ISP bottom sheet (bottom_sheet_kb_isp).
 */
public interface BottomSheetKbIspHandler {
    void onActionClick();

    void onMenuClick(View view, MenuBtn menu);
}
