package app.ObviVik;

import android.os.Parcel;
import android.os.Parcelable;

import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

public final class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {
    @Override
    public SlidingMenu.SavedState createFromParcel(Parcel in) {
      return new SlidingMenu.SavedState(in, null);
    }

    @Override
    public SlidingMenu.SavedState[] newArray(int size) {
      return new SlidingMenu.SavedState[size];
    }
}
