package kvp.jjy.MispAndroid320.poc.issue;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;
import unnamed.AlertDialogBuilder;
import unnamed.CardInfoResult;
import unnamed.ResponseCallback;

// 스캔한 카드번호의 카드 정보 응답
public class IspCardInfoOcrFragment$3 implements ResponseCallback<ResponseVO<CardInfoResult>> {
  public final IspCardInfoOcrFragment fragment;

  public IspCardInfoOcrFragment$3(IspCardInfoOcrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Response<ResponseVO<CardInfoResult>> response, int id) {
    fragment.handleCardInfoResponse(response.body(), id);
  }

  @Override
  public void onFailure(Response<ResponseVO<CardInfoResult>> response, String message, int id) {
    PocProgressDialog.hideProgress();
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }
    new AlertDialogBuilder().setMessage(message)
        .setPositiveButton(activity.getString(R.string.button_ok), new IspCardInfoOcrFragment$3$1(this, activity))
        .show(activity);
  }
}
