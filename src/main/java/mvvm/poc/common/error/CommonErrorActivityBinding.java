/*
 * Declares the binding for the common error layout, exposing three views and four bindable values:
 * icon, bold text, message text and button text. Every static inflate and bind helper funnels into
 * ViewDataBinding with the activity_commom_error layout, and uses the default binding component
 * when none is given. The setters are abstract, so a subclass decides how a change marks the
 * binding dirty and reaches the views. The getters just return the stored fields.
 */
package mvvm.poc.common.error;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * 公共异常页面
 */
public abstract class CommonErrorActivityBinding extends ViewDataBinding {
	/**
	 * This field is public and writable, but assigning it directly skips the dirty bit and rebind
	 * that setBoldtext triggers. The view then keeps the old text until setBoldtext or
	 * invalidateAll marks it.
	 */
	@Bindable
	public String mBoldtext;
	
	/**
	 * Holds 0 until setIcon is called.
	 */
	@Bindable
	public int mIcon;
	
	@Bindable
	public String mText;
	
	@Bindable
	public String mBtntext;
	
	/**
	 * These views are final and come from the subclass constructor, which casts them out of the
	 * mapped slots.
	 */
	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final ImageView ivQuatazaLogo;
	@NonNull
	public final TextView tvBoldText;
	
	/**
	 * localFieldCount passes straight to ViewDataBinding; the concrete subclass passes 0.
	 */
	public CommonErrorActivityBinding(Object bindingComponent,
	                                     View root,
	                                     int localFieldCount,
	                                     ImageView ivImage,
	                                     ImageView ivQuatazaLogo,
	                                     TextView tvBoldText) {
		super(bindingComponent, root, localFieldCount);
		this.ivImage = ivImage;
		this.ivQuatazaLogo = ivQuatazaLogo;
		this.tvBoldText = tvBoldText;
	}
	
	/**
	 * @return 图标资源
	 */
	public int getIcon() {
		return mIcon;
	}
	
	/**
	 * @return 粗体文案
	 */
	public String getBoldtext() {
		return mBoldtext;
	}
	
	/**
	 * @return 提示文案
	 */
	public String getText() {
		return mText;
	}
	
	/**
	 * @return 按钮文案
	 */
	public String getBtntext() {
		return mBtntext;
	}

	/**
	 * 使用默认绑定组件渲染布局
	 *
	 * @param inflater         - 渲染引擎
	 * @return - 绑定对象
	 */
	@NonNull
	public static CommonErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// Routes through the deprecated two-argument overload, so the layout is inflated with no
		// parent and is not attached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * @param inflater      - 渲染引擎
	 * @param root          - 父容器对象
	 * @param attachToRoot  - 添加到父容器对象中标识
	 * @param bindingComponent - 绑定组件
	 * @return - 绑定对象
	 */
	@Deprecated
	@NonNull
	public static CommonErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                 @Nullable
	                                                 ViewGroup root,
	                                                 boolean attachToRoot,
	                                                 @Nullable
	                                                 Object bindingComponent) {
		// When attachToRoot is true, the inflated layout is added to root; with a null root there
		// is nothing to attach to.
		return ViewDataBinding.inflateInternal(inflater,
				R.layout.activity_commom_error, root, attachToRoot, bindingComponent);
	}
	
	/**
	 * @param inflater     - 渲染引擎
	 * @param root         - 父容器对象
	 * @param attachToRoot - 添加到父容器对象中标识
	 * @return - 绑定对象
	 */
	@NonNull
	public static CommonErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                 @Nullable
	                                                 ViewGroup root,
	                                                 boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * @param bindingComponent - 绑定组件
	 * @param inflater         - 渲染引擎
	 * @return - 绑定对象
	 */
	@Deprecated
	@NonNull
	public static CommonErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                 @Nullable
	                                                 Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater,
				R.layout.activity_commom_error, null, false, bindingComponent);
	}
	
	/**
	 * @param bindingComponent - 绑定组件
	 * @param view             - 根组件视图
	 * @return - 绑定对象
	 */
	@Deprecated
	@NonNull
	public static CommonErrorActivityBinding bind(@NonNull View view,
	                                               @Nullable
	                                               Object bindingComponent) {
		// view must be the root of an inflated activity_commom_error layout, because the lookup is
		// keyed by that layout id before the cast.
		return (CommonErrorActivityBinding) bind(bindingComponent, view,
				R.layout.activity_commom_error);
	}
	
	/**
	 * @param view - 根组件视图
	 * @return - 绑定对象
	 */
	@NonNull
	public static CommonErrorActivityBinding bind(@NonNull View view) {
		// Same as the deprecated overload, with the default component filled in.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * @param btntext - 按钮提示文字
	 */
	public abstract void setBtntext(@Nullable String btntext);
	
	/**
	 * @param icon     - 图片资源对象
	 */
	public abstract void setIcon(int icon);
	
	/**
	 * @param boldtext - 粗体文案
	 */
	public abstract void setBoldtext(@Nullable String boldtext);
	
	/**
	 * @param text - 提示文案
	 */
	public abstract void setText(@Nullable String text);
}
