package kvp.jjy.MispAndroid320.poc.issue;

import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Response;

import unnamed.CardIssueData;
import unnamed.ResponseCallback;

/**
 * Card-issue response handler. On success the body and tag go to handleIssueResponse; Retrofit's
 * body() can be null. On failure the progress dialog is dismissed and the error is shown as a long
 * toast.
 */
public class IspCardInfoFragment$4 implements ResponseCallback<ResponseVO<CardIssueData>> {
  public final IspCardInfoFragment outer;

  public IspCardInfoFragment$4(IspCardInfoFragment outer) {
    this.outer = outer;
  }

@Override
        public void onSuccess(Response<ResponseVO<CardIssueData>> response, int tag) {
    outer.issueProc.handleIssueResponse(response.body(), tag);
  }

@Override
        public void onFailure(Response<ResponseVO<CardIssueData>> response, String errorMsg, int tag) {
    PocProgressDialog.dismissProgress();
    Toast.makeText(outer.getActivity(), errorMsg, Toast.LENGTH_LONG).show();
  }
}
