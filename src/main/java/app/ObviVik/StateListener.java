package app.ObviVik;

public interface StateListener {
    void onSelected(int state);
}
