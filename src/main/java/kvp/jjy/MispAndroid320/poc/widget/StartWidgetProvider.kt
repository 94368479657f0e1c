package kvp.jjy.MispAndroid320.poc.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import kvp.jjy.MispAndroid320.R

/**
 * 홈 화면 위젯. 버튼을 누르면 그 메뉴(startType)를 WidgetVo 에 남기고 앱을 연다;
 * 홈 화면이 StartWidget.startWidget 으로 그 메뉴나 QR/CPM 결제를 연다.
 */
class StartWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.widget_start)
        BUTTONS.forEachIndexed { index, (viewId, startType) ->
            val intent = Intent(context, StartWidgetProvider::class.java)
                .setAction(ACTION_START)
                .putExtra(EXTRA_START_TYPE, startType)
            views.setOnClickPendingIntent(
                viewId,
                PendingIntent.getBroadcast(context, index, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (ACTION_START != intent.action) return
        WidgetVo.getInstance().startType = intent.getStringExtra(EXTRA_START_TYPE) ?: ""
        WidgetVo.getInstance().setStartFromWidget(true)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(launch)
    }

    companion object {
        const val ACTION_START = "kvp.jjy.MispAndroid320.poc.widget.ACTION_START"
        const val EXTRA_START_TYPE = "startType"

        private val BUTTONS = listOf(
            R.id.btn_widget_history to "TYPE_HISTORY",
            R.id.btn_widget_daily_check to "TYPE_DAILY_CHECK",
            R.id.btn_widget_card_receipt to "TYPE_CARD_RECEIPT",
            R.id.btn_widget_shopping to "TYPE_SHOPPING_ACCUMULATE",
            R.id.btn_widget_money to "TYPE_MONEY",
            R.id.btn_widget_qr to "TYPE_QR_PAYMENT"
        )
    }
}
