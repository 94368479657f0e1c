package app.ObviVik;

public interface StringCallback {
    void onResult(String value);
}
