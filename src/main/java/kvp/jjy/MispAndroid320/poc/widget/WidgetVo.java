package kvp.jjy.MispAndroid320.poc.widget;

/**
 * 홈 화면 위젯의 상태: 눌린 버튼(startType), 위젯에서 앱을 열었는지, 위젯 카드가 보이는지.
 */
public class WidgetVo {
    private static final WidgetVo instance = new WidgetVo();

    private String startType = "";
    private boolean startFromWidget;
    private boolean shown;

    public static WidgetVo getInstance() {
        return instance;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType == null ? "" : startType;
    }

    public boolean isStartFromWidget() {
        return startFromWidget;
    }

    public void setStartFromWidget(boolean startFromWidget) {
        this.startFromWidget = startFromWidget;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
