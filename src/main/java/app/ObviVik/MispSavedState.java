/*
 * Keeps a view's PanelState across state save and restore: writeToParcel writes the superclass
 * state then the mode name, and the Parcel constructor reads them back in that same order.
 */
package app.ObviVik;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class MispSavedState extends View.BaseSavedState {
  public static final Parcelable.Creator<MispSavedState> CREATOR = new ParcelCreator();
  
  public MispSavedState(Parcelable paramParcelable) {
    super(paramParcelable);
  }
  
  private MispSavedState(Parcel paramParcel) {
    super(paramParcel);
    try {
      // A name matching no PanelState constant falls back to DEFAULT instead of failing the
      // restore.
      this.mode = Enum.<PanelState>valueOf(PanelState.class, paramParcel.readString());
    } catch (IllegalArgumentException illegalArgumentException) {
      this.mode = PanelState.DEFAULT;
    } 
  }
  
  public PanelState mode;
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    super.writeToParcel(paramParcel, paramInt);
    // mode must be set before saving, since its string form is written here.
    paramParcel.writeString(this.mode.toString());
  }
  
  public MispSavedState(Parcel paramParcel, ParcelAccess paramParcelAccess) {
    this(paramParcel);
  }
}
