/*
 * Concrete error-screen binding that records which of the four values changed in a bit mask and,
 * on each pass, pushes only those values into their views. Each setter stores its field, sets its
 * bit, notifies listeners with the id that setVariable uses, and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then updates each view whose own bit
 * or the full-refresh bit is set.
 */
package mvvm.poc.common.error;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kvp.jjy.ObviVik.R;

import mvvm.poc.common.CommonErrorActivity;

/**
 * CommonErrorActivityBinding 的实现类
 */
@SuppressWarnings("unchecked")
public class CommonErrorActivityBindingImpl extends CommonErrorActivityBinding {
	
	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the logo is looked up by id, in slot 5; slots 1 to 4 have no entry here, so
		// mapBindings fills them from the layout itself.
		sViewsWithIds.put(R.id.iv_quataza_logo, 5);
	}
	
	/**
	 * The bits are 0x1 button text, 0x2 icon, 0x4 bold text, 0x8 text and 0x10 full refresh. The
	 * all-ones start value marks everything as pending.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mboundView0;
	
	@NonNull
	private final TextView mboundView3;
	
	private final TextView mboundView4;
	
	/**
	 * @param bindingComponent - 绑定组件
	 * @param root             - 布局根视图
	 */
	public CommonErrorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
	                                      @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	
	/**
	 * @param bindingComponent - 绑定组件
	 * @param root             - 布局根视图
	 * @param bindings         - 布局中按位置找到的视图
	 */
	private CommonErrorActivityBindingImpl(DataBindingComponent bindingComponent,
	                                       View root,
	                                       Object[] bindings) {
		// Slot 1 is ivImage and slot 2 is tvBoldText; slots 3 and 4 stay private here as the
		// message and button text views.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[2]);
		this.ivImage.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (TextView) bindings[4];
		this.mboundView4.setTag(null);
		this.tvBoldText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This replaces the mask rather than adding to it, and 0x10 alone is enough because
			// every check in executeBindings includes that bit.
			mDirtyFlags = 16L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable
			Object variable) {
		boolean variableSet = true;
		// An unlisted id leaves the value unused and returns false; a null for the icon id fails
		// when it is unboxed to int.
		if (15 == variableId) {
			setBtntext((String) variable);
		} else if (36 == variableId) {
			setIcon((Integer) variable);
		} else if (13 == variableId) {
			setBoldtext((String) variable);
		} else if (62 == variableId) {
			setText((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setBtntext(@Nullable String value) {
		this.mBtntext = value;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	
	@Override
	public void setIcon(int icon) {
		this.mIcon = icon;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(36);
		super.requestRebind();
	}
	
	@Override
	public void setBoldtext(@Nullable String value) {
		this.mBoldtext = value;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}
	
	@Override
	public void setText(@Nullable String value) {
		this.mText = value;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(62);
		super.requestRebind();
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reading and clearing the mask under the lock means a setter running during this pass
			// sets its bit again and gets a later pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String btntext = this.mBtntext;
		int icon = this.mIcon;
		java.lang.String boldtext = this.mBoldtext;
		java.lang.String text = this.mText;

		// After setIcon alone the mask is 0x2, so only this branch runs. After invalidateAll the
		// mask is 0x10, so all four branches run.
		if ((dirtyFlags & 0x12L) != 0) {
			CommonErrorActivity.setImageResource(ivImage, icon);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, btntext);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoldText, boldtext);
		}
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
