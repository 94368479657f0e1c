/*
 * Connects the bottom sheet's views to this binding and routes taps on its five buttons to the
 * handler held in mView. A static table maps view ids to slots of the 30-element array that
 * mapBindings fills, and the constructor hands those slots to the superclass by position. The
 * constructor also creates one listener per button, each carrying a source number, and then calls
 * invalidateAll. mDirtyFlags, guarded by synchronized(this), records pending work; executeBindings
 * drains it and attaches the listeners when bit 0x2 is set. A tap then reaches
 * _internalCallbackOnClick, which switches on the source number and calls the matching handler
 * method only when a handler is set.
 */
package mvvm.poc.bottomsheet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kvp.jjy.ObviVik.R;

import mvvm.poc.main.bottomsheet.BottomSheetKbIspLayer.MenuBtn;

import unnamed.ClickCallbackHandler;
import unnamed.BindingClickListener;
import unnamed.BottomSheetKbIspHandler;

public class BottomSheetKbIspBindingImpl extends BottomSheetKbIspBinding implements ClickCallbackHandler {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sIncludes = null;
      // Only slots 6 to 29 are looked up by id. The constructor reads slot 0 as the root layout
      // and slots 1 to 5 as the five buttons, which are the views whose tags it clears.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_top_logo, 6);
      sViewsWithIds.put(R.id.v_top_bar, 7);
      sViewsWithIds.put(R.id.tv_top_name, 8);
      sViewsWithIds.put(R.id.ll_loading, 9);
      sViewsWithIds.put(R.id.fl_center, 10);
      sViewsWithIds.put(R.id.ll_card_info, 11);
      sViewsWithIds.put(R.id.vp_card_list, 12);
      sViewsWithIds.put(R.id.tv_counter, 13);
      sViewsWithIds.put(R.id.tv_card_no, 14);
      sViewsWithIds.put(R.id.tv_name, 15);
      sViewsWithIds.put(R.id.tv_card_name, 16);
      sViewsWithIds.put(R.id.tv_add_card_desc, 17);
      sViewsWithIds.put(R.id.tv_isp_select, 18);
      sViewsWithIds.put(R.id.ll_bottom_menu, 19);
      sViewsWithIds.put(R.id.ll_desc_1, 20);
      sViewsWithIds.put(R.id.v_dot_1, 21);
      sViewsWithIds.put(R.id.tv_desc_1, 22);
      sViewsWithIds.put(R.id.ll_desc_2, 23);
      sViewsWithIds.put(R.id.v_dot_2, 24);
      sViewsWithIds.put(R.id.tv_desc_2, 25);
      sViewsWithIds.put(R.id.ll_desc_3, 26);
      sViewsWithIds.put(R.id.v_dot_3, 27);
      sViewsWithIds.put(R.id.tv_desc_3, 28);
      sViewsWithIds.put(R.id.g_contents, 29);
  }
  /**
   * Each listener is created once and carries a source number: mCallback5 is 1 (action),
   * mCallback1 is 2 (manage), mCallback2 is 3 (alarm), mCallback3 is 4 (cs menu) and mCallback4 is
   * 5 (service). The field suffix is not the source number.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  // 0x1: view variable changed, 0x2: click listeners need to be bound
  private long mDirtyFlags = -1L;

  public BottomSheetKbIspBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 30 is the slot count and must cover the highest index in sViewsWithIds, which is 29.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private BottomSheetKbIspBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 reports no observable local fields, which is why onFieldChange has nothing to
      // handle. Each slot index must line up with the superclass parameter at the same position;
      // for example, slot 4 becomes csMenuButton and slot 1 becomes actionButton.
      super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
      // The tags on the root and the five buttons are cleared once the views are mapped, and
      // setRootTag records this binding on the root so it can be found from that view later.
      this.actionButton.setTag(null);
      this.manageButton.setTag(null);
      this.alarmButton.setTag(null);
      this.csMenuButton.setTag(null);
      this.serviceButton.setTag(null);
      this.rootLayout.setTag(null);
      setRootTag(root);
      // listeners
      mCallback4 = new unnamed.BindingClickListener(this, 5);
      mCallback2 = new unnamed.BindingClickListener(this, 3);
      mCallback5 = new unnamed.BindingClickListener(this, 1);
      mCallback3 = new unnamed.BindingClickListener(this, 4);
      mCallback1 = new unnamed.BindingClickListener(this, 2);
      // Requesting the first rebind here is what attaches the listeners; without it, the buttons
      // would stay unbound until something else marked the binding dirty.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // This assignment replaces the initial -1 instead of OR-ing into it, leaving only
              // the listener bit set, so the first executeBindings attaches the listeners.
              mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // The id 64 is the same one setView passes to notifyPropertyChanged. Any other id returns
    // false so the caller knows this layout does not declare that variable, and a value of the
    // wrong type fails the cast.
    if (64 == variableId) {
      setView((unnamed.BottomSheetKbIspHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable unnamed.BottomSheetKbIspHandler View) {
    this.mView = View;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    // Schedules executeBindings instead of running it now, so repeated setView calls made before
    // it runs share one pass.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with no observable local fields, there is nothing whose change could require a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so flags set while binding runs are kept
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    unnamed.BottomSheetKbIspHandler view = mView;
    // Only the listener bit triggers work here. The listeners read mView at tap time, so a new
    // handler set through setView takes effect without reattaching them.
    if ((dirtyFlags & 0x2L) != 0) {

      this.actionButton.setOnClickListener(mCallback5);
      this.manageButton.setOnClickListener(mCallback1);
      this.alarmButton.setOnClickListener(mCallback2);
      this.csMenuButton.setOnClickListener(mCallback3);
      this.serviceButton.setOnClickListener(mCallback4);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        unnamed.BottomSheetKbIspHandler view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        // A tap before setView, or after the handler is set to null, is ignored rather than
        // throwing.
        if (viewJavaLangObjectNull) {


          // Source 1 belongs to actionButton, which calls its handler method with no arguments,
          // unlike the menu buttons.
          view.onActionClick();
        }
        break;
      }
      case 2: {
        unnamed.BottomSheetKbIspHandler view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            // The menu buttons pass the tapped view together with a MenuBtn constant naming which
            // button it was, so one handler method serves sources 2 to 5.
            view.onMenuClick(callbackArg_0, MenuBtn.MANAGE);
        }
        break;
      }
      case 3: {
        unnamed.BottomSheetKbIspHandler view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onMenuClick(callbackArg_0, MenuBtn.ALARM);
        }
        break;
      }
      case 4: {
        unnamed.BottomSheetKbIspHandler view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onMenuClick(callbackArg_0, MenuBtn.CSMENU);
        }
        break;
      }
      case 5: {
        unnamed.BottomSheetKbIspHandler view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.onMenuClick(callbackArg_0, MenuBtn.SERVICE);
        }
        break;
      }
    }
  }
}
