package kvp.jjy.MispAndroid320.poc.issue;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;
import unnamed.AlertDialogBuilder;
import unnamed.ResponseCallback;

/**
 * 카드 정보 조회 응답. 실패하면 알림을 띄우고, 확인을 누르면 등록을 닫는다.
 */
public class IspCardInfoFragment$3 implements ResponseCallback<ResponseVO<?>> {
  public final IspCardInfoFragment outer;

  public IspCardInfoFragment$3(IspCardInfoFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onResponse(Response<ResponseVO<?>> response, int code) {
    outer.handleCardResult(response.body(), code);
  }

  @Override
  public void onFailure(Response<ResponseVO<?>> response, String message, int code) {
    PocProgressDialog.hideProgress();
    FragmentActivity activity = outer.getActivity();
    if (activity == null) {
      return;
    }
    new AlertDialogBuilder().setMessage(message)
        .setPositiveButton(activity.getString(R.string.button_ok), new IspCardInfoFragment$3$1(this, activity))
        .show(activity);
  }
}
