package kvp.jjy.MispAndroid320.poc.issue;

import android.view.View;
import android.view.animation.Animation;

// 비밀번호 확인 입력 레이아웃 표시 처리
public class IspCardInfoOcrFragment$2 implements Animation.AnimationListener
{
  /**
   * Animation listener for the slide-in of the password confirmation row.
   */
  public final IspCardInfoOcrFragment fragment;
  public IspCardInfoOcrFragment$2(IspCardInfoOcrFragment f)
  {
    this.fragment = f;
  }

  @Override
  public void onAnimationEnd(Animation p1)
  {
  }

  @Override
  public void onAnimationRepeat(Animation p1)
  {
  }

  @Override
  public void onAnimationStart(Animation p1)
  {
    // Done at animation start so the row is visible while it slides in, then the keypad opens on
    // the confirmation key 34.
    fragment.cardPwdCheckLayout.setVisibility(View.VISIBLE);
    fragment.issueProc.showKeypad(34);
  }
  
  

}
