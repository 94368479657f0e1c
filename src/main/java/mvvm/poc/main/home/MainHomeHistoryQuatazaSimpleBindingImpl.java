/*
 * Binds the history card layout: setters store a variable, mark a bit in mDirtyFlags and request a
 * rebind, while LiveData values watched in numbered observer slots mark their own bits through
 * onFieldChange. executeBindings then takes and clears the flags, tests them against masks, reads
 * only the sources that a set bit affects and pushes the results to the views through adapter
 * calls. A change to one variable therefore re-reads only what depends on it, for example a new
 * HomeView only retargets the click handlers. The two handler objects survive between passes and
 * are pointed at the current HomeView each time.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.igaworks.ssp.R;

import java.util.List;

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

import unnamed.BannerListLiveData;
import unnamed.BindingAdapters;
import unnamed.HistoryActionHandler;
import unnamed.HistoryClickHandler;
import unnamed.HistoryItem;
import unnamed.HomeView;
import unnamed.HomeViewModel;
import unnamed.LogUtils2;
import unnamed.MainViewModel;
import unnamed.VisibilityAdapters;

public class MainHomeHistoryQuatazaSimpleBindingImpl extends MainHomeHistoryQuatazaSimpleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag are given fixed slot indices here; 8 and 9
        // match bindings[8] and bindings[9] unpacked in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrap, 8);
        sViewsWithIds.put(kvp.jjy.MispAndroid320.R.id.fl_history_views, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView4;
    // click listeners, created once and rebound to the current view
    private HistoryActionHandler mHistoryActionHandler;
    private HistoryClickHandler mHistoryClickHandler;

    public MainHomeHistoryQuatazaSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-entry array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainHomeHistoryQuatazaSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching the ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // The tags were only needed for mapping, so they are cleared once the views are captured.
        this.actionButton.setTag(null);
        this.toggleButton.setTag(null);
        this.viewGroup3.setTag(null);
        this.imageButton.setTag(null);
        this.cardLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rvHistory.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show their initial state before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 10 alone matches every mask in
                // executeBindings except the derived 0x4000, so no other bit is needed for a full
                // pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including one set after the last pass started, is still waiting
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout lacks that variable; a value
        // of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (42 == variableId) {
            setIsPossessBaroCard((Boolean) variable);
        }
        else if (43 == variableId) {
            setIsShowHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (64 == variableId) {
            setView((unnamed.HomeView) variable);
        }
        else if (1 == variableId) {
            setActivity((androidx.fragment.app.FragmentActivity) variable);
        }
        else if (65 == variableId) {
            setViewModel((unnamed.MainViewModel) variable);
        }
        else if (34 == variableId) {
            setHViewModel((unnamed.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPossessBaroCard(@Nullable Boolean IsPossessBaroCard) {
        this.mIsPossessBaroCard = IsPossessBaroCard;
    }
    @Override
    public void setIsShowHistory(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsShowHistory) {
        // Moves observer slot 2 to the new LiveData, so later value changes arrive at
        // onFieldChange case 2; the same bit 0x4 marks both a new LiveData object and a new value
        // inside it.
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsShowHistory);
        this.mIsShowHistory = IsShowHistory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable unnamed.HomeView View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x440, so a new view re-runs just the click handler
            // binding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable androidx.fragment.app.FragmentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x80 reaches the history reads (0x58d) and bindHistoryItems (0x581), the only
            // places the activity is used.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable unnamed.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in almost every mask because history data, both card-holder flags and
            // the card binding all read from this view model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setHViewModel(@Nullable unnamed.HomeViewModel HViewModel) {
        this.mHViewModel = HViewModel;
        synchronized(this) {
            // Bit 0x200 appears only in mask 0x702, so a new hViewModel re-reads just the card
            // list.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slots 3 and 4 are both
        // filled from viewModel.getIsCardHld() but mark separate bits (0x8 and 0x10), so the group
        // binding and the action button can be dirtied apart; unknown slots return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistoryData((unnamed.BannerListLiveData<java.util.List<unnamed.HistoryItem>>) object, fieldId);
            case 1 :
                return onChangeHViewModelCardList((androidx.lifecycle.MutableLiveData<java.util.List<kvp.jjy.MispAndroid320.poc.ispCert.IspCertData>>) object, fieldId);
            case 2 :
                return onChangeIsShowHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCardHld((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsCardHld1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoryData(unnamed.BannerListLiveData<java.util.List<unnamed.HistoryItem>> ViewModelHistoryData, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true asks the base
        // class to rebind, and each handler here sets bit 1 << slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHViewModelCardList(androidx.lifecycle.MutableLiveData<java.util.List<kvp.jjy.MispAndroid320.poc.ispCert.IspCertData>> HViewModelCardList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShowHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsShowHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCardHld(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCardHld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCardHld1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCardHld1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter or LiveData change during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once so the whole pass works on one snapshot even if a setter runs
        // meanwhile.
        MutableLiveData<Boolean> isShowHistory = mIsShowHistory;
        HomeView view = mView;
        FragmentActivity activity = mActivity;
        MainViewModel viewModel = mViewModel;
        HomeViewModel hViewModel = mHViewModel;
        // These defaults are what the views receive when a source is null: false for flags, null
        // for lists and text.
        List<IspCertData> hViewModelCardListGetValue = null;
        boolean isShowHistoryGetValue = false;
        String recentToggleText = null;
        HistoryClickHandler historyClickHandler = null;
        HistoryActionHandler historyActionHandler = null;
        BannerListLiveData<List<HistoryItem>> viewModelHistoryData = null;
        List<HistoryItem> viewModelHistoryDataGetValue = null;
        boolean isHistoryNull = false;
        boolean hasHistory = false;
        boolean viewModelIsCardHldGetValue = false;
        boolean viewModelIsCardHld1GetValue = false;

        // 0x50d covers a full pass, viewModel, history data, isShowHistory and card-holder slot 3,
        // all inputs of bindHistoryGroup; safeUnbox turns a missing LiveData or null value into
        // false, which selects the show text.
        if ((dirtyFlags & 0x50dL) != 0) {
            // read isShowHistory.getValue()
            isShowHistoryGetValue = ViewDataBinding.safeUnbox(isShowHistory != null ? isShowHistory.getValue() : null);
            if ((dirtyFlags & 0x404L) != 0) {
                if (isShowHistoryGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x404L) != 0) {
                // read isShowHistory ? poc_native_recent_hide : poc_native_recent_show
                recentToggleText = actionButton.getResources().getString(isShowHistoryGetValue
                        ? kvp.jjy.MispAndroid320.R.string.poc_native_recent_hide
                        : kvp.jjy.MispAndroid320.R.string.poc_native_recent_show);
            }
        }
        // Handlers are only built with a non-null view; with a null view both locals stay null and
        // the listener calls below clear clicks on all three buttons.
        if ((dirtyFlags & 0x440L) != 0 && view != null) {
            historyClickHandler = (((mHistoryClickHandler == null) ? (mHistoryClickHandler = new HistoryClickHandler()) : mHistoryClickHandler).setValue(view));
            historyActionHandler = (((mHistoryActionHandler == null) ? (mHistoryActionHandler = new HistoryActionHandler()) : mHistoryActionHandler).setValue(view));
        }
        if ((dirtyFlags & 0x79fL) != 0) {
            if ((dirtyFlags & 0x58dL) != 0) {
                // With no viewModel, viewModelHistoryData stays null and the registration below
                // drops any observer left in slot 0.
                if (viewModel != null) {
                    // read viewModel.getHistoryData()
                    viewModelHistoryData = viewModel.getHistoryData();
                }
                updateLiveDataRegistration(0, viewModelHistoryData);
                if (viewModelHistoryData != null) {
                    // read viewModel.getHistoryData().getValue()
                    viewModelHistoryDataGetValue = viewModelHistoryData.getValue();
                }
                // isHistoryNull separates a value not yet set from an empty list: null shows
                // cardLayout, while an empty list gives isHistoryNull false and hides it.
                if ((dirtyFlags & 0x501L) != 0) {
                    isHistoryNull = viewModelHistoryDataGetValue == null;
                    hasHistory = LogUtils2.isNotEmpty(viewModelHistoryDataGetValue);
                }
            }
            if ((dirtyFlags & 0x50dL) != 0) {
                MutableLiveData<Boolean> viewModelIsCardHld = null;
                if (viewModel != null) {
                    // read viewModel.getIsCardHld()
                    viewModelIsCardHld = viewModel.getIsCardHld();
                }
                // Slot 3 feeds only bindHistoryGroup through viewModelIsCardHldGetValue.
                updateLiveDataRegistration(3, viewModelIsCardHld);
                viewModelIsCardHldGetValue = ViewDataBinding.safeUnbox(viewModelIsCardHld != null ? viewModelIsCardHld.getValue() : null);
            }
            if ((dirtyFlags & 0x511L) != 0) {
                MutableLiveData<Boolean> viewModelIsCardHld1 = null;
                if (viewModel != null) {
                    // read viewModel.getIsCardHld()
                    viewModelIsCardHld1 = viewModel.getIsCardHld();
                }
                // Slot 4 feeds only the action button visibility.
                updateLiveDataRegistration(4, viewModelIsCardHld1);
                viewModelIsCardHld1GetValue = ViewDataBinding.safeUnbox(viewModelIsCardHld1 != null ? viewModelIsCardHld1.getValue() : null);
                if ((dirtyFlags & 0x511L) != 0) {
                    // Bit 14 (0x4000) records a true flag so the later block fetches history for
                    // hasHistory; bit 13 records false and leads to no further reads.
                    if (viewModelIsCardHld1GetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // The card list is re-read on a full pass, a new hViewModel, a new viewModel (which
        // bindCardItems also receives) or a card-list change in slot 1.
        if ((dirtyFlags & 0x702L) != 0) {
            MutableLiveData<List<IspCertData>> hViewModelCardList = null;
            if (hViewModel != null) {
                // read hViewModel.getCardList()
                hViewModelCardList = hViewModel.getCardList();
            }
            updateLiveDataRegistration(1, hViewModelCardList);
            if (hViewModelCardList != null) {
                hViewModelCardListGetValue = hViewModelCardList.getValue();
            }
        }
        // the history value is only needed here when the card holder flag is set
        if ((dirtyFlags & 0x4000L) != 0) {
            // This repeats the 0x58d read because a pass dirtied only by slot 4 skips that block
            // yet still needs hasHistory; for example with dirtyFlags 0x10 and the flag true,
            // 0x58d fails, 0x511 passes, 0x4000 is set and history is read here.
            if (viewModel != null) {
                viewModelHistoryData = viewModel.getHistoryData();
            }
            updateLiveDataRegistration(0, viewModelHistoryData);
            if (viewModelHistoryData != null) {
                viewModelHistoryDataGetValue = viewModelHistoryData.getValue();
            }
            hasHistory = LogUtils2.isNotEmpty(viewModelHistoryDataGetValue);
        }
        // Visible only when the slot-4 flag is true and hasHistory holds: flag true with a
        // non-empty list gives true, flag false gives false whatever the history; outside 0x511 it
        // is false but is never applied.
        boolean actionButtonVisible = (dirtyFlags & 0x511L) != 0 ? viewModelIsCardHld1GetValue ? hasHistory : false : false;

        if ((dirtyFlags & 0x440L) != 0) {
            this.actionButton.setOnClickListener(historyClickHandler);
            // toggleButton and imageButton share one handler, while actionButton gets the click
            // handler.
            this.toggleButton.setOnClickListener(historyActionHandler);
            this.imageButton.setOnClickListener(historyActionHandler);
        }
        if ((dirtyFlags & 0x511L) != 0) {
            VisibilityAdapters.setVisible(this.actionButton, actionButtonVisible);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            TextViewBindingAdapter.setText(this.toggleButton, recentToggleText);
        }
        if ((dirtyFlags & 0x50dL) != 0) {
            BindingAdapters.bindHistoryGroup(this.viewGroup3, viewModel, viewModelHistoryDataGetValue, isShowHistoryGetValue, viewModelIsCardHldGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            VisibilityAdapters.setVisible(this.cardLayout, isHistoryNull);
            VisibilityAdapters.setVisible(this.mboundView4, hasHistory);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            BindingAdapters.bindHistoryItems(this.rvHistory, activity, viewModelHistoryDataGetValue, true);
        }
        if ((dirtyFlags & 0x702L) != 0) {
            // rvHistory receives history items above and card items here; when both masks match,
            // as on a full pass, the card call runs second on the same RecyclerView.
            BindingAdapters.bindCardItems(this.rvHistory, hViewModelCardListGetValue, viewModel);
        }
    }
    // dirty flag: bits 0-4 observed LiveData, bits 6-9 variables, bit 10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
