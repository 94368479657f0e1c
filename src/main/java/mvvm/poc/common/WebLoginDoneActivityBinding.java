package mvvm.poc.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kvp.jjy.ObviVik.R;

/**
 * Data binding for the web login done screen ({@code activity_web_login_done}).
 */
@SuppressWarnings("unchecked")
public abstract class WebLoginDoneActivityBinding extends ViewDataBinding {
	
	@NonNull
	public final Button btnConfirm;
	@NonNull
	public final Button btnDone;
	@NonNull
	public final ImageView ivIcon;
	@NonNull
	public final Space space;
	@NonNull
	public final TextView tvDesc1;
	@NonNull
	public final TextView tvDesc2;
	@NonNull
	public final TextView tvLoginDoneTxt;
	
	/**
	 * @param bindingComponent - binding component
	 * @param root             - root view of the layout
	 * @param localFieldCount  - number of observed local fields
	 * @param btnConfirm       - Instance of {@link android.widget.Button}
	 * @param btnDone          - Instance of {@link android.widget.Button}
	 * @param ivIcon           - Instance of {@link android.widget.ImageView}
	 * @param space            - Instance of {@link android.widget.Space}
	 * @param tvDesc1          - Instance of {@link android.widget.TextView}
	 * @param tvDesc2          - Instance of {@link android.widget.TextView}
	 * @param tvLoginDoneTxt   - Instance of {@link android.widget.TextView}
	 */
	public WebLoginDoneActivityBinding(Object bindingComponent,
	                                      View root,
	                                      int localFieldCount,
	                                      Button btnConfirm,
	                                      Button btnDone,
	                                      ImageView ivIcon,
	                                      Space space,
	                                      TextView tvDesc1,
	                                      TextView tvDesc2,
	                                      TextView tvLoginDoneTxt) {
		// The subclass passes 0 because this layout observes no fields; the view arguments must
		// arrive in the declared parameter order, since subclasses pass them by position.
		super(bindingComponent, root, localFieldCount);
		this.btnConfirm = btnConfirm;
		this.btnDone = btnDone;
		this.ivIcon = ivIcon;
		this.space = space;
		this.tvDesc1 = tvDesc1;
		this.tvDesc2 = tvDesc2;
		this.tvLoginDoneTxt = tvLoginDoneTxt;
	}
	
	/**
	 * Inflates the layout with the default binding component.
	 *
	 * @param inflater - LayoutInflater used to inflate the layout
	 * @return - the binding
	 */
	@NonNull
	public static WebLoginDoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component from DataBindingUtil, so this variant and the one taking the
		// component explicitly produce the same binding when no component is set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * Inflates the layout without a parent.
	 *
	 * @param bindingComponent - binding component to use
	 * @param inflater         - LayoutInflater used to inflate the layout
	 * @return - the binding
	 */
	@Deprecated
	@NonNull
	public static WebLoginDoneActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                  @Nullable
	                                                  Object bindingComponent) {
		// A null parent with attachToRoot false returns the detached root view; the layout params
		// of the root are not resolved against any container.
		return ViewDataBinding.inflateInternal(inflater,
				R.layout.activity_web_login_done, null, false, bindingComponent);
	}
	
	/**
	 * Inflates the layout into the given parent.
	 *
	 * @param inflater      - LayoutInflater used to inflate the layout
	 * @param attachToRoot  - whether to attach the inflated view to the parent
	 * @param root          - Parent view
	 * @param bindingComponent - binding component to use
	 * @return - the binding
	 */
	@Deprecated
	@NonNull
	public static WebLoginDoneActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                  @Nullable
	                                                  ViewGroup root,
	                                                  boolean attachToRoot,
	                                                  @Nullable
	                                                  Object bindingComponent) {
		// Attaching happens only when root is non-null; the layout params of the root view are
		// generated from root whenever root is given.
		return ViewDataBinding.inflateInternal(inflater,
				R.layout.activity_web_login_done, root, attachToRoot, bindingComponent);
	}
	
	/**
	 * Inflates the layout into the given parent with the default binding component.
	 *
	 * @param inflater     - LayoutInflater used to inflate the layout
	 * @param root         - Parent view
	 * @param attachToRoot - whether to attach the inflated view to the parent
	 * @return - the binding
	 */
	@NonNull
	public static WebLoginDoneActivityBinding inflate(@NonNull LayoutInflater inflater,
	                                                  @Nullable
	                                                  ViewGroup root,
	                                                  boolean attachToRoot) {
		// Same as the four-argument variant with the default component, which avoids the
		// deprecated signature at call sites.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * Binds an already inflated view.
	 *
	 * @param bindingComponent - binding component to use
	 * @param view  - Screen View
	 * @return - the binding
	 */
	@Deprecated
	@NonNull
	public static WebLoginDoneActivityBinding bind(@NonNull View view,
	                                               @Nullable
	                                               Object bindingComponent) {
		// The cast holds only when view is the root of an inflated activity_web_login_done layout.
		return (WebLoginDoneActivityBinding) bind(bindingComponent, view,
				R.layout.activity_web_login_done);
	}
	
	/**
	 * Binds an already inflated view with the default binding component.
	 *
	 * @param view - Root view
	 * @return - the binding
	 */
	@NonNull
	public static WebLoginDoneActivityBinding bind(@NonNull View view) {
		// Delegates with the default component so a binding is looked up or created for an already
		// inflated root.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
}
