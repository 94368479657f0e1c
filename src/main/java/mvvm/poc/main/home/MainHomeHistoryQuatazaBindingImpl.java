/*
 * Keeps a home screen's history, card and money views in step with LiveData from a MainViewModel
 * and a HomeViewModel, a HistoryView, a FragmentActivity and a Boolean LiveData set directly.
 * Setters and LiveData changes only set dirty bits and call requestRebind. The pass that follows,
 * executeBindings, takes a snapshot of those bits, reads the current values, derives visibility
 * flags and texts, and hands them to BindingAdapters, HistoryBindingAdapter and
 * TextViewBindingAdapter. Variables may be set in any order, because the constructor's
 * invalidateAll makes the first pass recompute every view.
 */
package mvvm.poc.main.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

import mvvm.data.QuatazaMoneyInfo;

import unnamed.HistoryDetailClickListener;
import unnamed.HistoryCardClickListener;
import unnamed.BindingAdapters;
import unnamed.HomeViewModel;
import unnamed.HistoryMoreClickListener;
import unnamed.BannerListLiveData;
import unnamed.MainViewModel;
import unnamed.HistoryBannerClickListener;
import unnamed.LogUtils2;
import unnamed.HistoryBindingAdapter;
import unnamed.HistoryView;
import unnamed.HistoryRowClickListener;
import unnamed.HistoryItem;

/**
 * Binds the quataza home history layout. Every observable and variable owns one bit in
 * mDirtyFlags, and executeBindings only reapplies the views whose masks overlap the dirty bits.
 * Bits 1 to 256 are LiveData slots 0 to 8, 512 is view, 1024 activity, 2048 viewModel, 4096
 * hViewModel, and 8192 means rebind everything. Bits from 16384 up are per-pass branch markers set
 * inside executeBindings.
 */
public class MainHomeHistoryQuatazaBindingImpl extends MainHomeHistoryQuatazaBinding {

    /**
     * Null because the layout has no included bindings for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 22 to 27 of the bindings
     * array so the base class can expose them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The views in slots 11, 15 and 17 carry expressions but get no public field, so this class
     * keeps its own references to them.
     */
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final View mboundView17;
    /**
     * Listener objects are created lazily by executeBindings and then reused on every later pass,
     * and setValue points them at the current HistoryView.
     */
    private HistoryRowClickListener rowClickListener;
    private HistoryDetailClickListener detailClickListener;
    private HistoryCardClickListener cardClickListener;
    private HistoryBannerClickListener bannerClickListener;
    private HistoryMoreClickListener moreClickListener;
    /**
     * Read and written only inside synchronized (this), because setters and LiveData callbacks can
     * mark bits while a pass is taking its snapshot.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each id maps to the index that mapBindings fills in the bindings array, and these
        // indices must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_history_views, 22);
        sViewsWithIds.put(R.id.tv_history_no_card, 23);
        sViewsWithIds.put(R.id.cl_history_no_data, 24);
        sViewsWithIds.put(R.id.iv_history_no_data, 25);
        sViewsWithIds.put(R.id.tv_history_no_data, 26);
        sViewsWithIds.put(R.id.s_amount, 27);
    }

    public MainHomeHistoryQuatazaBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root view and fills a 28-slot array, indices 0 to 27, which the
        // private constructor then casts to typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private MainHomeHistoryQuatazaBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 9 is the number of local LiveData slots (0 to 8) that updateLiveDataRegistration may
        // use, and the casts must follow the super constructor's parameter order exactly.
        super(bindingComponent, root, 9, (Button) bindings[7], (Button) bindings[3], (Button) bindings[1]
                , (Button) bindings[20], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[24], (View) bindings[4], (FrameLayout) bindings[22]
                , (Group) bindings[21], (ImageButton) bindings[2], (ImageButton) bindings[5], (ImageView) bindings[18], (ImageView) bindings[13]
                , (ImageView) bindings[25], (LinearLayout) bindings[8], (LinearLayout) bindings[12], (RecyclerView) bindings[9], (Space) bindings[27]
                , (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[19]
                , (View) bindings[10], (ConstraintLayout) bindings[0]);
        // Every bit is set at first, but invalidateAll below replaces this with the single
        // rebind-all bit before any pass can run.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, so the tags do not stay on
        // the views after binding.
        this.bannerView.setTag(null);
        this.toggleHistoryButton.setTag(null);
        this.historyRowView.setTag(null);
        this.moneyStatusButton.setTag(null);
        this.cardListView.setTag(null);
        this.userInfoView.setTag(null);
        this.historyGroup.setTag(null);
        this.rowView.setTag(null);
        this.cardView.setTag(null);
        this.moneyStatusIcon.setTag(null);
        this.moneyIcon.setTag(null);
        this.emptyHistoryLayout.setTag(null);
        this.moreView.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.historyRecyclerView.setTag(null);
        this.moneyText.setTag(null);
        this.moneyStatusText.setTag(null);
        this.moneyStatusLabel.setTag(null);
        this.moneyStatusDivider.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Forces a full first pass, so views are set up even if no variable is ever assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because every mask tested in executeBindings
            // includes this bit, so any earlier bits would add nothing.
            this.mDirtyFlags = 8192;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, from a setter or a LiveData change, means a pass is still owed.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Routes a generic variable id to the typed setter and returns false for ids this layout
        // does not declare, so the caller can tell it was ignored.
        boolean variableSet = true;
        if (64 == variableId) {
            this.setView((HistoryView) variable);
        } else if (1 == variableId) {
            this.setActivity((FragmentActivity) variable);
        } else if (43 == variableId) {
            this.setIsShowHistory((MutableLiveData<Boolean>) variable);
        } else if (65 == variableId) {
            this.setViewModel((MainViewModel) variable);
        } else if (34 == variableId) {
            this.setHViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable final HistoryView view) {
        this.view = view;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable final FragmentActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setIsShowHistory(@Nullable final MutableLiveData<Boolean> isShowHistory) {
        // Registers the LiveData in slot 5 before storing it, so a later value change reaches
        // onFieldChange case 5; a null argument drops the observer for that slot.
        this.updateLiveDataRegistration(5, isShowHistory);
        this.isShowHistory = isShowHistory;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setHViewModel(@Nullable final HomeViewModel hViewModel) {
        this.hViewModel = hViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case marks
        // the dirty bit of the LiveData held in that slot.
        boolean onChangeViewModelIsCardHld;
        switch (localFieldId) {
            case 0:
                onChangeViewModelIsCardHld = onChangeViewModelHistoryData((BannerListLiveData<List<HistoryItem>>) object, fieldId);
                break;
            case 1:
                onChangeViewModelIsCardHld = onChangeHViewModelCardList((MutableLiveData<List<IspCertData>>) object, fieldId);
                break;
            case 2:
                onChangeViewModelIsCardHld = onChangeViewModelIsLoadedBaroCard((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 3:
                onChangeViewModelIsCardHld = onChangeHViewModelShowUserInfo((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 4:
                onChangeViewModelIsCardHld = onChangeHViewModelQuatazaMoneyInfo((MutableLiveData<QuatazaMoneyInfo>) object, fieldId);
                break;
            case 5:
                onChangeViewModelIsCardHld = onChangeIsShowHistory((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 6:
                onChangeViewModelIsCardHld = onChangeHViewModelQuatazaMoneyStCd((MutableLiveData<String>) object, fieldId);
                break;
            case 7:
                onChangeViewModelIsCardHld = onChangeViewModelIsCardHld((MutableLiveData<Boolean>) object, fieldId);
                break;
            case 8:
                onChangeViewModelIsCardHld = onChangeViewModelIsCardHld1((MutableLiveData<Boolean>) object, fieldId);
                break;
            default:
                onChangeViewModelIsCardHld = false;
                break;
        }
        return onChangeViewModelIsCardHld;
    }

    private boolean onChangeViewModelHistoryData(final BannerListLiveData<List<HistoryItem>> viewModelHistoryData
            , final int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, counts; any other id returns false and
        // leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeHViewModelCardList(final MutableLiveData<List<IspCertData>> hViewModelCardList
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangeViewModelIsLoadedBaroCard(final MutableLiveData<Boolean> viewModelIsLoadedBaroCard
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    private boolean onChangeHViewModelShowUserInfo(final MutableLiveData<Boolean> hViewModelShowUserInfo
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }

    private boolean onChangeHViewModelQuatazaMoneyInfo(final MutableLiveData<QuatazaMoneyInfo> hViewModelQuatazaMoneyInfo
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
            return true;
        }
    }

    private boolean onChangeIsShowHistory(final MutableLiveData<Boolean> isShowHistory, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
            return true;
        }
    }

    private boolean onChangeHViewModelQuatazaMoneyStCd(final MutableLiveData<String> hViewModelQuatazaMoneyStCd
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
            return true;
        }
    }

    private boolean onChangeViewModelIsCardHld(final MutableLiveData<Boolean> viewModelIsCardHld
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
            return true;
        }
    }

    private boolean onChangeViewModelIsCardHld1(final MutableLiveData<Boolean> viewModelIsCardHld1
            , final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied to locals so a setter that runs mid-pass cannot swap an object out
        // between two reads.
        final HistoryView view = this.view;
        final FragmentActivity activity = this.activity;
        final MutableLiveData<Boolean> isShowHistory = this.isShowHistory;
        final MainViewModel viewModel = this.viewModel;
        final HomeViewModel hViewModel = this.hViewModel;
        HistoryBannerClickListener pHistoryBannerClickListener = null;
        HistoryCardClickListener pHistoryCardClickListener = null;
        HistoryRowClickListener pHistoryRowClickListener = null;
        HistoryDetailClickListener pHistoryDetailClickListener = null;
        HistoryMoreClickListener pHistoryMoreClickListener = null;
        // With a null view all five listener locals stay null, and the assignments further down
        // then set null listeners on the six views.
        if ((dirtyFlags & 8704L) != 0x0L) {
            if (view != null) {
                if (this.bannerClickListener == null) {
                    this.bannerClickListener = new HistoryBannerClickListener();
                }
                pHistoryBannerClickListener = this.bannerClickListener.setValue(view);
                if (this.cardClickListener == null) {
                    this.cardClickListener = new HistoryCardClickListener();
                }
                pHistoryCardClickListener = this.cardClickListener.setValue(view);
                if (this.rowClickListener == null) {
                    this.rowClickListener = new HistoryRowClickListener();
                }
                pHistoryRowClickListener = this.rowClickListener.setValue(view);
                if (this.detailClickListener == null) {
                    this.detailClickListener = new HistoryDetailClickListener();
                }
                pHistoryDetailClickListener = this.detailClickListener.setValue(view);
                if (this.moreClickListener == null) {
                    this.moreClickListener = new HistoryMoreClickListener();
                }
                pHistoryMoreClickListener = this.moreClickListener.setValue(view);
            }
        }

        String toggleHistoryText = null;
        boolean safeUnboxIsShowHistory = false;
        // safeUnbox turns a null LiveData or a null value into false, so a missing isShowHistory
        // reads as hidden.
        if ((dirtyFlags & 10401L) != 0x0L) {
            safeUnboxIsShowHistory = ViewDataBinding.safeUnbox(isShowHistory != null ? isShowHistory.getValue() : null);
            if ((dirtyFlags & 8224L) != 0x0L) {
                // Marks 536870912 for true or 268435456 for false; nothing later in this pass
                // tests these two bits.
                dirtyFlags |= safeUnboxIsShowHistory ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 8224L) != 0x0L) {
                // For example, a value of true shows the recent-hide string on
                // toggleHistoryButton, and false or null shows the recent-show string.
                toggleHistoryText = safeUnboxIsShowHistory
                        ? this.toggleHistoryButton.getResources().getString(R.string.poc_native_recent_hide)
                        : this.toggleHistoryButton.getResources().getString(R.string.poc_native_recent_show);
            }
        }

        BannerListLiveData<List<HistoryItem>> viewModelHistoryData = null;
        List<HistoryItem> valueViewModelHistoryData = null;
        boolean historyDataIsNull = false;
        boolean safeUnboxIsLoadedBaroCard = false;
        boolean safeUnboxIsCardHld = false;
        MutableLiveData<Boolean> viewModelIsCardHld1 = null;
        Boolean valueViewModelIsCardHld1 = null;
        boolean safeUnboxIsCardHld1 = false;
        if ((dirtyFlags & 15847L) != 0x0L) {
            if ((dirtyFlags & 11425L) != 0x0L) {
                if (viewModel != null) {
                    viewModelHistoryData = viewModel.getHistoryData();
                }
                // Registering on each pass follows a new viewModel: the old LiveData in slot 0 is
                // dropped, and null unregisters it.
                this.updateLiveDataRegistration(0, viewModelHistoryData);
                if (viewModelHistoryData != null) {
                    valueViewModelHistoryData = viewModelHistoryData.getValue();
                }
                // True only when this pass touches history data or the view model and the list
                // value is null, for example with no viewModel at all; an empty list gives false.
                historyDataIsNull = (dirtyFlags & 10241L) != 0x0L && valueViewModelHistoryData == null;
            }
            if ((dirtyFlags & 14404L) != 0x0L) {
                MutableLiveData<Boolean> viewModelIsLoadedBaroCard = null;
                if (viewModel != null) {
                    viewModelIsLoadedBaroCard = viewModel.getIsLoadedBaroCard();
                }
                this.updateLiveDataRegistration(2, viewModelIsLoadedBaroCard);
                safeUnboxIsLoadedBaroCard = ViewDataBinding.safeUnbox(viewModelIsLoadedBaroCard != null ? viewModelIsLoadedBaroCard.getValue() : null);
                // Bit 131072 (loaded) later lets the money status code be read even when only
                // isLoadedBaroCard changed.
                dirtyFlags |= safeUnboxIsLoadedBaroCard ? 131072L : 65536L;
            }
            if ((dirtyFlags & 10401L) != 0x0L) {
                MutableLiveData<Boolean> viewModelIsCardHld = null;
                if (viewModel != null) {
                    // Slots 7 and 8 both register the LiveData returned by getIsCardHld, so a
                    // change to it marks bits 128 and 256.
                    viewModelIsCardHld = viewModel.getIsCardHld();
                }
                this.updateLiveDataRegistration(7, viewModelIsCardHld);
                safeUnboxIsCardHld = ViewDataBinding.safeUnbox(viewModelIsCardHld != null ? viewModelIsCardHld.getValue() : null);
            }
            if ((dirtyFlags & 10497L) != 0x0L) {
                if (viewModel != null) {
                    viewModelIsCardHld1 = viewModel.getIsCardHld();
                }
                this.updateLiveDataRegistration(8, viewModelIsCardHld1);
                if (viewModelIsCardHld1 != null) {
                    valueViewModelIsCardHld1 = viewModelIsCardHld1.getValue();
                }
                safeUnboxIsCardHld1 = ViewDataBinding.safeUnbox(valueViewModelIsCardHld1);
                // Bit 524288 (card held) later makes the history list be re-read to decide whether
                // the toggle button shows.
                dirtyFlags |= safeUnboxIsCardHld1 ? 524288L : 262144L;
            }
        }

        List<IspCertData> valueHViewModelCardList = null;
        boolean safeUnboxShowUserInfo = false;
        String calcStringAmount = null;
        MutableLiveData<String> hViewModelQuatazaMoneyStCd = null;
        String valueHViewModelQuatazaMoneyStCd = null;
        boolean isNormalMoneyStCd = false;
        boolean moneyStCdIsNull = false;
        if ((dirtyFlags & 14682L) != 0x0L) {
            if ((dirtyFlags & 14338L) != 0x0L) {
                MutableLiveData<List<IspCertData>> hViewModelCardList = null;
                if (hViewModel != null) {
                    hViewModelCardList = hViewModel.getCardList();
                }
                this.updateLiveDataRegistration(1, hViewModelCardList);
                if (hViewModelCardList != null) {
                    valueHViewModelCardList = hViewModelCardList.getValue();
                }
            }
            if ((dirtyFlags & 14600L) != 0x0L) {
                MutableLiveData<Boolean> hViewModelShowUserInfo = null;
                if (hViewModel != null) {
                    hViewModelShowUserInfo = hViewModel.getShowUserInfo();
                }
                this.updateLiveDataRegistration(3, hViewModelShowUserInfo);
                safeUnboxShowUserInfo = ViewDataBinding.safeUnbox(hViewModelShowUserInfo != null ? hViewModelShowUserInfo.getValue() : null);
                dirtyFlags |= safeUnboxShowUserInfo ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 12304L) != 0x0L) {
                MutableLiveData<QuatazaMoneyInfo> hViewModelQuatazaMoneyInfo = null;
                if (hViewModel != null) {
                    hViewModelQuatazaMoneyInfo = hViewModel.getQuatazaMoneyInfo();
                }
                this.updateLiveDataRegistration(4, hViewModelQuatazaMoneyInfo);
                QuatazaMoneyInfo valueHViewModelQuatazaMoneyInfo = null;
                if (hViewModelQuatazaMoneyInfo != null) {
                    valueHViewModelQuatazaMoneyInfo = hViewModelQuatazaMoneyInfo.getValue();
                }
                // Passes null to LogUtils2.formatAmount when there is no money info object, and
                // the result goes straight into moneyText.
                calcStringAmount = LogUtils2.formatAmount(valueHViewModelQuatazaMoneyInfo != null ? valueHViewModelQuatazaMoneyInfo.getTotAcmMny() : null);
            }
            if ((dirtyFlags & 12352L) != 0x0L) {
                if (hViewModel != null) {
                    hViewModelQuatazaMoneyStCd = hViewModel.getQuatazaMoneyStCd();
                }
                this.updateLiveDataRegistration(6, hViewModelQuatazaMoneyStCd);
                if (hViewModelQuatazaMoneyStCd != null) {
                    valueHViewModelQuatazaMoneyStCd = hViewModelQuatazaMoneyStCd.getValue();
                }
                // A status code of exactly "0000" counts as normal, and a null code leaves
                // isNormalMoneyStCd false.
                if (valueHViewModelQuatazaMoneyStCd != null) {
                    isNormalMoneyStCd = valueHViewModelQuatazaMoneyStCd.equals("0000");
                }
                moneyStCdIsNull = valueHViewModelQuatazaMoneyStCd == null;
                dirtyFlags |= moneyStCdIsNull ? 33554432L : 16777216L;
            }
        }

        boolean hideMoneyStatusMessage = false;
        if ((dirtyFlags & 12352L) != 0x0L) {
            // The status message is hidden when the code is null or "0000"; for "2100",
            // moneyStCdIsNull and isNormalMoneyStCd are both false, so the flag is false and bit
            // 1048576 is set.
            hideMoneyStatusMessage = moneyStCdIsNull ? true : isNormalMoneyStCd;
            dirtyFlags |= hideMoneyStatusMessage ? 2097152L : 1048576L;
        }

        // When showUserInfo is true, isCardHld is read again here, so userInfoVisible is correct
        // even if only bit 8 changed and the block above it did not run.
        if ((dirtyFlags & 134217728L) != 0x0L) {
            final MutableLiveData<Boolean> cardHldData = viewModel != null ? viewModel.getIsCardHld() : viewModelIsCardHld1;
            this.updateLiveDataRegistration(8, cardHldData);
            safeUnboxIsCardHld1 = ViewDataBinding.safeUnbox(cardHldData != null ? cardHldData.getValue() : valueViewModelIsCardHld1);
            if ((dirtyFlags & 10497L) != 0x0L) {
                dirtyFlags |= safeUnboxIsCardHld1 ? 524288L : 262144L;
            }
        }

        boolean hasMoneyStatus;
        boolean moneyStatusVisible;
        // Runs only when isLoadedBaroCard was true, and re-reads the status code, since the mask
        // 12352 that fetches it above lacks bit 4.
        if ((dirtyFlags & 131072L) != 0x0L) {
            if (hViewModel != null) {
                hViewModelQuatazaMoneyStCd = hViewModel.getQuatazaMoneyStCd();
            }
            this.updateLiveDataRegistration(6, hViewModelQuatazaMoneyStCd);
            if (hViewModelQuatazaMoneyStCd != null) {
                valueHViewModelQuatazaMoneyStCd = hViewModelQuatazaMoneyStCd.getValue();
            }
            // A null code is not counted as empty, so hasMoneyStatus starts as true here and the
            // null case is ruled out later at the check for null.
            final boolean moneyStCdIsEmpty = valueHViewModelQuatazaMoneyStCd != null ? valueHViewModelQuatazaMoneyStCd.equals("") : false;
            moneyStatusVisible = true;
            hasMoneyStatus = !moneyStCdIsEmpty;
        } else {
            moneyStatusVisible = true;
            hasMoneyStatus = false;
        }
        // hasMoneyStatus survives only when isLoadedBaroCard is true, and bit 8388608 then opens
        // the message block below.
        if ((dirtyFlags & 14404L) != 0x0L) {
            if (!safeUnboxIsLoadedBaroCard) {
                hasMoneyStatus = false;
            }
            dirtyFlags |= hasMoneyStatus ? 8388608L : 4194304L;
        } else {
            hasMoneyStatus = false;
        }

        boolean userInfoVisible = false;
        if ((dirtyFlags & 14600L) != 0x0L) {
            // User info shows only when both showUserInfo and the card-held value are true; for
            // example, true and null gives false.
            userInfoVisible = safeUnboxShowUserInfo ? safeUnboxIsCardHld1 : false;
        }

        boolean hasHistoryData = false;
        // With the card held, the history list is re-read so hasHistoryData reflects the current
        // list even if bit 1 did not change.
        if ((dirtyFlags & 524288L) != 0x0L) {
            final BannerListLiveData<List<HistoryItem>> historyDataLive = viewModel != null ? viewModel.getHistoryData() : viewModelHistoryData;
            this.updateLiveDataRegistration(0, historyDataLive);
            if (historyDataLive != null) {
                valueViewModelHistoryData = historyDataLive.getValue();
            }
            hasHistoryData = LogUtils2.isNotEmpty(valueViewModelHistoryData);
        }

        String moneyStatusMessage;
        // Entered when the money status is present (8388608) or the status message is not hidden
        // (1048576); either way the code is read again from the LiveData.
        if ((dirtyFlags & 9437184L) != 0x0L) {
            final MutableLiveData<String> moneyStCdData = hViewModel != null ? hViewModel.getQuatazaMoneyStCd() : hViewModelQuatazaMoneyStCd;
            this.updateLiveDataRegistration(6, moneyStCdData);
            if (moneyStCdData != null) {
                valueHViewModelQuatazaMoneyStCd = moneyStCdData.getValue();
            }
            // Visibility stays true only with bit 8388608 set and a non-null code, which together
            // need isLoadedBaroCard true and a non-empty code.
            if ((dirtyFlags & 8388608L) == 0x0L || valueHViewModelQuatazaMoneyStCd == null) {
                moneyStatusVisible = false;
            }
            // For example, code "2100" picks the first literal and bit 32768, while any other code
            // that is not normal, such as "9999", picks the second literal.
            if ((dirtyFlags & 1048576L) != 0x0L) {
                final boolean isLossReported = valueHViewModelQuatazaMoneyStCd != null ? valueHViewModelQuatazaMoneyStCd.equals("2100") : false;
                dirtyFlags |= isLossReported ? 32768L : 16384L;
                if (isLossReported) {
                    moneyStatusMessage = "분실신고 해제";
                } else {
                    moneyStatusMessage = "이용제한상태";
                }
            } else {
                moneyStatusMessage = null;
            }
        } else {
            moneyStatusMessage = null;
            moneyStatusVisible = false;
        }

        // The toggle button shows only when the card-held value is true and LogUtils2.isNotEmpty
        // accepted the history list.
        final boolean toggleHistoryVisible = (dirtyFlags & 10497L) != 0x0L ? (safeUnboxIsCardHld1 ? hasHistoryData : false) : false;
        // Overrides the message chosen above: for a null or "0000" code it becomes an empty
        // string, and outside mask 12352 it is null and is not applied.
        if ((dirtyFlags & 12352L) != 0x0L) {
            if (hideMoneyStatusMessage) {
                moneyStatusMessage = "";
            }
        } else {
            moneyStatusMessage = null;
        }
        // Final rule for the four money status views: for example, loaded true with code "2100"
        // shows them, while loaded false, a null code or an empty code hides them.
        if ((dirtyFlags & 14404L) == 0x0L || !hasMoneyStatus) {
            moneyStatusVisible = false;
        }

        // historyRowView and rowView share one row listener, and toggleHistoryButton gets the
        // detail listener.
        if ((dirtyFlags & 8704L) != 0x0L) {
            this.bannerView.setOnClickListener(pHistoryBannerClickListener);
            this.toggleHistoryButton.setOnClickListener(pHistoryDetailClickListener);
            this.historyRowView.setOnClickListener(pHistoryRowClickListener);
            this.rowView.setOnClickListener(pHistoryRowClickListener);
            this.cardView.setOnClickListener(pHistoryCardClickListener);
            this.moreView.setOnClickListener(pHistoryMoreClickListener);
        }
        if ((dirtyFlags & 10497L) != 0x0L) {
            BindingAdapters.setVisible(toggleHistoryButton, toggleHistoryVisible);
        }
        if ((dirtyFlags & 8224L) != 0x0L) {
            TextViewBindingAdapter.setText(toggleHistoryButton, toggleHistoryText);
        }
        if ((dirtyFlags & 14404L) != 0x0L) {
            // moneyStatusButton, moreView, moneyStatusLabel and moneyStatusDivider are always
            // shown or hidden together.
            BindingAdapters.setVisible(moneyStatusButton, moneyStatusVisible);
            BindingAdapters.setVisible(moreView, moneyStatusVisible);
            BindingAdapters.setVisible(moneyStatusLabel, moneyStatusVisible);
            BindingAdapters.setVisible(moneyStatusDivider, moneyStatusVisible);
        }
        if ((dirtyFlags & 12290L) != 0x0L) {
            // Skipped when only the view model changed, because mask 12290 has no viewModel bit.
            HistoryBindingAdapter.bindCardLayout(cardListView, valueHViewModelCardList);
        }
        if ((dirtyFlags & 14600L) != 0x0L) {
            BindingAdapters.setVisible(userInfoView, userInfoVisible);
        }
        if ((dirtyFlags & 10401L) != 0x0L) {
            // bindHistoryGroup gets the raw view model along with the list, the isShowHistory flag
            // and the first card-held value.
            HistoryBindingAdapter.bindHistoryGroup(historyGroup, viewModel
                    , valueViewModelHistoryData, safeUnboxIsShowHistory, safeUnboxIsCardHld);
        }
        if ((dirtyFlags & 12352L) != 0x0L) {
            // For code "0000", moneyStatusIcon and moneyStatusText are gone and moneyIcon, slots
            // 15 and 17 and moneyText are visible; for other codes this is reversed.
            BindingAdapters.setGone(moneyStatusIcon, isNormalMoneyStCd);
            BindingAdapters.setVisible(moneyIcon, isNormalMoneyStCd);
            BindingAdapters.setVisible(mboundView15, isNormalMoneyStCd);
            BindingAdapters.setVisible(mboundView17, isNormalMoneyStCd);
            BindingAdapters.setVisible(moneyText, isNormalMoneyStCd);
            TextViewBindingAdapter.setText(moneyStatusText, moneyStatusMessage);
            BindingAdapters.setGone(moneyStatusText, isNormalMoneyStCd);
        }
        if ((dirtyFlags & 10241L) != 0x0L) {
            // Shows the empty-state layout only when the history list value is null, not when it
            // is an empty list.
            BindingAdapters.setVisible(emptyHistoryLayout, historyDataIsNull);
        }
        if ((dirtyFlags & 10244L) != 0x0L) {
            // Slot 11 is gone once isLoadedBaroCard is true.
            BindingAdapters.setGone(mboundView11, safeUnboxIsLoadedBaroCard);
        }
        if ((dirtyFlags & 11265L) != 0x0L) {
            // The activity bit 1024 is part of this mask, so a new activity rebinds the history
            // items.
            HistoryBindingAdapter.bindHistoryItems(historyRecyclerView, activity, valueViewModelHistoryData, false);
        }
        if ((dirtyFlags & 14338L) != 0x0L) {
            // historyRecyclerView is bound twice, and when both masks match, the card items are
            // applied after the history items.
            HistoryBindingAdapter.bindCardItems(historyRecyclerView, valueHViewModelCardList, viewModel);
        }
        if ((dirtyFlags & 12304L) != 0x0L) {
            // Mask 12304 matches the one that computed calcStringAmount, so the text is never set
            // from a value that this pass did not compute.
            TextViewBindingAdapter.setText(moneyText, calcStringAmount);
        }
    }
}
