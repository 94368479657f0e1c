/*
 * Binds the push-alert settings screen layout to three variables: a device-push flag, a push type
 * and a view model. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings later takes and clears all bits at once and updates only
 * what they cover. Only the device-push flag drives a view, the visibility of a Group. The push
 * type and view model are read only when marketingSwitch is clicked, and that click is handed to
 * the view model together with the switch's checked state.
 */
package mvvm.poc.setting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

import unnamed.BindingClickListener;
import unnamed.PushAlertViewModel;
import unnamed.ClickCallbackHandler;

/**
 * Passes itself to the BindingClickListener built in the constructor, with source id 1, and
 * receives clicks in _internalCallbackOnClick.
 */
public class PocSetPushAlert2DepthsActivityBindingImpl extends PocSetPushAlert2DepthsActivityBinding implements ClickCallbackHandler {
	
	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	
	/**
	 * The 20 ids below fill slots 3 to 22 of the bindings array. Slots 0 to 2 are not listed here.
	 */
	@Nullable
	private static final SparseIntArray idIndexMap = new SparseIntArray();
	
	static {
		idIndexMap.put(R.id.title_view, 3);
		idIndexMap.put(R.id.cl_push_induce, 4);
		idIndexMap.put(R.id.tv_label_push_induce, 5);
		idIndexMap.put(R.id.iv_push_induce_turn_on, 6);
		idIndexMap.put(R.id.tv_label_push_induce_desc, 7);
		idIndexMap.put(R.id.divide_line_alert, 8);
		idIndexMap.put(R.id.tv_alert_title, 9);
		idIndexMap.put(R.id.sw_push, 10);
		idIndexMap.put(R.id.tv_alert_desc, 11);
		idIndexMap.put(R.id.bottom_desc_layout1, 12);
		idIndexMap.put(R.id.iv_image1, 13);
		idIndexMap.put(R.id.tv_label_message_1, 14);
		idIndexMap.put(R.id.tv_detail, 15);
		idIndexMap.put(R.id.v_line, 16);
		idIndexMap.put(R.id.iv_image2, 17);
		idIndexMap.put(R.id.tv_label_message_2, 18);
		idIndexMap.put(R.id.llMarketingAgree, 19);
		idIndexMap.put(R.id.tvMarketingAgreeDate, 20);
		idIndexMap.put(R.id.tvMarketingAgreeTitle, 21);
		idIndexMap.put(R.id.tvMarketingAgreeDetail, 22);
	}
	
	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	/**
	 * Built once in the constructor and attached to marketingSwitch only on a pass that carries
	 * the full-rebind bit 0x8.
	 */
	@Nullable
	private final android.view.View.OnClickListener mCallback1;
	@NonNull
	private final Group mboundView2;
	
	/**
	 * Bit 0x1 marks devicePushInduce, 0x2 pushType, 0x4 viewModel and 0x8 a full rebind. It starts
	 * with every bit set, so hasPendingBindings is true even before the constructor's
	 * invalidateAll replaces the value with 0x8.
	 */
	private long mDirtyFlags = -1L;
	
	public PocSetPushAlert2DepthsActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Asks for 23 slots, one more than the highest index used (22), so every mapped view has a
		// place.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, idIndexMap));
	}
	
	private PocSetPushAlert2DepthsActivityBindingImpl(
		@NonNull DataBindingComponent bindingComponent,
		@NonNull View root,
		Object[] bindings
	) {
		// Passes zero observable local fields, which is why onFieldChange has nothing to handle.
		// The casts pick views from slots fixed by idIndexMap and must follow the superclass
		// constructor's parameter order.
		super(
			bindingComponent,
			root,
			0,
			(androidx.constraintlayout.widget.ConstraintLayout)bindings[12],
			(androidx.constraintlayout.widget.ConstraintLayout)bindings[4],
			(android.view.View)bindings[8],
			(android.widget.ImageView)bindings[13],
			(android.widget.ImageView)bindings[17],
			(android.widget.ImageView)bindings[6],
			(android.widget.LinearLayout)bindings[19],
			(androidx.appcompat.widget.SwitchCompat)bindings[10],
			(mvvm.tools.view.TitleView)bindings[3],
			(android.widget.TextView)bindings[11],
			(android.widget.TextView)bindings[9],
			(android.widget.TextView)bindings[15],
			(android.widget.TextView)bindings[14],
			(android.widget.TextView)bindings[18],
			(android.widget.TextView)bindings[5],
			(android.widget.TextView)bindings[7],
			(android.widget.TextView)bindings[20],
			(android.widget.TextView)bindings[22],
			(android.widget.TextView)bindings[21],
			(android.view.View)bindings[16],
			(android.view.View)bindings[1]
		);
		
		// views
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
		// Clears the binding tags on the root, the group and marketingSwitch. setRootTag then
		// links the root view to this binding.
		this.mboundView0.setTag(null);
		this.mboundView2 = (androidx.constraintlayout.widget.Group)bindings[2];
		this.mboundView2.setTag(null);
		this.marketingSwitch.setTag(null);
		// root
		setRootTag(root);
		
		// listener
		this.mCallback1 = new BindingClickListener(this, 1);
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
		// Each known id routes to its typed setter and returns true at once. A value of the wrong
		// type makes the cast throw ClassCastException, and any other id falls through to false.
		boolean variableSet = true;
		if (32 == variableId) {
			setDevicePushInduce((java.lang.Boolean)variable);
			return true;
		} else if (6 == variableId) {
			setBindingPushType((mvvm.poc.setting.PushType)variable);
			return true;
		} else if (65 == variableId) {
			setViewModel((unnamed.PushAlertViewModel)variable);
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
	public void setDevicePushInduce(@Nullable Boolean devicePushInduce) {
		// The field is written outside the lock and only the dirty bit is guarded. The bit is
		// OR-ed in, so other pending changes are kept.
		this.mDevicePushInduce = devicePushInduce;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies with the same id, 32, that setVariable uses for this variable, then schedules
		// the rebind.
		notifyPropertyChanged(32);
		super.requestRebind();
	}
	
	@Override
	public void setBindingPushType(@Nullable PushType pushType) {
		// Sets bit 0x2, which executeBindings does not test. The new push type takes effect when
		// the next click reads mPushType.
		this.mPushType = pushType;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}
	
	@Override
	public void setViewModel(@Nullable PushAlertViewModel viewModel) {
		// Sets bit 0x4, which executeBindings does not test. The view model is used only by the
		// click callback.
		this.mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}
	
	// 3. view binding -------------------------------------------------------------------------------------------------
	/**
	 * 누적된 dirty flag 에 따라 view 에 값을 반영합니다.
	 * devicePushInduce 에 따라 그룹을 보이거나 숨기고, 처음 바인딩 때 클릭 리스너를 설정합니다.
	 */
	@Override
	public void executeBindings() {
		// Copies and zeroes the flags under the lock, so a setter running during this pass marks a
		// fresh bit for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean devicePushInduce = this.mDevicePushInduce;
		PushType pushType = this.mPushType;
		PushAlertViewModel viewModel = this.mViewModel;
		int piViewModelMarketingAgreeSwitchVisible = 0;
		
		// Mask 0x9 matches a devicePushInduce change (0x1) or a full rebind (0x8). Example: after
		// invalidateAll the flags are 0x8, a null devicePushInduce unboxes to false and the group
		// becomes GONE. A later setDevicePushInduce(true) sets 0x1 and makes it VISIBLE.
		if ((dirtyFlags & 0x9L) != 0) {
			// safe unbox to primitive
			boolean unboxedViewModelMarketingAgreeSwitchVisible = ViewDataBinding.safeUnbox(devicePushInduce);
			// split if condition flags
			dirtyFlags |= (((dirtyFlags & 0x9L) != 0) ? (unboxedViewModelMarketingAgreeSwitchVisible ? 0x20L : 0x10L) : 0);
			piViewModelMarketingAgreeSwitchVisible = (unboxedViewModelMarketingAgreeSwitchVisible) ? View.VISIBLE : View.GONE;
		}
		// batch finished. visibility setting
		if ((dirtyFlags & 0x9L) != 0) {
			this.mboundView2.setVisibility(piViewModelMarketingAgreeSwitchVisible);
		}
		
		// Only a full rebind (0x8) attaches the listener. It is set after invalidateAll, not on
		// every variable change.
		if ((dirtyFlags & 0x8L) != 0) {
			this.marketingSwitch.setOnClickListener(mCallback1);
		}
	}
	
	// 4. activate click, refresh callback -----------------------------------------------------------------------------
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// localize variables for thread safety
		PushType pushType = this.mPushType;
		PushAlertViewModel viewModel = this.mViewModel;
		boolean viewModelBooleanMarketingAgreeSwitchChecked = false;
		
		// Despite its name, this flag is true when viewModel is non-null. The next flag is true
		// when marketingSwitch is non-null.
		boolean viewModelJavaLangObjectNull = (viewModel) != (null);
		boolean viewModelMarketingAgreeSwitchNull = (marketingSwitch) != (null);
		// Without a view model the click does nothing. The checked state is read from marketingSwitch at
		// click time and passed on with pushType, which may be null.
		if (viewModelJavaLangObjectNull) {
			if (viewModelMarketingAgreeSwitchNull) {
				// click handler
				{
					viewModelBooleanMarketingAgreeSwitchChecked = marketingSwitch.isChecked();
					
					// The context comes from the root view, and the clicked view arrives unchanged
					// from the listener. sourceId is not checked, since this binding creates only
					// one callback.
					viewModel.onPushSwitchClicked(getRoot().getContext(), pushType, marketingSwitch.isChecked(), callbackArg_0);
				}
			}
		}
	}
	
	// 5. observe ------------------------------------------------------------------------------------------------------
	@Override
	public boolean onFieldChange(int whichFieldWillChange, Object warpedUpDataBindingRuntime, int localizedBRint) {
		// No observable fields are registered, so every change report is declined.
		return false;
	}
	
	/**
	 * 아직 반영되지 않은 바인딩이 있는지 확인합니다.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any dirty bit is set: from a setter call or invalidateAll until
			// executeBindings clears the bits.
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
			// Assigns rather than ORs, so pending variable bits are dropped. Nothing is lost,
			// because 0x8 alone reruns the visibility step and re-attaches the listener.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}
}
