package mvvm.poc.setting.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Base binding for the openpay_push_alarm_dialog layout. isOnState chooses between the on and off
 * title and description.
 */
public abstract class OpenPayPushAlarmBottomSheetBinding extends ViewDataBinding {
	@NonNull
	public final ImageButton closeButton;
	@NonNull
	public final Button doneButton;
	@NonNull
	public final TextView descView;
	@NonNull
	public final TextView titleView;
	/**
	 * Write this through setIsOnState. Assigning the field directly requests no rebind.
	 */
	@Bindable
	public Boolean isOnState;
	
	public OpenPayPushAlarmBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton,
		Button doneButton, TextView descView, TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeButton = closeButton;
		this.doneButton = doneButton;
		this.descView = descView;
		this.titleView = titleView;
	}
	
	public abstract void setIsOnState(@Nullable Boolean isOnState);
	
	@Nullable
	public Boolean getIsOnState() {
		return isOnState;
	}
	
	@NonNull
	public static OpenPayPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default DataBindingComponent.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * This method receives DataBindingComponent instance as type Object instead of
	 * type DataBindingComponent to avoid causing too many compilation errors if
	 * compilation fails for another reason.
	 */
	@NonNull
	@Deprecated
	public static OpenPayPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
		@Nullable Object component) {
		// With attachToRoot false, root only supplies layout parameters.
		return ViewDataBinding.<OpenPayPushAlarmBottomSheetBinding>inflateInternal(inflater, R.layout.openpay_push_alarm_dialog, root, attachToRoot, component);
	}
	
	@NonNull
	public static OpenPayPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * This method receives DataBindingComponent instance as type Object instead of
	 * type DataBindingComponent to avoid causing too many compilation errors if
	 * compilation fails for another reason.
	 */
	@NonNull
	@Deprecated
	public static OpenPayPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given, so the view gets no parent layout parameters and is not attached.
		return ViewDataBinding.<OpenPayPushAlarmBottomSheetBinding>inflateInternal(inflater, R.layout.openpay_push_alarm_dialog, null, false, component);
	}
	
	@NonNull
	public static OpenPayPushAlarmBottomSheetBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * This method receives DataBindingComponent instance as type Object instead of
	 * type DataBindingComponent to avoid causing too many compilation errors if
	 * compilation fails for another reason.
	 */
	@NonNull
	@Deprecated
	public static OpenPayPushAlarmBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
		// Expects the root view of an inflated openpay_push_alarm_dialog layout; the result is
		// cast to this type.
		return (OpenPayPushAlarmBottomSheetBinding)bind(component, view, R.layout.openpay_push_alarm_dialog);
	}
}
