package mvvm.poc.ocr

import android.content.Intent

/** 카드번호 스캔: 신분증 스캔 화면으로 카드를 읽어 번호를 돌려준다(읽지 못하면 결과 없이 닫는다). */
class CardScanActivity : ScrappingIdCardActivity() {

    override fun onScanned(number: String?) {
        if (number != null) setResult(RESULT_OK, Intent().putExtra("EXTRA_SCAN_RESULT_CARDNUMBER", number))
        finish()
    }
}
