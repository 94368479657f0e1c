package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {

    public final CardDetailFragment owner;

    public ConsumeTouchListener(CardDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 터치 이벤트 소비 (true 반환)
        return true;
    }
}
