/*
 * Implements the money bank binding. It finds the layout's views once, records which inputs
 * changed as bits in a long, and on each rebind turns the HomeViewModel's quatazaMoneyStCd
 * LiveData value and showAmount into view state. Setters and the LiveData listener only set bits
 * and schedule a rebind. executeBindings takes and clears the bits under the lock and recomputes
 * only the outputs whose inputs changed. setView and setViewModel store their values without
 * marking a bit, and executeBindings never reads them.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import kvp.jjy.ObviVik.R;

import unnamed.AppConfig;
import unnamed.BindingAdapters;
import unnamed.HomeViewModel;
import unnamed.MainViewModel;

/**
 * Derives the status text, the status style and the visibility of noticeText and mboundView3 from
 * quatazaMoneyStCd and showAmount. Dirty bits: 0x1 is the LiveData value, 0x2 showAmount, 0x10 the
 * HomeViewModel and 0x20 a full invalidate. Higher bits are only set inside one pass.
 */
public class MainHomeMoneyBankBindingImpl extends MainHomeMoneyBankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indices 4 to 7 belong to views that have an id but no expression. mapBindings finds indices
    // 0 to 3 through the binding tags in the layout instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_money_bank, 4);
    sViewsWithIds.put(R.id.tv_money_bank, 5);
    sViewsWithIds.put(R.id.b_message, 6);
    sViewsWithIds.put(R.id.iv_icon, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView3;

  // dirty flag
  private  long mProcessedDirtyFlags = -1L;

  public MainHomeMoneyBankBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the size of the view array and covers indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MainHomeMoneyBankBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 observes the quatazaMoneyStCd LiveData.
    super(bindingComponent, root, 1
        , (Button) bindings[6]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // The binding tags are only needed while mapBindings runs, so they are cleared once the views
    // are held in fields.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.noticeText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit, so the first pass computes every output even before any
    // variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns instead of OR-ing, because 0x20 on its own already passes both masks that
            // executeBindings tests, 0x33 and 0x31.
            mProcessedDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mProcessedDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids must match those given to notifyPropertyChanged, which are 61 for showAmount and
    // 34 for the HomeViewModel. An unknown id sets nothing and returns false.
    if (61 == variableId) {
      setShowAmount((Boolean) variable);
    }
    else if (64 == variableId) {
      setView((AppConfig) variable);
    }
    else if (65 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else if (34 == variableId) {
      setHViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowAmount(@Nullable Boolean ShowAmount) {
    this.mShowAmount = ShowAmount;
    synchronized(this) {
        // 0x2 appears only in the 0x33 mask, so a showAmount change on its own recomputes
        // noticeText visibility and leaves the status outputs untouched.
        mProcessedDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  public void setView(@Nullable AppConfig View) {
    this.mView = View;
  }
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
  public void setHViewModel(@Nullable HomeViewModel HViewModel) {
    this.mHViewModel = HViewModel;
    synchronized(this) {
      // 0x10 appears in both masks, so a new HomeViewModel recomputes every output and moves the
      // slot 0 listener to its LiveData.
      mProcessedDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeHViewModelQuatazaMoneyStCd((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHViewModelQuatazaMoneyStCd(MutableLiveData<String> HViewModelQuatazaMoneyStCd, int fieldId) {
    // Field id 0 reports a change of the whole object, which is how a new LiveData value arrives.
    // Returning true lets the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mProcessedDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a change during this pass sets new
      // bits and gets its own rebind.
      dirtyFlags = mProcessedDirtyFlags;
      mProcessedDirtyFlags = 0;
    }
    Boolean showAmount = mShowAmount;
    HomeViewModel hViewModel = mHViewModel;
    java.lang.String hViewModelQuatazaMoneyStCd = null;

        boolean viewModelQuatazaMoneyStCdIsNull = false;

        boolean javaLangStringQuatazaMoneyStCdEquals0000 = false;

        boolean quatazaMoneyStCdIsNullOrNormal = false;
        boolean viewModelQuatazaMoneyStCdEquals0000NShowAmount = false;

        boolean javaLangStringQuatazaMoneyStCdEquals2100 = false;

        java.lang.String bankMessageViewModelQuatazaMoneyStCdEquals2100BankMessage = null;


    if ((dirtyFlags & 0x33L) != 0) {

            MutableLiveData<String> hViewModelQuatazaMoneyStCdData = null;
            if (hViewModel != null) {
              // read HViewModel.quatazaMoneyStCd
              hViewModelQuatazaMoneyStCdData = hViewModel.getQuatazaMoneyStCd();
            }
            // Passing null, when there is no HomeViewModel or no LiveData, drops the earlier
            // registration on slot 0, so the old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, hViewModelQuatazaMoneyStCdData);

            if (hViewModelQuatazaMoneyStCdData != null) {
                // read HViewModel.quatazaMoneyStCd.getValue()
                hViewModelQuatazaMoneyStCd = hViewModelQuatazaMoneyStCdData.getValue();
            }
        if ((dirtyFlags & 0x31L) != 0) {

                viewModelQuatazaMoneyStCdIsNull = hViewModelQuatazaMoneyStCd == null;
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelQuatazaMoneyStCdIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

            if (hViewModelQuatazaMoneyStCd != null) {
                // A null value leaves this flag false, so for the "0000" test a missing code
                // behaves like any other code.
                javaLangStringQuatazaMoneyStCdEquals0000 = hViewModelQuatazaMoneyStCd.equals("0000");
            }
        if ((dirtyFlags & 0x33L) != 0) {
            if(javaLangStringQuatazaMoneyStCdEquals0000) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
    }
        if ((dirtyFlags & 0x31L) != 0) {

                // no status message when the code is missing or "0000"
                quatazaMoneyStCdIsNullOrNormal = (viewModelQuatazaMoneyStCdIsNull) ? true : javaLangStringQuatazaMoneyStCdEquals0000;
            if((dirtyFlags & 0x31L) != 0) {
                if(quatazaMoneyStCdIsNullOrNormal) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // safeUnbox turns a null showAmount into false, so code "0000" with a null showAmount
        // still yields false.
        if ((dirtyFlags & 0x33L) != 0) {

                // shown only for code "0000" while the amount is to be shown
                viewModelQuatazaMoneyStCdEquals0000NShowAmount = (javaLangStringQuatazaMoneyStCdEquals0000) ? (ViewDataBinding.safeUnbox(showAmount))
                                        : false;
        }
        // 0x400 is set only when the code is present and is not "0000". The message is therefore
        // built only when it will be shown; otherwise it stays null.
        if ((dirtyFlags & 0x400L) != 0) {

                if (hViewModelQuatazaMoneyStCd != null) {
                    javaLangStringQuatazaMoneyStCdEquals2100 = hViewModelQuatazaMoneyStCd.equals("2100");
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(javaLangStringQuatazaMoneyStCdEquals2100) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // For example, code "2100" selects the first literal, and any other such code, for
                // example "1234", selects the second.
                bankMessageViewModelQuatazaMoneyStCdEquals2100BankMessage = ((javaLangStringQuatazaMoneyStCdEquals2100) ? ("분실신고 해제하기") : ("이용제한상태"));
        }
        // Skipped when only showAmount changed, so the three status outputs keep the values from
        // the last pass.
        if ((dirtyFlags & 0x31L) != 0) {

            // For example, the flag is true only for "0000"; null and "2100" both pass false.
            BindingAdapters.setVisibleByFlag(this.mboundView3, javaLangStringQuatazaMoneyStCdEquals0000);
            // For example, null or "0000" sets an empty text, and "2100" sets the first literal
            // chosen above.
            TextViewBindingAdapter.setText(this.statusText, ((quatazaMoneyStCdIsNullOrNormal) ? ("") : (bankMessageViewModelQuatazaMoneyStCdEquals2100BankMessage)));
            BindingAdapters.setStatusStyle(this.statusText, javaLangStringQuatazaMoneyStCdEquals0000);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // For example, "0000" with showAmount true passes true. "0000" with showAmount false
            // or null, and every other code, pass false.
            BindingAdapters.setVisibleByFlag(this.noticeText, viewModelQuatazaMoneyStCdEquals0000NShowAmount);
        }
  }
}
