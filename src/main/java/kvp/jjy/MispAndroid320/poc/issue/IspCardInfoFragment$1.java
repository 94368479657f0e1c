package kvp.jjy.MispAndroid320.poc.issue;

import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;

/**
 * 카드 정보 입력 키패드: 카드번호 네 칸을 다 받으면 카드 정보를 묻고, 나머지 입력이 다 되면
 * 등록을 요청한다. 새 비밀번호(33)를 받으면 확인 칸(34)을 연다.
 */
public class IspCardInfoFragment$1 implements TranseKeyCallback {
  public final IspCardInfoFragment outer;

  public IspCardInfoFragment$1(IspCardInfoFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onResult(int id, String cipherData, int length) {
    outer.issueProc.putInput(id, cipherData, length);
    switch (id) {
      case 101:
      case 102:
      case 103:
        outer.issueProc.showKeypad(id + 1);
        return;
      case 104:
        outer.issueProc.requestCardInfo(outer.issueProc.getCardNo(), outer.cardInfoCallback);
        return;
      case 33:
        outer.slideInLayout();
        return;
      case 34:
        outer.processPwdSubmit();
        break;
      default:
        break;
    }
    if (outer.cardInfoValid && outer.issueProc.isInputComplete()) {
      outer.issueProc.requestCardIssue(outer.cardIssueCallback);
    } else {
      int next = outer.issueProc.getKeypadHandler().findEmptyKeypadId();
      if (next > 0) {
        outer.issueProc.showKeypad(next);
      }
    }
  }
}
