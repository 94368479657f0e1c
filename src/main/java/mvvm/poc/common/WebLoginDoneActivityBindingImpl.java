/*
 * Concrete binding for the web login done layout that only holds view references. The static table
 * tells mapBindings which view id fills which slot, and the constructor hands those slots to the
 * parent and schedules one pass. That pass only clears the dirty state, because no variables or
 * expressions are bound.
 */
package mvvm.poc.common;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Implementation of {@link WebLoginDoneActivityBinding}; the layout has no bound variables.
 */
@SuppressWarnings("unchecked")
public class WebLoginDoneActivityBindingImpl extends WebLoginDoneActivityBinding {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = null;
		// Slot 0 is the root, so the ids take slots 1 to 7, which matches the count of 8 passed to
		// mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_icon, 1);
		sViewsWithIds.put(R.id.tv_login_done_txt, 2);
		sViewsWithIds.put(R.id.tv_desc_1, 3);
		sViewsWithIds.put(R.id.btn_done, 4);
		sViewsWithIds.put(R.id.tv_desc_2, 5);
		sViewsWithIds.put(R.id.btn_confirm, 6);
		sViewsWithIds.put(R.id.space, 7);
	}

	/**
	 * Starts with every bit set; any nonzero value means a rebind is pending.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mboundView0;
	
	/**
	 * @param bindingComponent - binding component
	 * @param root             - root view of the layout
	 */
	public WebLoginDoneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
	                                       @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	
	/**
	 * @param bindingComponent - binding component
	 * @param root             - root view of the layout
	 * @param bindings         - views found in the layout, indexed by binding position
	 */
	private WebLoginDoneActivityBindingImpl(DataBindingComponent bindingComponent,
	                                        View root,
	                                        Object[] bindings) {
		// Arguments follow the parent constructor's order, not slot order, so slot 6 (btnConfirm)
		// comes first.
		super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[4], (ImageView) bindings[1], (Space) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// One bit is enough because a full refresh is the only kind of change here.
			mDirtyFlags = 1L;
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
	public void executeBindings() {
		synchronized (this) {
			// Clearing the flag is the whole pass; no view is written.
			mDirtyFlags = 0;
		}
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable
			Object variable) {
		// With no variables, the value is ignored and true is reported for any id.
		return true;
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
