package mvvm.poc.custom.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Radio button that works without a RadioGroup: checking it unchecks the other
 * CustomRadioButtons of the same parent.
 */
class CustomRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        val group = parent as? android.view.ViewGroup ?: return
        if (checked) {
            for (i in 0 until group.childCount) {
                val sibling = group.getChildAt(i)
                if (sibling !== this && sibling is CustomRadioButton && sibling.isChecked) {
                    sibling.isChecked = false
                }
            }
        }
    }
}
