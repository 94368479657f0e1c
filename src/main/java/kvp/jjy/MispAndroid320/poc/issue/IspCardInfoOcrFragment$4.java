package kvp.jjy.MispAndroid320.poc.issue;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.OcrCardResult;
import unnamed.ResponseCallback;

// 카드정보 조회요청
public class IspCardInfoOcrFragment$4 implements ResponseCallback<ResponseVO<OcrCardResult>>
{
  public final IspCardInfoOcrFragment fragment;
  public IspCardInfoOcrFragment$4(IspCardInfoOcrFragment fragment) { this.fragment = fragment; }

  @Override
  public void onSuccess(Response<ResponseVO<OcrCardResult>> response, int id)
  {
    // The progress dialog is closed first in both the success and the error path, so it never
    // stays open after a reply.
    PocProgressDialog.hideProgress();
    // 카드사코드 처리함
    fragment.issueProc.checkCardInfoResult(response.body(), id);
  }

  @Override
  public void onError(Response<ResponseVO<OcrCardResult>> response, String message, int id)
  {
    PocProgressDialog.hideProgress();
    // The error message is shown to the user as a long toast.
    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
  }
}
