package unnamed

import android.view.View
import mvvm.poc.payment.overseasMoneyPayment.OverseasMoneyPaymentOfflineActivity

/**
 * 카드 툴팁: 잠시 보였다가 사라지고, 누르면 바로 닫힌다.
 */
class TooltipAnimator(activity: OverseasMoneyPaymentOfflineActivity) {
    init {
        val tooltip = activity.binding.tooltipImage
        tooltip.setOnClickListener { it.visibility = View.GONE }
        tooltip.animate().alpha(0f).setStartDelay(SHOW_MILLIS).setDuration(300L)
            .withEndAction { tooltip.visibility = View.GONE; tooltip.alpha = 1f }
            .start()
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}
