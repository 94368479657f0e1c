package kvp.jjy.MispAndroid320.poc.widget

/**
 * 홈 화면 위젯의 상태: 눌린 버튼(startType), 위젯에서 앱을 열었는지, 위젯 카드가 보이는지.
 */
class WidgetVo private constructor() {
    var startType: String = ""
    var isShown: Boolean = false
    private var startFromWidget = false

    fun isStartFromWidget(): Boolean = startFromWidget

    fun setStartFromWidget(startFromWidget: Boolean) {
        this.startFromWidget = startFromWidget
    }

    companion object {
        private val instance = WidgetVo()

        @JvmStatic
        fun getInstance(): WidgetVo = instance
    }
}
