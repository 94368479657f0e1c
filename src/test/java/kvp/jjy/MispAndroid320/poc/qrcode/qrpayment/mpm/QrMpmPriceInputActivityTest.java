package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kvp.jjy.MispAndroid320.R;

/** The amount screen of a merchant QR without an amount: what it refuses and what it returns. */
@RunWith(RobolectricTestRunner.class)
public class QrMpmPriceInputActivityTest {

    private static QrMpmPriceInputActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrMpmPriceInputActivity.class).putExtras(extras);
        return Robolectric.buildActivity(QrMpmPriceInputActivity.class, intent).create().start().resume().get();
    }

    private static void enter(QrMpmPriceInputActivity screen, String price) {
        ((EditText) screen.findViewById(R.id.et_price)).setText(price);
        screen.findViewById(R.id.btn_done).performClick();
    }

    @Test
    public void amountsTheQrCannotTakeAreRefused() {
        QrMpmPriceInputActivity card = open(new Intent().putExtra("INTENT_EXTRA_CURRENCY_CODE", "KRW"));
        enter(card, "0");
        assertFalse(card.isFinishing());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_price_error).getVisibility());
        // instalments only from 50,000
        ((EditText) card.findViewById(R.id.et_price)).setText("49999");
        assertEquals(View.GONE, card.findViewById(R.id.group_installment).getVisibility());

        // money pays only up to its balance
        QrMpmPriceInputActivity money = open(new Intent().putExtra("INTENT_EXTRA_CURRENCY_CODE", "KRW")
                .putExtra("INTENT_EXTRA_PAYBOOCMONEY", true).putExtra("INTENT_EXTRA_PAYBOOCMONEY_AMT", "5000"));
        enter(money, "6000");
        assertFalse(money.isFinishing());
        assertEquals(money.getString(R.string.qr_pay_pb_money_amt_msg), ((android.widget.TextView) money.findViewById(R.id.tv_price_error)).getText().toString());
        enter(money, "5000");
        assertTrue(money.isFinishing());
        assertEquals("5000", shadowOf(money).getResultIntent().getStringExtra("INTENT_EXTRA_PRICE"));
    }

    @Test
    public void aCardPriceOverTheLimitCannotBeSubmitted() {
        QrMpmPriceInputActivity card = open(new Intent().putExtra("INTENT_EXTRA_CURRENCY_CODE", "KRW"));
        ((EditText) card.findViewById(R.id.et_price)).setText("2500000");
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_price_error).getVisibility());
        assertFalse(card.findViewById(R.id.btn_done).isEnabled());
        ((EditText) card.findViewById(R.id.et_price)).setText("2000000");
        assertTrue(card.findViewById(R.id.btn_done).isEnabled());
    }

    @Test
    public void unionPayPercentFeeIsAddedInTheQrCurrency() {
        QrMpmPriceInputActivity screen = open(new Intent().putExtra("isUnionPay", true).putExtra("INTENT_EXTRA_CURRENCY_CODE", "USD")
                .putExtra("INTENT_EXTRA_TIP_FEE_CODE", "03").putExtra("INTENT_EXTRA_TIP_FEE", "3"));
        enter(screen, "12.34");
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("12.34", result.getStringExtra("INTENT_EXTRA_PRICE"));
        assertEquals("0.37", result.getStringExtra("INTENT_EXTRA_TIP_FEE_AMOUNT"));
    }
}
