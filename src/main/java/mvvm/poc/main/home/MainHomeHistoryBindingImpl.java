/*
 * Concrete binding for main_home_history that derives view state from four LiveData Booleans: the
 * home model's open-pay-card, history-bubble and first-page flags, and the main model's
 * card-holding flag. Setting either model, a LiveData change reported through onFieldChange, or
 * invalidateAll ORs a bit into mDirtyFlags and requests a pass. executeBindings then snapshots and
 * clears the mask under the lock and recomputes only the outputs whose input bits are set. Each
 * pass re-registers observers for the LiveData it reads, so later value changes come back as field
 * changes on slots 0 to 3.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.BindingAdapters;
import unnamed.HomeViewModel;
import unnamed.MainViewModel;

public class MainHomeHistoryBindingImpl extends MainHomeHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the balloon, slot 4, is found by id. Slots 0 to 3 are found through their binding tags,
    // which the constructor clears afterwards.
    sViewsWithIds.put(R.id.tv_open_pay_balloon, 4);
  }

  public MainHomeHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MainHomeHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 4 matches the four LiveData slots that executeBindings registers
    // and onFieldChange handles.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.historyLayout.setTag(null);
    this.dotsIndicator.setTag(null);
    this.viewPager.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 belongs to every group mask tested in executeBindings (0x77, 0x73 and 0x58), so a
      // single invalidation recomputes all four outputs.
      mDirtyFlags = 0x40L;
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
      // 34: hViewModel, 65: viewModel
      if (34 == variableId) {
        setHViewModel((HomeViewModel) variable);
      }
      else if (65 == variableId) {
        setViewModel((MainViewModel) variable);
      }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHViewModel(@Nullable HomeViewModel HViewModel) {
    this.mHViewModel = HViewModel;
    synchronized(this) {
      // 0x10 belongs to masks 0x77, 0x73 and 0x58, so a new home model refreshes every output. 34
      // is the property id that setVariable maps to this setter.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is in 0x77 and 0x73 but not in 0x58, so a new main model leaves the pager's
      // visibility alone.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration. A true result tells the base
    // class the change was accepted and a rebind is wanted.
    switch (localFieldId) {
      case 0 :
        return onChangeHViewModelIsPossessOpenPayCard((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsCardHld((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeHViewModelIsShowOpenPayHistoryBubble((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeHViewModelIsHistoryToFirstPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHViewModelIsPossessOpenPayCard(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HViewModelIsPossessOpenPayCard, int fieldId) {
    // A LiveData value change arrives with fieldId 0; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsCardHld(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCardHld, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHViewModelIsShowOpenPayHistoryBubble(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HViewModelIsShowOpenPayHistoryBubble, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHViewModelIsHistoryToFirstPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HViewModelIsHistoryToFirstPage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the mask under the lock means a change that lands mid-pass sets fresh
    // bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean hViewModelIsPossessOpenPayCard = null;
    java.lang.Boolean hViewModelIsShowOpenPayHistoryBubble = null;
    java.lang.Boolean hViewModelIsHistoryToFirstPage = null;
    java.lang.Boolean viewModelIsCardHld_1 = null;
    HomeViewModel hViewModel = mHViewModel;
    MainViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> hViewModelIsPossessOpenPayCard1 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> hViewModelIsShowOpenPayHistoryBubble1 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> hViewModelIsHistoryToFirstPage1 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCardHld1 = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxHViewModelIsHistoryToFirstPage = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld1 = false;
    boolean historyLayoutVisible = false;

    // 0x7f covers all seven input bits. Inside it, 0x77 is every input except the first-page flag,
    // and 0x58 is the first-page flag, the home model and invalidation.
    if ((dirtyFlags & 0x7fL) != 0) {


      // For example, setViewModel alone gives 0x20: the possession read runs, 0x58 is skipped, and
      // a true flag sets 0x400 and 0x1000.
      if ((dirtyFlags & 0x77L) != 0) {

            if (hViewModel != null) {
              // read hViewModel.isPossessOpenPayCard
              hViewModelIsPossessOpenPayCard1 = hViewModel.getIsPossessOpenPayCard();
            }
            // Re-registering slot 0 moves the observer to the current LiveData, or drops it when
            // the model or getter yields null.
            updateLiveDataRegistration(0, hViewModelIsPossessOpenPayCard1);


            if (hViewModelIsPossessOpenPayCard1 != null) {
              // read hViewModel.isPossessOpenPayCard.getValue()
              hViewModelIsPossessOpenPayCard = hViewModelIsPossessOpenPayCard1.getValue();
            }


        // safeUnbox turns a null Boolean into false, so a missing model or an unset LiveData reads
        // as not possessing the card.
        androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard = androidx.databinding.ViewDataBinding.safeUnbox(hViewModelIsPossessOpenPayCard);
        // These bits record which side of each card-possession ternary is live. 0x400 pulls in the
        // card-holding read and 0x1000 the bubble read, while 0x200 and 0x800 mark the false
        // sides, which need no further reads.
        if((dirtyFlags & 0x73L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }
        if((dirtyFlags & 0x77L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }
      }


      if ((dirtyFlags & 0x58L) != 0) {



            if (hViewModel != null) {
              // read hViewModel.isHistoryToFirstPage
              hViewModelIsHistoryToFirstPage1 = hViewModel.getIsHistoryToFirstPage();
            }
            updateLiveDataRegistration(3, hViewModelIsHistoryToFirstPage1);


            if (hViewModelIsHistoryToFirstPage1 != null) {
              // read hViewModel.isHistoryToFirstPage.getValue()
              hViewModelIsHistoryToFirstPage = hViewModelIsHistoryToFirstPage1.getValue();
            }


        androidxDatabindingViewDataBindingSafeUnboxHViewModelIsHistoryToFirstPage = androidx.databinding.ViewDataBinding.safeUnbox(hViewModelIsHistoryToFirstPage);
      }
    }
      // This block sits outside the 0x7f test, but it runs only when 0x1000 was set above, that
      // is, when the home model reports the card.
      if ((dirtyFlags & 0x1000L) != 0) {



            if (hViewModel != null) {
              // read hViewModel.isShowOpenPayHistoryBubble
              hViewModelIsShowOpenPayHistoryBubble1 = hViewModel.getIsShowOpenPayHistoryBubble();
            }
            updateLiveDataRegistration(2, hViewModelIsShowOpenPayHistoryBubble1);


            if (hViewModelIsShowOpenPayHistoryBubble1 != null) {
              // read hViewModel.isShowOpenPayHistoryBubble.getValue()
              hViewModelIsShowOpenPayHistoryBubble = hViewModelIsShowOpenPayHistoryBubble1.getValue();
            }


        androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble = androidx.databinding.ViewDataBinding.safeUnbox(hViewModelIsShowOpenPayHistoryBubble);
      }
      // This read happens only on the card-possessing side. When that flag is false, slot 1 is not
      // re-registered in this pass and isCardHld stays unread.
      if ((dirtyFlags & 0x400L) != 0) {



            if (viewModel != null) {
              // read viewModel.isCardHld
              viewModelIsCardHld1 = viewModel.getIsCardHld();
            }
            updateLiveDataRegistration(1, viewModelIsCardHld1);


            if (viewModelIsCardHld1 != null) {
              // read viewModel.isCardHld.getValue()
              viewModelIsCardHld_1 = viewModelIsCardHld1.getValue();
            }


        androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCardHld_1);
      }

      // The dots and the pager's input use possession AND card holding. For example, possession
      // true and holding false gives false, which hides the dots.
      if ((dirtyFlags & 0x73L) != 0) {

            // read hViewModel.isPossessOpenPayCard ? viewModel.isCardHld : false
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld1 = androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard ? androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld : false;
      }

      if ((dirtyFlags & 0x77L) != 0) {

            // read hViewModel.isPossessOpenPayCard ? hViewModel.isShowOpenPayHistoryBubble : false
            if (!androidxDatabindingViewDataBindingSafeUnboxHViewModelIsPossessOpenPayCard) {
              // Forcing false when the card is absent makes historyLayoutVisible false whatever
              // the bubble LiveData holds.
              androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble = false;
            }
            if(androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble) {
                  dirtyFlags |= 0x100L;
            }
            else {
                  dirtyFlags |= 0x80L;
            }
      }
      else {
            // Reached when only first-page inputs are dirty (mask 0x8). The bubble value is not
            // needed then, because the history layout is not updated.
            androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble = false;
      }
      // This read is needed when only the bubble flag changed (mask 0x4), because 0x73 excludes
      // that bit and 0x400 is then never set. Otherwise the read repeats with the same result.
      if ((dirtyFlags & 0x100L) != 0) {



            if (viewModel != null) {
              // read viewModel.isCardHld
              viewModelIsCardHld1 = viewModel.getIsCardHld();
            }
            updateLiveDataRegistration(1, viewModelIsCardHld1);


            if (viewModelIsCardHld1 != null) {
              // read viewModel.isCardHld.getValue()
              viewModelIsCardHld_1 = viewModelIsCardHld1.getValue();
            }


        androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCardHld_1);
      }

     // The history layout shows only when the card is possessed, the bubble flag is set and the
     // card is held. For example, true, true, false leaves it hidden.
     if((dirtyFlags & 0x77L) != 0) {
            // read (hViewModel.isPossessOpenPayCard && hViewModel.isShowOpenPayHistoryBubble) ? viewModel.isCardHld : false
            historyLayoutVisible = androidxDatabindingViewDataBindingSafeUnboxHViewModelIsShowOpenPayHistoryBubble ? androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld : false;

            BindingAdapters.setVisible(this.historyLayout, historyLayoutVisible);
       }
       if ((dirtyFlags & 0x73L) != 0) {

         BindingAdapters.setVisible(this.dotsIndicator, androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld1);
             // Pager swiping follows the same value as the dots, so without a held card the user
             // cannot page.
             this.viewPager.setUserInputEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCardHld1);
       }
       if ((dirtyFlags & 0x58L) != 0) {

         // The first-page flag drives the pager's visibility here, not its position.
         BindingAdapters.setVisible(this.viewPager, androidxDatabindingViewDataBindingSafeUnboxHViewModelIsHistoryToFirstPage);
       }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hViewModel.isPossessOpenPayCard
      flag 1 (0x2L): viewModel.isCardHld
      flag 2 (0x4L): hViewModel.isShowOpenPayHistoryBubble
      flag 3 (0x8L): hViewModel.isHistoryToFirstPage
      flag 4 (0x10L): hViewModel
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
