package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a home list (banners, history) the home bindings observe. A value set off the main
 * thread is posted to it.
 */
public class BannerListLiveData<T> extends MutableLiveData<T> {

    public BannerListLiveData() {
        super();
    }

    public BannerListLiveData(T value) {
        super(value);
    }

    /** Sets the value on the main thread, posts it from any other thread. */
    public void update(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
