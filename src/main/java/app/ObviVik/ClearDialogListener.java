package app.ObviVik;

import android.content.DialogInterface;

/**
 * 초기화 확인 대화상자의 버튼 클릭 리스너
 * 
 * <p>현재 모드(mode)에 따라 해당 입력 값을 비우고 화면 뷰에 반영합니다.</p>
 * <p>mode 1 또는 5: textA, textB를 비우고 viewA, viewB에 반영</p>
 * <p>mode 2 또는 3: textC를 비우고 viewC 또는 viewD에 반영</p>
 * <p>mode 4: 아무것도 하지 않음</p>
 * <p>mode 6: textC, textA, textB를 비우고 패널을 다시 설정</p>
 * <p>mode 7: textC, textA, textB를 비우고 viewD, viewA, viewB에 반영</p>
 */
public class ClearDialogListener implements DialogInterface.OnClickListener {

    public final MispAndroid320 owner;

    public ClearDialogListener(MispAndroid320 activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // mode 1 또는 5: textA, textB 초기화 후 뷰에 빈 문자열 설정
        if (owner.mode == 1 || owner.mode == 5) {
            owner.textA = "";
            owner.textB = "";
            owner.viewA.setText(owner.textA);
            owner.viewB.setText(owner.textB);
        }
        // mode 2: textC 초기화 후 viewC에 반영
        else if (owner.mode == 2) {
            owner.textC = "";
            owner.viewC.setText(owner.textC);
        }
        // mode 3: textC 초기화 후 viewD에 반영
        else if (owner.mode == 3) {
            owner.textC = "";
            owner.viewD.setText(owner.textC);
        }
        // mode 4: 초기화하지 않음
        else if (owner.mode == 4) {
        }
        // mode 6: textC, textA, textB 초기화 후 패널 다시 설정
        else if (owner.mode == 6) {
            owner.textC = "";
            owner.textA = "";
            owner.textB = "";
            owner.resetPanel();
        }
        // mode 7: 모든 필드 초기화 후 뷰에 반영
        else if (owner.mode == 7) {
            owner.textC = "";
            owner.textA = "";
            owner.textB = "";
            owner.viewD.setText(owner.textC);
            owner.viewA.setText(owner.textA);
            owner.viewB.setText(owner.textB);
        }
    }
}
