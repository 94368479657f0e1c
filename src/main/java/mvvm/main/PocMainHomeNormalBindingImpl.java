/*
 * Binds a home screen to three variables: an AppConfig, a HomeViewModel and a MainViewModel. The
 * screen is built from a coordinator root, a frame, a linear container, a button and fourteen
 * included sub-layout bindings. Setters and change callbacks never touch views: they only OR bits
 * into the shared dirtyFlags mask and request a rebind. executeBindings later copies and clears
 * that mask under the object lock, derives visibilities from view-model LiveData and observable
 * values, pushes the variables into the included bindings, and finally runs each included binding.
 * Bits 0x1 to 0x20000 follow the eighteen observed slots, 0x40000, 0x80000 and 0x100000 follow the
 * three variables, and 0x200000 marks a full invalidation.
 */
package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kvp.jjy.ObviVik.R;

import mvvm.MainHomeCardList;
import mvvm.data.CmnBnrData;
import mvvm.poc.main.home.CardListBubbleLayoutBinding;
import mvvm.poc.main.home.MainHomeBaroKbankBinding;
import mvvm.poc.main.home.MainHomeHistoryBinding;
import mvvm.poc.main.home.MainHomeHistoryOpenPayInfoBinding;
import mvvm.poc.main.home.MainHomeMenusBinding;
import mvvm.poc.main.home.MainHomeMoneyBankBinding;
import mvvm.tools.view.HomeTitleView;

import unnamed.AppConfig;
import unnamed.BannerListLiveData;
import unnamed.HomeViewModel;
import unnamed.MainViewModel;
import unnamed.ViewClickHandler;

public class PocMainHomeNormalBindingImpl extends PocMainHomeNormalBinding {

    /**
     * Tells mapBindings which slots of the 22-entry bindings array hold included layouts, grouped
     * by the slot of their parent view.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expression to fixed slots of the bindings array, so
     * mapBindings can still hand them to the constructor.
     */
    private static final SparseIntArray viewIndexes;

    static {
        // 22 is the size of the bindings array: slots 0 to 4 are tagged views, 5 to 18 are
        // includes and 19 to 21 are the id-only views below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        // The two includes under frameRoot (slot 1) land in slots 17 and 18.
        includedLayouts.setIncludes(1, new String[]{"main_home_history_open_pay_info", "card_list_bubble_layout"}, new int[]{17, 18}, new int[]{R.layout.main_home_history_open_pay_info, R.layout.card_list_bubble_layout});
        // The linear container (slot 2) holds eleven includes, placed in slots 6 to 16 in the
        // order listed.
        includedLayouts.setIncludes(2, new String[]{"main_home_card_list_layout", "main_home_history", "main_home_no_card_bnr", "main_home_menus", "main_home_kbank", "finance_banner_layout", "main_home_money_bank", "finance_product_banner_layout", "home_banner_layout", "home_benefit_layout", "bookmark_layout"}, new int[]{6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, new int[]{R.layout.main_home_card_list_layout, R.layout.main_home_history, R.layout.main_home_no_card_bnr, R.layout.main_home_menus, R.layout.main_home_kbank, R.layout.finance_banner_layout, R.layout.main_home_money_bank, R.layout.finance_product_banner_layout, R.layout.home_banner_layout, R.layout.home_benefit_layout, R.layout.bookmark_layout});
        // The frame (slot 3) holds a single include, placed in slot 5.
        includedLayouts.setIncludes(3, new String[]{"main_home_d_day_offer_layout"}, new int[]{5}, new int[]{R.layout.main_home_d_day_offer_layout});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.home_scroll, 19);
        // This id comes from a library's resource class rather than the app's R; it fills slot 20,
        // which the constructor passes up as a plain View.
        viewIndexes.put(co.adison.offerwall.R.id.empty, 20);
        viewIndexes.put(R.id.hometitle_view, 21);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final FrameLayout frameRoot;
    /**
     * Created lazily in executeBindings the first time an AppConfig is bound, then reused on later
     * passes.
     */
    private ViewClickHandler clickHandler;
    /**
     * Starting at -1 (all bits set) marks everything dirty, but the constructor's invalidateAll
     * overwrites it with 0x200000 before any bind runs.
     */
    private long dirtyFlags = -1;

    public PocMainHomeNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 22 slots that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIndexes));
    }

    private PocMainHomeNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots that onFieldChange dispatches, and each cast below
        // must match the type inflated at that slot index.
        super(bindingComponent, root, 18
                , (Button) bindings[4]
                , (BookmarkLayoutBinding) bindings[16]
                , (CardListBubbleLayoutBinding) bindings[18]
                , (MainHomeCardList) bindings[6]
                , (View) bindings[20]
                , (FrameLayout) bindings[3]
                , (HomeBannerBinding) bindings[14]
                , (HomeBenefitBinding) bindings[15]
                , (FinanceBannerBinding) bindings[11]
                , (FinanceProductBannerBinding) bindings[13]
                , (NestedScrollView) bindings[19]
                , (MainHomeDDayOfferLayoutBinding) bindings[5]
                , (HomeTitleView) bindings[21]
                , (LinearLayoutCompat) bindings[2]
                , (MainHomeHistoryBinding) bindings[7]
                , (MainHomeHistoryOpenPayInfoBinding) bindings[17]
                , (MainHomeBaroKbankBinding) bindings[10]
                , (MainHomeMenusBinding) bindings[9]
                , (MainHomeMoneyBankBinding) bindings[12]
                , (MainHomeNoCardBnrBinding) bindings[8]
        );
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // uses; the included bindings are instead registered as contained so they belong to this
        // binding.
        this.actionButton.setTag(null);
        setContainedBinding(this.bookmark);
        setContainedBinding(this.cardListBubble);
        setContainedBinding(this.cardList);
        this.frame.setTag(null);
        setContainedBinding(this.banner);
        setContainedBinding(this.benefit);
        setContainedBinding(this.financeBanner);
        setContainedBinding(this.financeProductBanner);
        setContainedBinding(this.dDayOffer);
        this.linearLayout.setTag(null);
        setContainedBinding(this.history);
        setContainedBinding(this.historyOpenPayInfo);
        setContainedBinding(this.baroKbank);
        setContainedBinding(this.menus);
        setContainedBinding(this.moneyBank);
        setContainedBinding(this.noCardBanner);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.frameRoot = (FrameLayout) bindings[1];
        this.frameRoot.setTag(null);
        // Registers this binding on the root view, then invalidateAll forces a first full bind of
        // everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x200000 is part of every mask
            // tested in executeBindings, so every block runs on the next pass.
            dirtyFlags = 0x200000L;
        }
        // Each included binding is invalidated too, so its own next pass also rebinds fully.
        dDayOffer.invalidateAll();
        cardList.invalidateAll();
        history.invalidateAll();
        noCardBanner.invalidateAll();
        menus.invalidateAll();
        baroKbank.invalidateAll();
        financeBanner.invalidateAll();
        moneyBank.invalidateAll();
        financeProductBanner.invalidateAll();
        banner.invalidateAll();
        benefit.invalidateAll();
        bookmark.invalidateAll();
        historyOpenPayInfo.invalidateAll();
        cardListBubble.invalidateAll();
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the local mask is read under the lock; the children are asked afterwards, and the
        // first one with pending work ends the search.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dDayOffer.hasPendingBindings()) {
            return true;
        }
        if (cardList.hasPendingBindings()) {
            return true;
        }
        if (history.hasPendingBindings()) {
            return true;
        }
        if (noCardBanner.hasPendingBindings()) {
            return true;
        }
        if (menus.hasPendingBindings()) {
            return true;
        }
        if (baroKbank.hasPendingBindings()) {
            return true;
        }
        if (financeBanner.hasPendingBindings()) {
            return true;
        }
        if (moneyBank.hasPendingBindings()) {
            return true;
        }
        if (financeProductBanner.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (benefit.hasPendingBindings()) {
            return true;
        }
        if (bookmark.hasPendingBindings()) {
            return true;
        }
        if (historyOpenPayInfo.hasPendingBindings()) {
            return true;
        }
        if (cardListBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id that is not 64, 35 or 65, so a caller can tell the variable
        // does not belong to this layout; a value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (64 == variableId) {
            setView((AppConfig) variable);
        }
        else if (35 == variableId) {
            setHomeViewModel((HomeViewModel) variable);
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
    public void setView(@Nullable AppConfig View) {
        // The parameter named View hides android.view.View inside this method. Bit 0x40000 makes
        // the 0x240000 blocks run, which rebuild the click listener and push the config into six
        // children.
        this.view = View;
        synchronized (this) {
            dirtyFlags |= 0x040000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        // Bit 0x80000 selects only the 0x280000 block, which feeds history and moneyBank.
        this.homeViewModel = HomeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x080000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Bit 0x100000 is part of every view-model mask, so a new MainViewModel makes every
        // LiveData be read and registered again on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside the included layouts follows
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dDayOffer.setLifecycleOwner(lifecycleOwner);
        cardList.setLifecycleOwner(lifecycleOwner);
        history.setLifecycleOwner(lifecycleOwner);
        noCardBanner.setLifecycleOwner(lifecycleOwner);
        menus.setLifecycleOwner(lifecycleOwner);
        baroKbank.setLifecycleOwner(lifecycleOwner);
        financeBanner.setLifecycleOwner(lifecycleOwner);
        moneyBank.setLifecycleOwner(lifecycleOwner);
        financeProductBanner.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        benefit.setLifecycleOwner(lifecycleOwner);
        bookmark.setLifecycleOwner(lifecycleOwner);
        historyOpenPayInfo.setLifecycleOwner(lifecycleOwner);
        cardListBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. Each slot maps to one bit, 1L << slot; for example slot 14
        // maps to 0x4000. An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHomeTopAnimationBanner((MainHomeDDayOfferLayoutBinding) object, fieldId);
            case 1:
                return onChangeMainHomeMenus((MainHomeMenusBinding) object, fieldId);
            case 2:
                return onChangeViewModelHomeFinanceBnr((BannerListLiveData<List<CmnBnrData>>) object, fieldId);
            case 3:
                return onChangeHomeFinanceProductBannerLayout((FinanceProductBannerBinding) object, fieldId);
            case 4:
                return onChangeHomeBenefitLayout((HomeBenefitBinding) object, fieldId);
            case 5:
                return onChangeHomeBannerLayout((HomeBannerBinding) object, fieldId);
            case 6:
                return onChangeBubbleLayout((CardListBubbleLayoutBinding) object, fieldId);
            case 7:
                return onChangeBookmarkListLayout((BookmarkLayoutBinding) object, fieldId);
            case 8:
                return onChangeViewModelIsScrolled((ObservableField<Boolean>) object, fieldId);
            case 9:
                return onChangeMainHomeHistory((MainHomeHistoryBinding) object, fieldId);
            case 10:
                return onChangeHomeFinanceBannerLayout((FinanceBannerBinding) object, fieldId);
            case 11:
                return onChangeMainHomeKbank((MainHomeBaroKbankBinding) object, fieldId);
            case 12:
                return onChangeCardListView((MainHomeCardList) object, fieldId);
            case 13:
                return onChangeMainHomeNoCardBnr((MainHomeNoCardBnrBinding) object, fieldId);
            case 14:
                return onChangeViewModelIsCardHld((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelHomeNoCardBnr((MutableLiveData<CmnBnrData>) object, fieldId);
            case 16:
                return onChangeMainHomeHistoryOpenPayInfo((MainHomeHistoryOpenPayInfoBinding) object, fieldId);
            case 17:
                return onChangeMainHomeMoneyBank((MainHomeMoneyBankBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeTopAnimationBanner(MainHomeDDayOfferLayoutBinding HomeTopAnimationBanner, int fieldId) {
        // Only fieldId 0, a change of the whole object, is treated as relevant. No block of
        // executeBindings tests bit 0x1, so setting it just makes the mask nonzero, and the pass
        // then runs executeBindingsOn for the children.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainHomeMenus(MainHomeMenusBinding MainHomeMenus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of mask 0x300004, so a change in the finance banner list recomputes whether
     * financeBanner is shown.
     */
    private boolean onChangeViewModelHomeFinanceBnr(BannerListLiveData<List<CmnBnrData>> ViewModelHomeFinanceBnr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeFinanceProductBannerLayout(FinanceProductBannerBinding HomeFinanceProductBannerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeBenefitLayout(HomeBenefitBinding HomeBenefitLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeBannerLayout(HomeBannerBinding HomeBannerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubbleLayout(CardListBubbleLayoutBinding BubbleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkListLayout(BookmarkLayoutBinding BookmarkListLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds mask 0x300100, which decides the visibility of the bookmark layout.
     */
    private boolean onChangeViewModelIsScrolled(ObservableField<Boolean> ViewModelIsScrolled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainHomeHistory(MainHomeHistoryBinding MainHomeHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeFinanceBannerLayout(FinanceBannerBinding HomeFinanceBannerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainHomeKbank(MainHomeBaroKbankBinding MainHomeKbank, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardListView(MainHomeCardList CardListView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainHomeNoCardBnr(MainHomeNoCardBnrBinding MainHomeNoCardBnr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 feeds both 0x304000, which sets the card-holder visibility, and 0x30c000, which
     * decides the no-card banner.
     */
    private boolean onChangeViewModelIsCardHld(MutableLiveData<Boolean> ViewModelIsCardHld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is only in mask 0x30c000, so new banner data also makes the card-holder flag be
     * read again, because that flag decides whether the banner may show.
     */
    private boolean onChangeViewModelHomeNoCardBnr(MutableLiveData<CmnBnrData> ViewModelHomeNoCardBnr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other sub-layout slots, bit 0x10000 is not tested directly; it only ensures a pass
     * runs and reaches executeBindingsOn(historyOpenPayInfo).
     */
    private boolean onChangeMainHomeHistoryOpenPayInfo(MainHomeHistoryOpenPayInfoBinding MainHomeHistoryOpenPayInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainHomeMoneyBank(MainHomeMoneyBankBinding MainHomeMoneyBank, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppConfig appConfigView = view;
        HomeViewModel homeViewModelValue = homeViewModel;
        MainViewModel viewModelValue = viewModel;
        ViewClickHandler viewClickListener;
        // Mask 0x240000 means the AppConfig changed or a full invalidation is pending; with a null
        // config, the listener becomes null and the button's click listener is cleared.
        if ((dirtyFlags & 0x240000L) != 0L && appConfigView != null) {
            // reuse the cached click handler
            ViewClickHandler clickHandlerView = clickHandler;
            if (clickHandlerView == null) {
                clickHandlerView = new ViewClickHandler();
                clickHandler = clickHandlerView;
            }
            // The handler is given the current config, and whatever setValue returns becomes the
            // button's listener.
            viewClickListener = clickHandlerView.setValue(appConfigView);
        } else {
            viewClickListener = null;
        }
        int financeBannerVisibility;
        int bookmarkVisibility;
        boolean notCardHolder;
        int cardHolderVisibility;
        // 0x30c104 is the union of the four view-model-driven bits (0x4, 0x100, 0x4000, 0x8000)
        // and the 0x300000 bits; if none is set, all derived values keep their defaults of visible
        // (0) or false.
        if ((0x30c104L & dirtyFlags) != 0L) {
            long financeBnrDirty = dirtyFlags & 0x300004L;
            if (financeBnrDirty != 0L) {
                BannerListLiveData<List<CmnBnrData>> viewModelHomeFinanceBnr;
                if (viewModelValue != null) {
                    viewModelHomeFinanceBnr = viewModelValue.getHomeFinanceBnr();
                } else {
                    viewModelHomeFinanceBnr = null;
                }
                // Points slot 2 at the current LiveData, so a later change to it comes back as
                // onFieldChange(2) and sets bit 0x4.
                updateLiveDataRegistration(2, viewModelHomeFinanceBnr);
                List<CmnBnrData> financeBnrList;
                if (viewModelHomeFinanceBnr != null) {
                    financeBnrList = viewModelHomeFinanceBnr.getValue();
                } else {
                    financeBnrList = null;
                }
                boolean financeBnrListIsEmpty;
                // A null list counts as not empty, so only a non-null list with zero items hides
                // the banner. With no view model the list is null, and the banner stays VISIBLE
                // (0).
                if (financeBnrList != null) {
                    financeBnrListIsEmpty = financeBnrList.isEmpty();
                } else {
                    financeBnrListIsEmpty = false;
                }
                if (financeBnrDirty != 0L) {
                    dirtyFlags |= financeBnrListIsEmpty ? 8388608L : 4194304L;
                }
                if (financeBnrListIsEmpty) {
                    // 8 and 0 are View.GONE and View.VISIBLE.
                    financeBannerVisibility = 8;
                } else {
                    financeBannerVisibility = 0;
                }
            } else {
                financeBannerVisibility = 0;
            }
            long isScrolledDirty = dirtyFlags & 0x300100L;
            if (isScrolledDirty != 0L) {
                ObservableField<Boolean> viewModelIsScrolled;
                if (viewModelValue != null) {
                    viewModelIsScrolled = viewModelValue.getIsScrolled();
                } else {
                    viewModelIsScrolled = null;
                }
                // This is an ObservableField, not a LiveData, so it uses the plain registration
                // for slot 8.
                updateRegistration(8, viewModelIsScrolled);
                // safeUnbox turns a null Boolean into false. With no view model, isScrolled is
                // false and the bookmark is GONE until the field becomes true.
                boolean isScrolled = ViewDataBinding.safeUnbox(viewModelIsScrolled != null ? viewModelIsScrolled.get() : null);
                if (isScrolledDirty != 0L) {
                    dirtyFlags |= isScrolled ? 33554432L : 16777216L;
                }
                if (!isScrolled) {
                    bookmarkVisibility = 8;
                } else {
                    bookmarkVisibility = 0;
                }
            } else {
                bookmarkVisibility = 0;
            }
            // This block runs on 0x8000 as well, since the no-card banner logic below needs
            // notCardHolder even when only the banner data changed.
            if ((dirtyFlags & 0x30c000L) != 0L) {
                MutableLiveData<Boolean> viewModelIsCardHld;
                if (viewModelValue != null) {
                    viewModelIsCardHld = viewModelValue.getIsCardHld();
                } else {
                    viewModelIsCardHld = null;
                }
                updateLiveDataRegistration(14, viewModelIsCardHld);
                // A missing LiveData or a null value reads as false, so the screen treats the user
                // as not holding a card.
                boolean isCardHld = ViewDataBinding.safeUnbox(viewModelIsCardHld != null ? viewModelIsCardHld.getValue() : null);
                if ((dirtyFlags & 0x304000L) != 0L) {
                    dirtyFlags |= isCardHld ? 2147483648L : 1073741824L;
                }
                notCardHolder = !isCardHld;
                if ((dirtyFlags & 0x30c000L) != 0L) {
                    if (notCardHolder) {
                        // Bit 0x20000000 in the local copy is what makes the no-card banner block
                        // below fetch its data.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // When the user is not a card holder, financeProductBanner, menus and moneyBank
                // are all hidden with this one value.
                if ((dirtyFlags & 0x304000L) != 0L && !isCardHld) {
                    cardHolderVisibility = 8;
                } else {
                    cardHolderVisibility = 0;
                }
            } else {
                cardHolderVisibility = 0;
                notCardHolder = false;
            }
        } else {
            financeBannerVisibility = 0;
            bookmarkVisibility = 0;
            cardHolderVisibility = 0;
            notCardHolder = false;
        }
        boolean showNoCardBnr;
        // The banner LiveData is only read, and slot 15 only registered, on passes where the user
        // is not a card holder; otherwise showNoCardBnr stays false.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            MutableLiveData<CmnBnrData> viewModelHomeNoCardBnr;
            if (viewModelValue != null) {
                viewModelHomeNoCardBnr = viewModelValue.getHomeNoCardBnr();
            } else {
                viewModelHomeNoCardBnr = null;
            }
            updateLiveDataRegistration(15, viewModelHomeNoCardBnr);
            CmnBnrData noCardBnrData;
            if (viewModelHomeNoCardBnr != null) {
                noCardBnrData = viewModelHomeNoCardBnr.getValue();
            } else {
                noCardBnrData = null;
            }
            // The banner is shown unless its data exists and reports isEmpty(). Trace with no view
            // model: isCardHld false, so notCardHolder is true, the banner LiveData is null, the
            // data is null, and showNoCardBnr is true, so the banner is VISIBLE.
            showNoCardBnr = !(noCardBnrData != null ? noCardBnrData.isEmpty() : false);
        } else {
            showNoCardBnr = false;
        }
        long noCardBnrDirty = dirtyFlags & 0x30c000L;
        int noCardBnrVisibility;
        if (noCardBnrDirty != 0L) {
            // A card holder always hides the banner, whatever the banner data holds.
            if (!notCardHolder) {
                showNoCardBnr = false;
            }
            if (noCardBnrDirty != 0L) {
                dirtyFlags |= showNoCardBnr ? 134217728L : 67108864L;
            }
            if (!showNoCardBnr) {
                noCardBnrVisibility = 8;
            } else {
                noCardBnrVisibility = 0;
            }
        } else {
            noCardBnrVisibility = 0;
        }
        // The same AppConfig goes to the button listener and to six children; the rest do not take
        // it.
        if ((0x240000L & dirtyFlags) != 0L) {
            actionButton.setOnClickListener(viewClickListener);
            benefit.setView(appConfigView);
            financeProductBanner.setView(appConfigView);
            dDayOffer.setView(appConfigView);
            baroKbank.setView(appConfigView);
            menus.setView(appConfigView);
            moneyBank.setView(appConfigView);
        }
        if ((0x300100L & dirtyFlags) != 0L) {
            // Sets the visibility on the bookmark include's root view, because this binding does
            // not own the include's inner views.
            bookmark.getRoot().setVisibility(bookmarkVisibility);
        }
        // The MainViewModel reaches ten children; dDayOffer, cardList, benefit and cardListBubble
        // do not receive it here.
        if ((0x300000L & dirtyFlags) != 0L) {
            bookmark.setViewModel(viewModelValue);
            banner.setViewModel(viewModelValue);
            financeBanner.setViewModel(viewModelValue);
            financeProductBanner.setViewModel(viewModelValue);
            history.setViewModel(viewModelValue);
            historyOpenPayInfo.setViewModel(viewModelValue);
            baroKbank.setViewModel(viewModelValue);
            menus.setViewModel(viewModelValue);
            moneyBank.setViewModel(viewModelValue);
            noCardBanner.setViewModel(viewModelValue);
        }
        if ((0x300004L & dirtyFlags) != 0L) {
            financeBanner.getRoot().setVisibility(financeBannerVisibility);
        }
        if ((dirtyFlags & 0x304000L) != 0L) {
            // All three layouts share cardHolderVisibility, so they always appear and disappear
            // together.
            financeProductBanner.getRoot().setVisibility(cardHolderVisibility);
            menus.getRoot().setVisibility(cardHolderVisibility);
            moneyBank.getRoot().setVisibility(cardHolderVisibility);
        }
        if ((0x280000L & dirtyFlags) != 0L) {
            // Only history and moneyBank receive the HomeViewModel, through their setHViewModel.
            history.setHViewModel(homeViewModelValue);
            moneyBank.setHViewModel(homeViewModelValue);
        }
        if ((dirtyFlags & 0x30c000L) != 0L) {
            noCardBanner.getRoot().setVisibility(noCardBnrVisibility);
        }
        // The children run last, so they bind with the variables and visibilities pushed above in
        // this same pass.
        executeBindingsOn(dDayOffer);
        executeBindingsOn(cardList);
        executeBindingsOn(history);
        executeBindingsOn(noCardBanner);
        executeBindingsOn(menus);
        executeBindingsOn(baroKbank);
        executeBindingsOn(financeBanner);
        executeBindingsOn(moneyBank);
        executeBindingsOn(financeProductBanner);
        executeBindingsOn(banner);
        executeBindingsOn(benefit);
        executeBindingsOn(bookmark);
        executeBindingsOn(historyOpenPayInfo);
        executeBindingsOn(cardListBubble);
    }

}
