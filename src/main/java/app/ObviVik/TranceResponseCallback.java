/*
 * Receives a Trance result for the list dialog and logs it. For one total-count value, it parses
 * named fields from the result. Depending on a flag field, it either opens an OcrSerialDialog for
 * the currently selected list item with the parsed memo, or shows a message dialog built from the
 * flag and a date field.
 */
package app.ObviVik;

import java.util.HashMap;

import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceResponseCallback implements Trance.TranceCallback {
    public final ListDialog owner;
    public TranceResponseCallback(ListDialog owner) { this.owner = owner; }
    @Override public void onResult(String result, int nTotalCount, int nIndex) {
        CommonUtil2.logString(IspPwdCrypto.decode(""), result);
        CommonUtil2.logInt(CardViewBuilder.decode(""), nTotalCount);
        CommonUtil2.logInt(IspPwdCrypto.decode(""), nIndex);

        // Only a total count of 1213 is processed; any other value is logged and ignored.
        if (nTotalCount == 1213) {
            HashMap<String, String> result_arr = CommonUtil2.parseResult(result, CardViewBuilder.decode(""), IspPwdCrypto.decode(""));
            String cmp_flag = result_arr.get(CardViewBuilder.decode("")); String add_date2 = result_arr.get(IspPwdCrypto.decode(""));
            String cmp_flag2 = result_arr.get(CardViewBuilder.decode("")); String add_date = result_arr.get(IspPwdCrypto.decode(""));
            String memo = result_arr.get(CardViewBuilder.decode(""));

            CommonUtil2.logString(IspPwdCrypto.decode(""), cmp_flag);
            CommonUtil2.logString(CardViewBuilder.decode(""), add_date2);
            CommonUtil2.logString(IspPwdCrypto.decode(""), cmp_flag2);
            CommonUtil2.logString(CardViewBuilder.decode(""), add_date);
            CommonUtil2.logString(IspPwdCrypto.decode(""), memo);

            if (CardViewBuilder.decode("").equals(cmp_flag)) {
                OcrSerialDialog dialog = new OcrSerialDialog(owner, ListDialog.getSaveServiceActivity(owner), ListDialog.getListAdapter(owner).getItem(ListDialog.getSelectedPosition(owner)), memo);
                // The dialog is shown only if its constructor left errorShown unset.
                if (!dialog.errorShown) { dialog.show(); }

            } else {
                // A null or non-matching flag lands here, and a null field is concatenated as the
                // text "null".
                ListDialog.getSaveServiceActivity(owner).getPresenter().showMessageDialog(IspPwdCrypto.decode("") + cmp_flag + CardViewBuilder.decode("") + add_date2);
            }

        }
    }
}
