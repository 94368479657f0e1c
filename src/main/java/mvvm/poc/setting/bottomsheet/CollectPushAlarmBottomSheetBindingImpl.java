/*
 * Binds the collect-push-alarm bottom sheet layout to one string variable, descTxt, which is shown
 * in descView. setDescTxt marks bit 0x1 and asks for a rebind, and invalidateAll marks 0x2.
 * executeBindings takes and clears the bits under the lock and writes the text whenever either bit
 * is set. No fields are observed, so the text changes only through setDescTxt or through
 * setVariable with id 31.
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

public class CollectPushAlarmBottomSheetBindingImpl extends CollectPushAlarmBottomSheetBinding {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * The four listed ids fill slots 2 to 5 of a six-slot array. Slot 0 is the root and slot 1 is
	 * descView.
	 */
	@Nullable
	private static final SparseIntArray idIndexMap = new SparseIntArray();
	
	static {
		idIndexMap.put(R.id.btn_close, 2);
		idIndexMap.put(R.id.tv_text1, 3);
		idIndexMap.put(R.id.btn_cancel, 4);
		idIndexMap.put(R.id.btn_done, 5);
	}
	
	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	
	/**
	 * Bit 0x1 marks descTxt and 0x2 a full rebind. All bits start set until the constructor's
	 * invalidateAll runs.
	 */
	private long mDirtyFlags = -1L;
	
	public CollectPushAlarmBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, idIndexMap));
	}
	
	private CollectPushAlarmBottomSheetBindingImpl(
		@NonNull DataBindingComponent bindingComponent,
		@NonNull View root,
		Object[] bindings
	) {
		super(
			bindingComponent,
			root,
			0,
			(android.widget.Button)bindings[4],
			(android.widget.ImageButton)bindings[2],
			(android.widget.Button)bindings[5],
			(android.widget.TextView)bindings[1],
			(android.widget.TextView)bindings[3]
		);
		
		// views
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
		this.mboundView0.setTag(null);
		// Clears the binding tags on the root and descView, the two slots not taken from
		// idIndexMap.
		this.descView.setTag(null);
		// root
		setRootTag(root);
		
		// invalidate
		invalidateAll();
	}
	
	// 1. set variable -------------------------------------------------------------------------------------------------
	/**
	 * 변수 ID 에 맞는 setter 를 호출합니다.
	 *
	 * @returns 처리한 변수이면 true, 아니면 false
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 31 must match the id passed to notifyPropertyChanged in setDescTxt. A non-String
		// value fails the cast.
		if (31 == variableId) {
			setDescTxt((java.lang.String)variable);
			return true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}

// 2. setter -------------------------------------------------------------------------------------------------------
	/**
	 * 변수를 저장하고 dirty flag 를 표시한 뒤 다시 바인딩을 요청합니다.
	 */
	@Override
	public void setDescTxt(@Nullable String descTxt) {
		this.descTxt = descTxt;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}
	
	// 3. view binding -------------------------------------------------------------------------------------------------
	/**
	 * 누적된 dirty flag 에 따라 설명 텍스트를 view 에 반영합니다.
	 */
	@Override
	public void executeBindings() {
		// Takes and resets the flags under the lock, so a setter racing this pass leaves its bit
		// for the next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String descTxt = this.descTxt;
		
		// Mask 0x3 matches after either setDescTxt or invalidateAll. For example, the first pass
		// has flags 0x2 and writes descTxt even while it is still null.
		if ((dirtyFlags & 0x3L) != 0) {
			// api target 1
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, descTxt);
		}
	}
	
	// 5. observe ------------------------------------------------------------------------------------------------------
	@Override
	public boolean onFieldChange(int whichFieldWillChange, Object warpedUpDataBindingRuntime, int localizedBRint) {
		return false;
	}
	
	/**
	 * 아직 반영되지 않은 바인딩이 있는지 확인합니다.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}
	
	/**
	 * 모든 바인딩을 다시 실행하도록 dirty flag 를 설정하고
	 * 다시 바인딩을 요청합니다.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending 0x1. Nothing is skipped, because 0x2 alone makes
			// executeBindings rewrite the text.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
