package kvp.jjy.MispAndroid320.poc.qrcode.qrpayment.mpm

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 금액 입력칸: 정수 자릿수와 소수 자릿수를 제한하고 정수 부분에 천 단위 쉼표를 넣는다.
 */
class PriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var maxIntegerDigits = 9
    private var fractionDigits = 0
    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val formatted = format(s.toString())
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
            }
        })
    }

    /** 정수 maxIntegerDigits 자리, 소수 fractionDigits 자리까지 받는다(0 이면 소수점 없음). */
    fun setInputLimit(maxIntegerDigits: Int, fractionDigits: Int) {
        this.maxIntegerDigits = maxIntegerDigits
        this.fractionDigits = fractionDigits
        inputType = InputType.TYPE_CLASS_NUMBER or (if (fractionDigits > 0) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0)
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val next = (dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)).replace(",", "")
            if (accepts(next)) null else ""
        })
    }

    private fun accepts(text: String): Boolean {
        val parts = text.split(".")
        if (parts.size > 2 || (parts.size == 2 && fractionDigits == 0)) return false
        if (!parts[0].all { it.isDigit() } || parts[0].length > maxIntegerDigits) return false
        return parts.size == 1 || (parts[1].all { it.isDigit() } && parts[1].length <= fractionDigits)
    }

    private fun format(text: String): String {
        val plain = text.replace(",", "")
        if (plain.isEmpty()) return ""
        val dot = plain.indexOf('.')
        val integer = if (dot < 0) plain else plain.substring(0, dot)
        val grouped = integer.reversed().chunked(3).joinToString(",").reversed()
        return if (dot < 0) grouped else grouped + plain.substring(dot)
    }
}
