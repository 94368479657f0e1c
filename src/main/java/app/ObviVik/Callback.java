package app.ObviVik;

public interface Callback {
    void onDone();
}
