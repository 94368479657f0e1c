package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binds the poc_main_home_simple layout.
 */
public class PocMainHomeSimpleBindingImpl extends PocMainHomeSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"card_list_bubble_layout", "main_home_card_list_layout", "home_banner_layout", "home_benefit_layout_simple", "main_home_d_day_offer_layout_simple", "main_home_history_simple", "main_home_history_open_pay_info_simple", "main_home_menus_simple"}, new int[] {4, 5, 8, 9, 11, 14, 15, 16}, new int[] {R.layout.card_list_bubble_layout, R.layout.main_home_card_list_layout, R.layout.home_banner_layout, R.layout.home_benefit_layout_simple, R.layout.main_home_d_day_offer_layout_simple, R.layout.main_home_history_simple, R.layout.main_home_history_open_pay_info_simple, R.layout.main_home_menus_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_button, 1);
        sViewsWithIds.put(R.id.second_button, 2);
        sViewsWithIds.put(R.id.third_button, 3);
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.frame, 7);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.title_view, 12);
        sViewsWithIds.put(R.id.linear_layout, 13);
        sViewsWithIds.put(R.id.top_view, 17);
        sViewsWithIds.put(R.id.bottom_view, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits 0..0: observed fields, then one bit per variable, then the full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PocMainHomeSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PocMainHomeSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (mvvm.poc.main.home.CardListBubbleLayoutBinding) bindings[4]
            , (mvvm.MainHomeCardList) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (mvvm.main.HomeBannerBinding) bindings[8]
            , (mvvm.main.HomeBenefitSimpleBinding) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (mvvm.main.MainHomeDDayOfferLayoutSimpleBinding) bindings[11]
            , (mvvm.tools.view.HomeTitleViewSimple) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (mvvm.poc.main.home.MainHomeHistorySimpleBinding) bindings[14]
            , (mvvm.poc.main.home.MainHomeHistoryOpenPayInfoSimpleBinding) bindings[15]
            , (mvvm.poc.main.home.MainHomeMenusSimpleBinding) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.cardListBubble);
        setContainedBinding(this.cardList);
        setContainedBinding(this.banner);
        setContainedBinding(this.benefit);
        setContainedBinding(this.dDayOffer);
        setContainedBinding(this.history);
        setContainedBinding(this.historyOpenPayInfo);
        setContainedBinding(this.menus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        cardListBubble.invalidateAll();
        cardList.invalidateAll();
        banner.invalidateAll();
        benefit.invalidateAll();
        dDayOffer.invalidateAll();
        history.invalidateAll();
        historyOpenPayInfo.invalidateAll();
        menus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardListBubble.hasPendingBindings()) {
            return true;
        }
        if (cardList.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (benefit.hasPendingBindings()) {
            return true;
        }
        if (dDayOffer.hasPendingBindings()) {
            return true;
        }
        if (history.hasPendingBindings()) {
            return true;
        }
        if (historyOpenPayInfo.hasPendingBindings()) {
            return true;
        }
        if (menus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((unnamed.MainViewModel) variable);
        }
        else if (35 == variableId) {
            setHomeViewModel((unnamed.HomeViewModel) variable);
        }
        else if (64 == variableId) {
            setView((unnamed.AppConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable unnamed.MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(@Nullable unnamed.HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable unnamed.AppConfig view) {
        this.view = view;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardListBubble.setLifecycleOwner(lifecycleOwner);
        cardList.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        benefit.setLifecycleOwner(lifecycleOwner);
        dDayOffer.setLifecycleOwner(lifecycleOwner);
        history.setLifecycleOwner(lifecycleOwner);
        historyOpenPayInfo.setLifecycleOwner(lifecycleOwner);
        menus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.MainViewModel viewModel = this.viewModel;
        unnamed.HomeViewModel homeViewModel = this.homeViewModel;
        unnamed.AppConfig view = this.view;
        if ((dirtyFlags & 0x9L) != 0) {
            this.banner.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.benefit.setView(view);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.dDayOffer.setView(view);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.historyOpenPayInfo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.menus.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.menus.setView(view);
        }
        executeBindingsOn(cardListBubble);
        executeBindingsOn(cardList);
        executeBindingsOn(banner);
        executeBindingsOn(benefit);
        executeBindingsOn(dDayOffer);
        executeBindingsOn(history);
        executeBindingsOn(historyOpenPayInfo);
        executeBindingsOn(menus);
    }
}
