package kvp.jjy.MispAndroid320.poc.issue;

import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;

/**
 * 스캔한 카드의 나머지 입력 키패드: 입력이 다 되면 등록을 요청하고, 아니면 빈 칸의 키패드를 연다.
 */
public class IspCardInfoOcrFragment$1 implements TranseKeyCallback {
  public final IspCardInfoOcrFragment fragment;

  public IspCardInfoOcrFragment$1(IspCardInfoOcrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(int id, String cipherData, int length) {
    fragment.issueProc.putInput(id, cipherData, length);
    if (id == 33) {
      fragment.animateCardPwdCheckOut();
      return;
    }
    if (fragment.issueProc.isInputComplete()) {
      fragment.inputCompleted = true;
      fragment.issueProc.requestCardIssue(null);
    } else {
      int next = fragment.issueProc.getKeypadHandler().findEmptyKeypadId();
      if (next > 0) {
        fragment.issueProc.showKeypad(next);
      }
    }
  }
}
