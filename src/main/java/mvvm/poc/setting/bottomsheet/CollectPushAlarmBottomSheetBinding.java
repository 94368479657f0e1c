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
 * Base binding for the collect_push_alarm_dialog layout. It holds the layout's views and the
 * bindable descTxt, whose setter subclasses implement.
 */
public abstract class CollectPushAlarmBottomSheetBinding extends ViewDataBinding {
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final ImageButton closeButton;
	@NonNull
	public final Button doneButton;
	@NonNull
	public final TextView descView;
	@NonNull
	public final TextView text1View;
	/**
	 * Write this through setDescTxt. Assigning the field directly marks nothing dirty, so the view
	 * keeps its old text.
	 */
	@Bindable
	public String descTxt;
	
	public CollectPushAlarmBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton,
		ImageButton closeButton, Button doneButton, TextView descView, TextView text1View) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = cancelButton;
		this.closeButton = closeButton;
		this.doneButton = doneButton;
		this.descView = descView;
		this.text1View = text1View;
	}
	
	public abstract void setDescTxt(@Nullable String descTxt);
	
	@Nullable
	public String getDescTxt() {
		return descTxt;
	}
	
	@NonNull
	public static CollectPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot) {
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
	public static CollectPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot, @Nullable Object component) {
		// Inflates collect_push_alarm_dialog. With attachToRoot false, root only supplies layout
		// parameters and the view is not added to it.
		return ViewDataBinding
			.<CollectPushAlarmBottomSheetBinding>inflateInternal(inflater, R.layout.collect_push_alarm_dialog, root, attachToRoot, component);
	}
	
	@NonNull
	public static CollectPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * This method receives DataBindingComponent instance as type Object instead of
	 * type DataBindingComponent to avoid causing too many compilation errors if
	 * compilation fails for another reason.
	 */
	@NonNull
	@Deprecated
	public static CollectPushAlarmBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given, so the view gets no parent layout parameters and is not attached.
		return ViewDataBinding.<CollectPushAlarmBottomSheetBinding>inflateInternal(inflater, R.layout.collect_push_alarm_dialog, null, false,
			component);
	}
	
	@NonNull
	public static CollectPushAlarmBottomSheetBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * This method receives DataBindingComponent instance as type Object instead of
	 * type DataBindingComponent to avoid causing too many compilation errors if
	 * compilation fails for another reason.
	 */
	@NonNull
	@Deprecated
	public static CollectPushAlarmBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
		// Expects the root view of an inflated collect_push_alarm_dialog layout; the result is
		// cast to this type.
		return (CollectPushAlarmBottomSheetBinding)bind(component, view, R.layout.collect_push_alarm_dialog);
	}
}
