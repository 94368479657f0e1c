/*
 * Collects a price for a merchant-presented QR payment and hands it back to the calling activity
 * as a result Intent. onCreate reads the launch extras and picks one of three layouts: the QuataZa
 * layout for QuataZa or check flows, the UPI layout for UnionPay, or the plain MPM layout. The
 * QuataZa and MPM layouts share initViews, priceTextWatcher and submitPrice, which check one price
 * against a cap and a balance. The UnionPay layout uses initUiUnion and returnPaymentResult, which
 * also add a tip or fee. Both paths finish with RESULT_OK carrying the price and an installment
 * value, chosen by the useDefaultInstallment flag that the installment dialog clears and
 * resetInstallment sets again; the close button returns RESULT_CANCELED.
 */
package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newui.view.PocTabChildView
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.CurrencyCode
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.AppLogger
import unnamed.DefaultInstallment
import unnamed.DisplayUtils
import unnamed.InstallmentDialog
import unnamed.InstallmentSelectListener
import unnamed.MpmBinding
import unnamed.QuataZaBinding
import unnamed.TrackingPage
import unnamed.UpiBinding

/**
 * Most inputs are lazy properties over the launching Intent, so each extra is read on first use
 * and then kept for the life of the activity.
 */
class QrMpmPriceInputActivity : PocActivity() {

    companion object {
        private const val TAG = "QrMpmPriceInputActivity"
        /**
         * Tracking page codes sent with TrackingPage events; the change-price code is used when
         * the isChangePrice extra is set, the default code otherwise.
         */
        private const val PAGE_CODE_DEFAULT = "PBNA050902"
        private const val PAGE_CODE_CHANGE_PRICE = "PBNA050904"
    }
    /**
     * Auto charge flag. When true, submitPrice skips both balance checks and applies the 2,000,000
     * cap instead; when false, onCreate shows the auto charge off icon.
     */
    private var isCharge = false

    /**
     * Its tvQuataZaMoneyAmount, layoutAccount and btnDone are used by the QuataZa branch of
     * onCreate, by initViews and by priceTextWatcher.
     */
    private lateinit var quatazaBinding: QuataZaBinding

    private lateinit var tabChildView: PocTabChildView

    /**
     * Check-mode flag; together with isQuataZa it selects the QuataZa layout, and it keeps the
     * linked bank account row hidden.
     */
    private var isCheck = false

    private var isQuataZa = false

    /**
     * Holds the installment chosen in the dialog; submitPrice and returnPaymentResult send its
     * selectedInstallment only while useDefaultInstallment is false.
     */
    private val selectInstallmentAdapter by lazy { SelectInstallmentAdapter(this) }

    /**
     * Created on first show, so its dismiss and select listeners are attached once and reused for
     * every later opening.
     */
    private val selectInstallmentDialog by lazy { initSelectInstallmentDialog() }

    /**
     * Digit limit passed to setInputLimit for the UnionPay price and tip fields; the MPM price
     * field gets fewer integer digits, set in initViews.
     */
    private val maxPriceDigits = 11

    /**
     * Its fractionDigits set the decimal places used for formatting, input limits, percentage
     * rounding and scaleAmount throughout the screen.
     */
    private val currency: CurrencyCode by lazy {
        CurrencyCode.fromCode(intent.getStringExtra("INTENT_EXTRA_CURRENCY_CODE"))
    }

    private val storeName: String? by lazy {
        intent.getStringExtra("INTENT_EXTRA_MERCHANTNAME")
    }

    /**
     * Empty when the extra is absent; onCreate then shows the QuataZa balance instead of an
     * expected exchange amount.
     */
    private val moneyExchangeExpectedAmount: String by lazy {
        intent.getStringExtra("INTENT_EXTRA_EXCHANGE_EXPECTED_AMOUNT") ?: ""
    }

    private val isUnionPayCard: Boolean by lazy {
        intent.getBooleanExtra("INTENT_EXTRA_MPM_ISUNIONPAY", false)
    }

    /**
     * When true, the UnionPay screen shows amount read-only and returnPaymentResult uses it
     * instead of the etPrice text.
     */
    private val isFixAmount: Boolean by lazy {
        intent.getBooleanExtra("INTENT_EXTRA_IS_FIX_AMOUNT", false)
    }

    /**
     * Empty when absent; an empty or unknown code takes the else branch of the non-fixed setup in
     * initUiUnion and leaves the tip/fee amount at 0.0 in returnPaymentResult.
     */
    private val tipFeeCode: String by lazy {
        intent.getStringExtra("INTENT_EXTRA_TIP_FEE_CODE") ?: ""
    }

    private val tipFee: String by lazy {
        intent.getStringExtra("INTENT_EXTRA_TIP_FEE") ?: ""
    }

    /**
     * Defaults to "0", so a fixed-amount screen with no amount extra parses to 0.0;
     * returnPaymentResult rejects 0.0 only when the amount is not fixed.
     */
    private val amount: String by lazy {
        intent.getStringExtra("INTENT_EXTRA_FIX_AMOUNT") ?: "0"
    }

    /**
     * Selects the UPI layout in onCreate and gates every TrackingPage call on this screen.
     */
    private val isUnionPay: Boolean by lazy {
        intent.getBooleanExtra("isUnionPay", false)
    }

    /**
     * When true, priceTextWatcher skips all limit checks and installment updates, onCreate keeps
     * the bank account row hidden, and submitPrice skips the cap and the QuataZa balance check.
     */
    private val isOverseasMoneyPay: Boolean by lazy {
        intent.getBooleanExtra("INTENT_EXTRA_MPM_ISOVERSEASMONEYPAY", false)
    }

    /**
     * Only decides which page code goes to TrackingPage.
     */
    private val isChangePrice: Boolean by lazy {
        intent.getBooleanExtra("isChangePrice", false)
    }

    private var quatazaAmount = "0"

    /**
     * True sends DefaultInstallment's value on submit, false sends the adapter's selection; only
     * showInstallmentDialog clears it.
     */
    private var useDefaultInstallment : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are read before any layout is inflated because isQuataZa and isCheck decide
        // which layout is used.
        super.onCreate(savedInstanceState)
        quatazaAmount = intent.getStringExtra("INTENT_EXTRA_PAYBOOCMONEY_AMT") ?: "0"
        isQuataZa = intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY", false)
        isCharge = intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY_CHARGE", false)
        isCheck = intent.getBooleanExtra("INTENT_EXTRA_PAYBOOCMONEY_CHECK", false)
        // Inflated on every path, even when another layout is shown, because initViews and
        // priceTextWatcher touch quatazaBinding.btnDone and the lateinit would throw otherwise.
        quatazaBinding = QuataZaBinding.inflate(layoutInflater)
        // QuataZa and check flows use the QuataZa layout; otherwise UnionPay uses the UPI layout
        // and everything else uses the plain MPM layout.
        if(isQuataZa || isCheck) {
            setContentView(quatazaBinding.root)

            quatazaBinding.layoutQuataZaMoney.apply {
                visibility = View.VISIBLE
            }

            val amount = moneyExchangeExpectedAmount
            // With no exchange estimate, the QuataZa balance is shown; otherwise the expected
            // amount is shown in the QR currency with its fraction digits.
            quatazaBinding.tvQuataZaMoneyAmount.text = if(amount.isEmpty()) {
                Utilities.addComma(quatazaAmount)
            } else {
                quatazaBinding.tvMpmInputPbMoneyExpected.visibility = View.VISIBLE
                quatazaBinding.tvMoneyExpectedCurrency.text = Utilities.currencySymbol(currency)
                Utilities.formatAmount(amount, currency.fractionDigits())
            }
            // Only the off icon is set here; with auto charge on, the drawable from the layout
            // stays.
            if(!isCharge) {
                quatazaBinding.ivAutoCharge.background = ContextCompat.getDrawable(this, R.drawable.ic_icon_auto_chrage_off)
            }
            if(!isCheck && !isOverseasMoneyPay) {
                // The account text is split on spaces, the first part going to the bank field and
                // the second to the number, e.g. "Bank 123-456" gives "Bank" and "123-456"; a null
                // account or text leaves the row hidden.
                PayBoocInfo.linkedAccountInfo()?.bankAccountText()?.split(" ")?.apply {
                    quatazaBinding.layoutAccount.apply {
                        visibility = View.VISIBLE
                    }
                    quatazaBinding.tvAccountBank.text = this[0]
                    quatazaBinding.tvAccountNumber.text = this[1]
                }
            }
            // initViews and initUiCommon look views up by id, so both must run after
            // setContentView has attached the layout.
            initViews()
            initUiCommon()
        } else {
            if (isUnionPay) {
                // Logs every extra of the launching Intent with its key.
                intent.extras?.let { bundle ->
                    bundle.keySet().forEach { e -> AppLogger.debug("DEFAULT", "onCreate isUnionPayCard $e : ${bundle.get(e)}") }
                }
                val unionPayBinding = UpiBinding.inflate(layoutInflater)
                setContentView(unionPayBinding.root)

                // initViews is not called on this path, so no price watcher or submitPrice is
                // attached; the UPI done button is wired in initUiUnion instead.
                initUiCommon()
                initUiUnion(unionPayBinding)
            } else {
                val binding = MpmBinding.inflate(layoutInflater)
                setContentView(binding.root)
                initViews()
                initUiCommon()
            }
        }
    }

    /**
     * Fills the header common to all three layouts, so each layout must contain ib_close, tv_store
     * and tv_currency.
     */
    private fun initUiCommon() {

        supportActionBar?.hide()

        // Closing always returns RESULT_CANCELED with no data Intent.
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            if(isUnionPay) {
                TrackingPage.click {
                    clickName(getString(R.string.close))
                    pageCode(if (isChangePrice) PAGE_CODE_CHANGE_PRICE else PAGE_CODE_DEFAULT)
                }
            }
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        findViewById<TextView>(R.id.tv_store).apply {
            // A null or empty store name shows as blank text.
            text = if(storeName.isNullOrEmpty()) "" else storeName
        }

        findViewById<TextView>(R.id.tv_currency).apply {
            text = Utilities.currencySymbol(currency)
        }
    }

    /**
     * Sets up the UnionPay screen in one of two modes: an editable price field when the amount is
     * not fixed, or the read-only amount when it is. In both, tipFeeCode decides whether a tip
     * field or a fee description is shown.
     */
    private fun initUiUnion(unionPayBinding: UpiBinding) {
        if(isUnionPay) {
            TrackingPage.page {
                pageCode(if (isChangePrice) PAGE_CODE_CHANGE_PRICE else PAGE_CODE_DEFAULT)
            }
        }
        AppLogger.debug("DEFAULT", currency.toString())

        if(!isFixAmount) {
            unionPayBinding.layoutPriceInput.apply {
                visibility = View.VISIBLE
            }
            unionPayBinding.layoutFixAmount.apply {
                visibility = View.GONE
            }
            // The UnionPay price field gets the full maxPriceDigits, unlike the MPM field set up
            // in initViews.
            unionPayBinding.etPrice.setInputLimit(maxPriceDigits, currency.fractionDigits())
            unionPayBinding.tvPriceCurrency.text = Utilities.currencySymbol(currency)
            when (tipFeeCode) {
                "01" -> {
                    AppLogger.debug("DEFAULT", "고정형 QR / 팁 ")

                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.VISIBLE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.qrpay_price_input_tip)
                    }
                    unionPayBinding.tvTipCurrency.text = Utilities.currencySymbol(currency)
                    unionPayBinding.etTip.setInputLimit(maxPriceDigits, currency.fractionDigits())
                }
                "02" -> {
                    AppLogger.debug("DEFAULT", "고정형 QR / 고정 수수료 ")
                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.GONE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        // The fixed-fee text is filled with the fee formatted to the currency's
                        // decimal places and the currency symbol.
                        text = String.format(getString(R.string.qrpay_price_input_fee_fix), Utilities.formatAmount(tipFee, currency.fractionDigits()), Utilities.currencySymbol(currency))
                    }
                }
                "03" -> {
                    AppLogger.debug("DEFAULT", "고정형 QR / 퍼센트 수수료 ")
                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.GONE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        // The percentage is shown as given in the extra; the fee amount itself is
                        // only computed in returnPaymentResult.
                        text = String.format(getString(R.string.qrpay_price_input_fee_percent), tipFee)
                    }
                }
                else -> {
                    AppLogger.debug("DEFAULT", "고정형 QR / 팁 x, 수수료 x ")
                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.GONE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.GONE
                    }
                }
            }
        } else {
            unionPayBinding.layoutPriceInput.apply {
                visibility = View.GONE
            }
            unionPayBinding.layoutFixAmount.apply {
                visibility = View.VISIBLE
            }
            unionPayBinding.tvFixAmount.text = Utilities.formatAmount(amount, currency.fractionDigits())
            unionPayBinding.tvFixAmountCurrency.text = Utilities.currencySymbol(currency)
            // This when has no else branch, so in fixed mode an unknown code leaves the tip and
            // fee views as the layout defines them.
            when (tipFeeCode) {
                "01" -> {
                    AppLogger.debug("DEFAULT", "변동형 QR / 팁 ")

                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.VISIBLE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.qrpay_price_input_tip)
                    }
                    unionPayBinding.tvTipCurrency.text = Utilities.currencySymbol(currency)
                    unionPayBinding.etTip.setInputLimit(maxPriceDigits, currency.fractionDigits())
                }
                "02" -> {
                    AppLogger.debug("DEFAULT", "변동형 QR / 고정 수수료 ")
                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.GONE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        text = String.format(getString(R.string.qrpay_price_input_fee_fix), Utilities.formatAmount(tipFee, currency.fractionDigits()), currency)
                    }
                }
                "03" -> {
                    AppLogger.debug("DEFAULT", "변동형 QR / 퍼센트 수수료 ")
                    unionPayBinding.layoutTipInput.apply {
                        visibility = View.GONE
                    }
                    unionPayBinding.tvTipFeeTitle.apply {
                        visibility = View.VISIBLE
                        text = String.format(getString(R.string.qrpay_price_input_fee_percent), tipFee)
                    }
                }
            }
        }

        // This screen never opens the installment dialog, because btn_installment is only wired in
        // initViews, so the flag stays true and the default installment is always sent.
        resetInstallment()
        // Done on the UPI layout goes to returnPaymentResult, not submitPrice.
        unionPayBinding.btnDone.setOnClickListener {
            if(isUnionPay) {
                TrackingPage.click {
                    clickName(getString(R.string.inputDataDone))
                    pageCode(if (isChangePrice) PAGE_CODE_CHANGE_PRICE else PAGE_CODE_DEFAULT)
                }
            }
            returnPaymentResult(unionPayBinding)
        }
    }

    /**
     * Wires the price field and buttons of the QuataZa and MPM layouts; the done button and the
     * IME done or next action both lead to submitPrice.
     */
    private fun initViews() {
        findViewById<Button>(R.id.btn_done).setOnClickListener { submitPrice() }
        findViewById<EditText>(R.id.et_price)?.addTextChangedListener(priceTextWatcher)
        // Returning true marks done and next as handled; other actions fall through to the default
        // behavior.
        findViewById<EditText>(R.id.et_price)?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    submitPrice()
                    true
                }
                else -> false
            }
        }

        if(currency.code() == "MYR") {
            findViewById<EditText>(R.id.et_price)?.setPadding(DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(70), 0)
        } else {
            findViewById<EditText>(R.id.et_price)?.setPadding(DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(55), 0)
        }

        // Integer digits allowed: 5 for MYR, otherwise 11 - 2 = 9; the fraction digits follow the
        // currency.
        val maxIntegerLength = if (currency.code() == "MYR") 5 else maxPriceDigits - 2
        findViewById<PriceEditText>(R.id.et_price).setInputLimit(maxIntegerLength, currency.fractionDigits())
        // Lump sum restyles the buttons and restores the default installment; installment restyles
        // them and opens the dialog.
        findViewById<Button>(R.id.btn_lump_sum_payment).setOnClickListener { selectPaymentMethod(it); resetInstallment() }
        findViewById<Button>(R.id.btn_installment).setOnClickListener { selectPaymentMethod(it); showInstallmentDialog() }
        findViewById<PriceEditText>(R.id.et_price)?.requestFocus()

        // The QuataZa binding's done button starts disabled; priceTextWatcher enables btn_done
        // once the field has text.
        quatazaBinding.btnDone.apply {
            isEnabled = false
        }
    }

    /**
     * Validates the price after each edit of et_price. Empty text shows the hint and disables
     * done; non-empty text hides the hint, enables btn_done and, unless overseas money pay, runs
     * the checks in order: cap, then balance, then a style reset.
     */
    private val priceTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.isEmpty()) {
                quatazaBinding.btnDone.apply {
                    isEnabled = false
                }
                findViewById<TextView>(R.id.tv_price_hint).visibility = View.VISIBLE
            } else {
                findViewById<Button>(R.id.btn_done).apply {
                    isEnabled = true
                }
                findViewById<TextView>(R.id.tv_price_hint).visibility = View.INVISIBLE
                if (!isOverseasMoneyPay) {
                    // Detach while validating so that changes made here do not re-trigger the watcher
                    val removeListener = this
                    findViewById<PriceEditText>(R.id.et_price).removeTextChangedListener(removeListener)
                    // formatAmount is only used to test for a leading zero; the field text is not
                    // rewritten here.
                    val formatAmount = Utilities.addComma(s.toString().replace(",", ""))
                    // Commas are stripped before parsing, e.g. "2,000,001" becomes 2000001.0,
                    // which is over the cap.
                    val formatPriceInput = s.toString().replace(",", "").toDouble()
                    // Checked first, so a price over 2,000,000 shows the cap message even if it
                    // also exceeds the balance.
                    if ((!isOverseasMoneyPay || isQuataZa || isCheck) && !isOverseasMoneyPay && formatPriceInput > 2000000) {
                        findViewById<PriceEditText>(R.id.et_price)
                            .setBackgroundResource(R.drawable.poc_edit_text_design_fail)
                        findViewById<TextView>(R.id.tv_price_error).apply {
                            text = getString(R.string.qrpay_mny_price_input_over_200_error)
                            visibility = View.VISIBLE
                        }
                        findViewById<Button>(R.id.btn_done).apply {
                            isEnabled = false
                        }
                    }
                    else if((isQuataZa || isCheck) && !isOverseasMoneyPay && !isCharge && formatPriceInput > quatazaAmount.toDouble()) {
                        findViewById<PriceEditText>(R.id.et_price)
                            .setBackgroundResource(R.drawable.poc_edit_text_design_fail)
                        findViewById<TextView>(R.id.tv_price_error).apply {
                            text = getString(R.string.qr_pay_pb_check_money_amt_alert_msg)
                            visibility = View.VISIBLE
                        }
                        quatazaBinding.btnDone.apply {
                            isEnabled = false
                        }
                    }
                    else if (!formatAmount.startsWith("0")) {
                        findViewById<PriceEditText>(R.id.et_price)
                            .setBackgroundResource(R.drawable.poc_edit_text_design)
                        findViewById<TextView>(R.id.tv_price_error).apply {
                            text = getString(R.string.qrpay_price_input_error)
                            visibility = View.GONE
                        }
                    }
                    // Reattached after the checks so that the next edit is validated again.
                    findViewById<PriceEditText>(R.id.et_price).addTextChangedListener(this)
                    updateInstallmentVisibility()
                }
            }
        }
    }

    /**
     * Only the plain MPM layout is affected; QuataZa and check flows never change the installment
     * group. For example, "49,999" hides the group and restores the default installment, while
     * "50,000" shows it.
     */
    private fun updateInstallmentVisibility() {
        val inputPrice = findViewById<PriceEditText>(R.id.et_price).text.toString()
        // Empty text leaves the installment views as they are.
        if (inputPrice.isEmpty()) { return }
        // QuataZa and check flows return here without touching the installment views.
        if(!isQuataZa && !isCheck)
            if (inputPrice.replace(",", "").toDouble() >= 50000.0) {
                findViewById<View>(R.id.group_installment).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.group_installment).visibility = View.GONE
                findViewById<View>(R.id.tv_installment).visibility = View.GONE
                // Dropping below the threshold also drops a dialog choice from the result, since
                // submit then sends the default installment.
                resetInstallment()
            }
    }

    /**
     * Only resets the flag; the adapter's selection and the tv_installment text are kept, so
     * reopening the dialog shows the earlier choice again.
     */
    private fun resetInstallment() {
        useDefaultInstallment = true
    }

    /**
     * Styles the chosen button as active and the other as disabled; lump sum also hides the
     * installment text. Any other view id leaves both buttons unchanged.
     */
    private fun selectPaymentMethod(view: View) {
        when (view.id) {
            R.id.btn_installment -> {
                findViewById<Button>(R.id.btn_installment).apply {
                    setBackgroundResource(R.drawable.poc_button_design_white_corner_25)
                    setTextColor(ContextCompat.getColor(this@QrMpmPriceInputActivity, R.color.poc_button_design_white))
                }
                findViewById<Button>(R.id.btn_lump_sum_payment).apply {
                    setBackgroundResource(R.drawable.poc_button_design_disable_corners_25)
                    setTextColor(ContextCompat.getColor(this@QrMpmPriceInputActivity, R.color.gray_bd))
                }
            }

            R.id.btn_lump_sum_payment -> {
                findViewById<Button>(R.id.btn_installment).apply {
                    setBackgroundResource(R.drawable.poc_button_design_disable_corners_25)
                    setTextColor(ContextCompat.getColor(this@QrMpmPriceInputActivity, R.color.gray_bd))
                }
                findViewById<Button>(R.id.btn_lump_sum_payment).apply {
                    setBackgroundResource(R.drawable.poc_button_design_white_corner_25)
                    setTextColor(ContextCompat.getColor(this@QrMpmPriceInputActivity, R.color.poc_button_design_white))
                }
                findViewById<TextView>(R.id.tv_installment).visibility = View.GONE
            }
        }
    }

    /**
     * Clears the default flag before the dialog opens. From here on, submit sends the adapter's
     * selection, which may be empty. Closing the dialog with nothing chosen restyles the
     * buttons through the dismiss listener and calls resetInstallment.
     */
    private fun showInstallmentDialog() {
        useDefaultInstallment = false
        // A choice kept from an earlier opening is shown again before the dialog appears.
        val selectedText = selectInstallmentAdapter.selectedInstallment()

        if (selectedText.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_installment).text = String.format(
                getString(R.string.qr_pay_mpm_price_installment_format),
                selectedText
            )
            findViewById<TextView>(R.id.tv_installment).visibility = View.VISIBLE
        }
        selectInstallmentDialog.show()
    }

    /**
     * The select listener stores the value in the adapter and shows it in tv_installment; the
     * dismiss listener switches back to lump sum when nothing is stored.
     */
    private fun initSelectInstallmentDialog(): InstallmentDialog {
        return InstallmentDialog(
            this,
            R.layout.dialog_select_installment,
            selectInstallmentAdapter,
            null
        ).apply {
            setOnDismissListener {
                if (selectInstallmentAdapter.selectedInstallment().isEmpty()) {
                    selectPaymentMethod(this@QrMpmPriceInputActivity.findViewById<Button>(R.id.btn_lump_sum_payment))
                    resetInstallment()
                }
            }
            setOnSelectListener(object : InstallmentSelectListener {
                override fun onSelected(value: String?) {
                    this@QrMpmPriceInputActivity.findViewById<TextView>(R.id.tv_installment).text =
                        String.format(getString(R.string.qr_pay_mpm_price_installment_format), value)
                    this@QrMpmPriceInputActivity.findViewById<TextView>(R.id.tv_installment).visibility = View.VISIBLE

                    // A null value is stored as an empty string, which the dismiss listener treats
                    // as no choice.
                    selectInstallmentAdapter.setSelectedInstallment(value ?: "")
                }
            })
        }
    }


    /**
     * Runs its checks in order and stops at the first failure with an error shown and the screen
     * left open: empty or non-positive price, check-mode balance, auto charge cap, QuataZa
     * balance. Only when all pass does it return RESULT_OK and finish.
     */
    private fun submitPrice() {
        var inputPrice = findViewById<PriceEditText>(R.id.et_price).text.toString().replace(",", "")

        // A trailing dot is dropped, e.g. "1500." becomes "1500"; replace removes every dot in the
        // string, not only the last one.
        if (inputPrice.endsWith(".")) {
            inputPrice = inputPrice.replace(".", "")
        }

        if (inputPrice.isEmpty() || inputPrice.toDouble() <= 0) {
            findViewById<PriceEditText>(R.id.et_price).setBackgroundResource(R.drawable.poc_edit_text_design_fail)
            findViewById<TextView>(R.id.tv_price_error).apply {
                text = getString(R.string.qrpay_price_input_error)
                visibility = View.VISIBLE
            }
            return
        }
        // Check-mode payments without auto charge may not exceed the QuataZa balance. With the
        // default balance "0", any positive price fails.
        if(isCheck && !isCharge && inputPrice.toDouble() > quatazaAmount.toDouble()) {
            findViewById<PriceEditText>(R.id.et_price).setBackgroundResource(R.drawable.poc_edit_text_design_fail)
            findViewById<TextView>(R.id.tv_price_error).apply {
                text = getString(R.string.qr_pay_pb_check_money_amt_alert_msg)
                visibility = View.VISIBLE
            }
            return
        }
        val formatPriceInput = inputPrice.toDouble()

        // Here the 2,000,000 cap applies only with auto charge on; without it the balance checks
        // above and below bound the price.
        if ((isQuataZa || isCheck) && !isOverseasMoneyPay && isCharge && formatPriceInput > 2000000) {
            findViewById<PriceEditText>(R.id.et_price).setBackgroundResource(R.drawable.poc_edit_text_design_fail)
            findViewById<TextView>(R.id.tv_price_error).apply {
                text = getString(R.string.qrpay_mny_price_input_over_200_error)
                visibility = View.VISIBLE
            }
            return
        }

        // Same balance rule as for check mode, but for QuataZa money, with its own message.
        if ((isQuataZa && !isOverseasMoneyPay && !isCharge) && inputPrice.toDouble() > quatazaAmount.toDouble()) {
            findViewById<PriceEditText>(R.id.et_price).setBackgroundResource(R.drawable.poc_edit_text_design_fail)

            findViewById<TextView>(R.id.tv_price_error).apply {
                text = getString(R.string.qr_pay_pb_money_amt_msg)
                visibility = View.VISIBLE
            }

            return
        }

        val resultIntent = Intent().apply {
            // The price is sent as the comma-free string, e.g. "12,000" becomes "12000".
            putExtra("INTENT_EXTRA_PRICE", inputPrice)
            if(useDefaultInstallment) {
                putExtra("INTENT_EXTRA_INSTALLMENT", DefaultInstallment(this@QrMpmPriceInputActivity).installment())
            }
            else
                putExtra("INTENT_EXTRA_INSTALLMENT", selectInstallmentAdapter.selectedInstallment())
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Builds the UnionPay result: the price from amount or etPrice, plus a tip or fee amount
     * chosen by tipFeeCode, each scaled to the currency's fraction digits.
     */
    private fun returnPaymentResult(
        binding: UpiBinding
    ) {
        // Fixed mode takes amount as given; blank input becomes 0.0, which the next check rejects.
        val price = if(isFixAmount) {
            amount.toDouble()
        } else {
            if(binding.etPrice.text.isNullOrBlank()) {
                0.0
            }else {
                binding.etPrice.text.toString().replace(",", "").toDouble()
            }
        }
        // Only non-fixed mode rejects 0.0; a fixed amount of "0" passes on to the result.
        if (!isFixAmount && price == 0.0) {
            binding.etPrice.setBackgroundResource(R.drawable.poc_edit_text_design_fail)
            binding.tvPriceError.apply {
                text = getString(R.string.qrpay_price_input_error)
                visibility = View.VISIBLE
            }
            return
        }
        // "01": tip entered by the user, "02": fixed fee, "03": fee as a percentage of the price
        var tipFeeAmount = 0.0
        when (tipFeeCode) {
            "01" -> {
                // A blank tip field leaves the tip at 0.0.
                if(!binding.etTip.text.isNullOrBlank()) {
                    tipFeeAmount = binding.etTip.text.toString().replace(",", "").toDouble()
                }
            }
            "02" -> {
                tipFeeAmount = tipFee.toDouble()
            }
            "03" -> {
                // E.g. price 20000 and tipFee "10": feePercent is 0.1, the product is 2000,
                // rounded half-up to the currency's fraction digits, giving 2000 with zero digits.
                val feePercent = tipFee.toDouble().div(100)
                tipFeeAmount = BigDecimal(price).multiply(BigDecimal(feePercent)).setScale(currency.fractionDigits(), BigDecimal.ROUND_HALF_UP).toDouble()
                AppLogger.debug("DEFAULT", "_FEE_PERCENT price : $price , feePercent : ${currency.fractionDigits()} , tipFeeAmount : $tipFeeAmount")
            }
        }
        val resultIntent = Intent().apply {
            // Both amounts reach scaleAmount as strings from Double.toString, e.g. 20000.0 becomes
            // "20000.0" before scaling.
            putExtra("INTENT_EXTRA_PRICE", Utilities.scaleAmount(currency.fractionDigits(), price.toString()))
            // The tip/fee code is passed back as received, so the caller can tell a tip from a
            // fee.
            putExtra("INTENT_EXTRA_TIP_FEE_CODE", tipFeeCode)
            putExtra("INTENT_EXTRA_TIP_FEE_AMOUNT", Utilities.scaleAmount(currency.fractionDigits(), tipFeeAmount.toString()))
            if (useDefaultInstallment) {
                putExtra("INTENT_EXTRA_INSTALLMENT", DefaultInstallment(this@QrMpmPriceInputActivity).installment())
            } else {
                putExtra("INTENT_EXTRA_INSTALLMENT", selectInstallmentAdapter.selectedInstallment())
            }

        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    }
