package mvvm.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Binds the finance_product_banner_layout layout.
 */
public class FinanceProductBannerBindingImpl extends FinanceProductBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout1, 1);
        sViewsWithIds.put(R.id.constraint_layout2, 2);
        sViewsWithIds.put(R.id.constraint_layout3, 3);
        sViewsWithIds.put(R.id.constraint_layout4, 4);
        sViewsWithIds.put(R.id.constraint_layout5, 5);
        sViewsWithIds.put(R.id.constraint_layout6, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.view3, 9);
        sViewsWithIds.put(R.id.group1, 10);
        sViewsWithIds.put(R.id.group2, 11);
        sViewsWithIds.put(R.id.image_view1, 12);
        sViewsWithIds.put(R.id.image_view2, 13);
        sViewsWithIds.put(R.id.image_view3, 14);
        sViewsWithIds.put(R.id.image_view4, 15);
        sViewsWithIds.put(R.id.linear_layout1, 16);
        sViewsWithIds.put(R.id.linear_layout2, 17);
        sViewsWithIds.put(R.id.text_view1, 18);
        sViewsWithIds.put(R.id.text_view2, 19);
        sViewsWithIds.put(R.id.text_view3, 20);
        sViewsWithIds.put(R.id.text_view4, 21);
        sViewsWithIds.put(R.id.text_view5, 22);
        sViewsWithIds.put(R.id.text_view6, 23);
        sViewsWithIds.put(R.id.text_view7, 24);
        sViewsWithIds.put(R.id.text_view8, 25);
        sViewsWithIds.put(R.id.text_view9, 26);
        sViewsWithIds.put(R.id.text_view10, 27);
        sViewsWithIds.put(R.id.text_view11, 28);
        sViewsWithIds.put(R.id.text_view12, 29);
        sViewsWithIds.put(R.id.text_view13, 30);
        sViewsWithIds.put(R.id.text_view14, 31);
        sViewsWithIds.put(R.id.text_view15, 32);
        sViewsWithIds.put(R.id.text_view16, 33);
        sViewsWithIds.put(R.id.text_view17, 34);
        sViewsWithIds.put(R.id.text_view18, 35);
        sViewsWithIds.put(R.id.text_view19, 36);
        sViewsWithIds.put(R.id.text_view20, 37);
        sViewsWithIds.put(R.id.text_view21, 38);
        sViewsWithIds.put(R.id.text_view22, 39);
        sViewsWithIds.put(R.id.view4, 40);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits 0..0: observed fields, then one bit per variable, then the full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FinanceProductBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private FinanceProductBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[40]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setIsPossesBaroCard((Boolean) variable);
        }
        else if (65 == variableId) {
            setViewModel((unnamed.MainViewModel) variable);
        }
        else if (64 == variableId) {
            setView((unnamed.AppConfig) variable);
        }
        else if (21 == variableId) {
            setCardLoanYn((String) variable);
        }
        else if (19 == variableId) {
            setCardLoanRate((String) variable);
        }
        else if (20 == variableId) {
            setCardLoanTolim((String) variable);
        }
        else if (25 == variableId) {
            setCshsAplcYn((String) variable);
        }
        else if (26 == variableId) {
            setCshsRate((String) variable);
        }
        else if (27 == variableId) {
            setCshsRestLim((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsPossesBaroCard(@Nullable Boolean isPossesBaroCard) {
        this.mIsPossesBaroCard = isPossesBaroCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable unnamed.MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable unnamed.AppConfig view) {
        this.mView = view;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setCardLoanYn(@Nullable String cardLoanYn) {
        this.mCardLoanYn = cardLoanYn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setCardLoanRate(@Nullable String cardLoanRate) {
        this.mCardLoanRate = cardLoanRate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setCardLoanTolim(@Nullable String cardLoanTolim) {
        this.mCardLoanTolim = cardLoanTolim;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCshsAplcYn(@Nullable String cshsAplcYn) {
        this.mCshsAplcYn = cshsAplcYn;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setCshsRate(@Nullable String cshsRate) {
        this.mCshsRate = cshsRate;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setCshsRestLim(@Nullable String cshsRestLim) {
        this.mCshsRestLim = cshsRestLim;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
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
        Boolean isPossesBaroCard = mIsPossesBaroCard;
        unnamed.MainViewModel viewModel = mViewModel;
        unnamed.AppConfig view = mView;
        String cardLoanYn = mCardLoanYn;
        String cardLoanRate = mCardLoanRate;
        String cardLoanTolim = mCardLoanTolim;
        String cshsAplcYn = mCshsAplcYn;
        String cshsRate = mCshsRate;
        String cshsRestLim = mCshsRestLim;
    }
}
