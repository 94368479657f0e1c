/*
 * Binds the push alarm bottom sheet layout to one Boolean, isOnState, which picks between an "on"
 * and an "off" string for both titleView and descView. setIsOnState marks bit 0x1 and asks for a
 * rebind, and invalidateAll marks 0x2. executeBindings swaps the flags out under the lock. If
 * either bit is set, it resolves both strings from resources and sets them together. A null state
 * counts as off.
 */
package mvvm.poc.setting.bottomsheet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

public class OpenPayPushAlarmBottomSheetBindingImpl extends OpenPayPushAlarmBottomSheetBinding {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * Only the close and done buttons are found by id, in slots 3 and 4. Slot 0 is the root, slot
	 * 1 is titleView and slot 2 is descView, and these three get their binding tags cleared in the
	 * constructor.
	 */
	@Nullable
	private static final SparseIntArray idIndexMap = new SparseIntArray();
	
	static {
		idIndexMap.put(R.id.btn_close, 3);
		idIndexMap.put(R.id.btn_done, 4);
	}
	
	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	
	/**
	 * Bit 0x1 marks isOnState and 0x2 a full rebind. Every bit is set until invalidateAll in the
	 * constructor narrows the value to 0x2.
	 */
	private long mDirtyFlags = -1L;
	
	public OpenPayPushAlarmBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots, indices 0 to 4, one for each view the constructor reads.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, idIndexMap));
	}
	
	private OpenPayPushAlarmBottomSheetBindingImpl(
		@NonNull DataBindingComponent bindingComponent,
		@NonNull View root,
		Object[] bindings
	) {
		super(
			bindingComponent,
			root,
			0,
			(android.widget.ImageButton)bindings[3],
			(android.widget.Button)bindings[4],
			(android.widget.TextView)bindings[2],
			(android.widget.TextView)bindings[1]
		);
		
		// views
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.descView.setTag(null);
		this.titleView.setTag(null);
		// root
		setRootTag(root);
		
		// invalidate
		invalidateAll();
	}
	
	// 1. set variable -------------------------------------------------------------------------------------------------
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 39 matches the id notified in setIsOnState. Other ids return false, and a non-Boolean
		// value fails the cast.
		if (39 == variableId) {
			setIsOnState((java.lang.Boolean)variable);
			return true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setIsOnState(@Nullable Boolean isOnState) {
		// Only the dirty bit is written under the lock. OR-ing it in keeps a pending 0x2, so a
		// full rebind is not narrowed.
		this.isOnState = isOnState;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(39);
		super.requestRebind();
	}
	
	// 3. view binding -------------------------------------------------------------------------------------------------
	@Override
	public void executeBindings() {
		// The flags are copied and zeroed atomically, so a concurrent setIsOnState marks a bit for
		// the next pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean isOnState = this.isOnState;
		String descViewAndroidStringPocSetPushAlertsOpenpayCardOnDescDescViewAndroidStringPocSetPushAlertsOpenpayCardOffDesc = null;
		boolean unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse = false;
		String titleViewAndroidStringPocSetPushAlertsOpenpayCardOnTitleTitleViewAndroidStringPocSetPushAlertsOpenpayCardOffTitle = null;
		
		// Runs when isOnState changed or on a full rebind. safeUnbox maps null to false. For
		// example, the first pass after construction (flags 0x2, isOnState null) shows the off
		// title and the off description.
		if ((dirtyFlags & 0x3L) != 0) {
			// safe unbox to primitive
			unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse = ViewDataBinding.safeUnbox(isOnState);
			// split if condition flags
			dirtyFlags |= (((dirtyFlags & 0x3L) != 0) ? (unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse ? 0x8L : 0x4L)
				: 0);
			dirtyFlags |= (((dirtyFlags & 0x3L) != 0) ? (unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse ? 0x20L : 0x10L)
				: 0);
			// Each string is looked up at bind time through the Resources of the view it goes
			// into, rather than being cached.
			descViewAndroidStringPocSetPushAlertsOpenpayCardOnDescDescViewAndroidStringPocSetPushAlertsOpenpayCardOffDesc = (unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse)
				?
				
				((descView.getResources().getString(R.string.poc_set_push_alerts_openpay_card_on_desc)))
				: ((descView.getResources().getString(R.string.poc_set_push_alerts_openpay_card_off_desc)));
			titleViewAndroidStringPocSetPushAlertsOpenpayCardOnTitleTitleViewAndroidStringPocSetPushAlertsOpenpayCardOffTitle = (unboxedViewModelIsOnStateViewModelJavaLangBooleanIsOnStateViewModelJavaLangBooleanIsOnStateTrueViewModelJavaLangBooleanIsOnStateFalse)
				?
				
				((titleView.getResources().getString(R.string.poc_set_push_alerts_openpay_card_on_title)))
				: ((titleView.getResources().getString(R.string.poc_set_push_alerts_openpay_card_off_title)));
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {
			// api target 1
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, descViewAndroidStringPocSetPushAlertsOpenpayCardOnDescDescViewAndroidStringPocSetPushAlertsOpenpayCardOffDesc);
			// Both texts are set under the same mask, so the title and the description always
			// change together.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringPocSetPushAlertsOpenpayCardOnTitleTitleViewAndroidStringPocSetPushAlertsOpenpayCardOffTitle);
		}
	}
	
	@Override
	public boolean onFieldChange(int whichFieldWillChange, Object warpedUpDataBindingRuntime, int localizedBRint) {
		// No observable fields are registered, since the superclass received zero, so nothing is
		// handled here.
		return false;
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending while any bit is set, including the all-ones start value.
			return mDirtyFlags != 0;
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites a pending 0x1. The 0x3 mask in executeBindings does the same work for
			// 0x2, so nothing is skipped.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
