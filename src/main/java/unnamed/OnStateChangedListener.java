package unnamed;

/**
 * 처리 단계(상태)가 바뀌었음을 화면에 알린다.
 */
public interface OnStateChangedListener {
    void onStateChanged(int state, int taskId);
}
