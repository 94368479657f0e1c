package app.ObviVik;

public interface IntCallback {
    void onSelected(int button);
}
