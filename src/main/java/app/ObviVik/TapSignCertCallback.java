package app.ObviVik;

import android.os.Bundle;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.utilities.Utilities;

public class TapSignCertCallback implements TapSignSvc.TapSignServiceCallback
{
    public final CardInputFragment owner;

    public TapSignCertCallback(CardInputFragment _ctx)
    {
        owner = _ctx;
    }


    @Override
    public void tapSignServiceCallback(Bundle _data)
    {
        String sResult = _data.getString(StringTriple.decode(""));
        String sMessage = _data.getString(ExtraKeys.decode(""));

        int iEventId = _data.getInt(StringTriple.decode(""));
        switch (iEventId)
        {
            case 10:
                if (ExtraKeys.decode("").equals(sResult))
                {
                    owner.mainActivity.tapSignData = _data.getString(StringTriple.decode(""));
                    Utilities.print(ExtraKeys.decode(""), owner.mainActivity.tapSignData);

                    Utilities.print(StringTriple.decode(""), "" + _data);
                }
                else
                {
                    AppUtil.showConfirmDialog(owner.mainActivity, ExtraKeys.decode(""), (new StringBuilder()).append(StringTriple.decode("")).append(sResult).append(ExtraKeys.decode("")).append(sMessage).toString(), false);
                    owner.mainActivity.showFragment(2);
                }
                break;


            case 11:
                if (StringTriple.decode("").equals(sResult))
                {
                    _data.getString(ExtraKeys.decode(""));
                    _data.getString(StringTriple.decode(""));
                    _data.getString(ExtraKeys.decode(""));
                    String sPrimaryValue = _data.getString(StringTriple.decode(""));
                    _data.getString(ExtraKeys.decode(""));
                    String sSecondaryValue = _data.getString(StringTriple.decode(""));
                    _data.getString(ExtraKeys.decode(""));
                    String sTertiaryValue = _data.getString(StringTriple.decode(""));

                    // 인증요청 정보 변경 및 화면 이동
                    owner.mainActivity.pendingTitle = CardInputFragment.getExpiryValue(owner).substring(0, 8);

                    CardInfo keypadCard = new CardInfo(sPrimaryValue, owner.responseToken, sSecondaryValue, sTertiaryValue, CardInputFragment.getKeypadData(owner));

                    owner.mainActivity.selectedCard = keypadCard;
                    owner.mainActivity.showFragment(12);
                }
                else
                {
                    AppUtil.showConfirmDialog(owner.mainActivity, ExtraKeys.decode(""), (new StringBuilder()).append(StringTriple.decode("")).append(sResult).append(ExtraKeys.decode("")).append(sMessage).toString(), false);
                }
                break;

            case 302:
                // 입력 완료
                if (StringTriple.decode("").equals(sResult))
                {
                    CardInputFragment.setCardNoEncrypted(owner, _data.getString(ExtraKeys.decode("")));
                    CardInputFragment.setExpiryValue(owner, _data.getString(StringTriple.decode("")));
                    CardInputFragment.setCvcValue(owner, _data.getString(ExtraKeys.decode("")));
                    CardInputFragment.setCardPwdValue(owner, _data.getString(StringTriple.decode("")));
                    CardInputFragment.setKeypadData(owner, _data.getString(ExtraKeys.decode("")));

                    CardInputFragment.getExpiryView(owner).setText(owner.formatDisplayValue(CardInputFragment.getExpiryValue(owner)));
                    CardInputFragment.getCardPwdView(owner).setText(owner.maskDisplayValue(CardInputFragment.getCardPwdValue(owner)));
                    CardInputFragment.getCvcView(owner).setText(owner.maskDisplayValue(CardInputFragment.getCvcValue(owner)));

                    // debug
                    Utilities.print(StringTriple.decode(""), CardInputFragment.getCardNoEncrypted(owner));
                    Utilities.print(ExtraKeys.decode(""), CardInputFragment.getExpiryValue(owner));
                    Utilities.print(StringTriple.decode(""), CardInputFragment.getCvcValue(owner));
                    Utilities.print(ExtraKeys.decode(""), CardInputFragment.getCardPwdValue(owner));
                    Utilities.print(StringTriple.decode(""), CardInputFragment.getKeypadData(owner));

                    owner.restartInputTimer();

                    owner.updateState();

                    CardInputFragment.getHandler(owner).sendEmptyMessage(0);
                }
                else
                {
                    owner.updateState();
                    AppUtil.showConfirmDialog(owner.mainActivity, ExtraKeys.decode(""), (new StringBuilder()).append(StringTriple.decode("")).append(sResult).append(ExtraKeys.decode("")).append(sMessage).toString(), false);
                }
                break;

        }
        new DismissHandler(this);
        owner.mainActivity.hideProgress();
    }
}
