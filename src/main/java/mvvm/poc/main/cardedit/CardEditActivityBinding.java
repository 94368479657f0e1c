/*
 * Declares typed handles for the poc_activity_card_edit layout, with the included title held as a
 * nested PocTitleBinding rather than a plain view. The other handles are two RecyclerViews, a
 * no-card panel, a Group, text and divider views, and the bottom add button. Static inflate and
 * bind overloads all resolve to library calls keyed by that layout id, and the shorter ones supply
 * the default component. A concrete subclass locates every view and passes it to the constructor,
 * which stores each one unchanged. Callers reach the title's own views through title, for example
 * title.tvTitle.
 */
package mvvm.poc.main.cardedit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kvp.jjy.ObviVik.R;

import mvvm.poc.main.PocTitleBinding;

public abstract class CardEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final Button cardAddBtn;

  @NonNull
  public final ConstraintLayout clList;

  /**
   * Holding the included title as its own binding puts its views one level down, and lets the
   * screen binding drive its rebinds.
   */
  @NonNull
  public final PocTitleBinding title;

  @NonNull
  public final ConstraintLayout cardEditTitleLayout;

  @NonNull
  public final ImageView ivRecommandCard;

  @NonNull
  public final LinearLayout noCardLayout;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group openpayCardGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvCardEditDesc;

  @NonNull
  public final TextView tvOpenpayCardTitle;

  @NonNull
  public final View viewEditLine;

  /**
   * Parameter order differs from field order: ivRecommandCard comes before cardEditTitleLayout
   * here. The RecyclerViews and ConstraintLayouts are told apart only by position, so the subclass
   * must pass them in exactly this order.
   */
  public CardEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBtnLayout, Button cardAddBtn, ConstraintLayout clList,
      PocTitleBinding title, ImageView ivRecommandCard, ConstraintLayout cardEditTitleLayout,
      LinearLayout noCardLayout, Group openpayCardGroup, RecyclerView recyclerView,
      RecyclerView recyclerView2, TextView tvCardEditDesc, TextView tvOpenpayCardTitle,
      View viewEditLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.cardAddBtn = cardAddBtn;
    this.clList = clList;
    this.title = title;
    this.ivRecommandCard = ivRecommandCard;
    this.cardEditTitleLayout = cardEditTitleLayout;
    this.noCardLayout = noCardLayout;
    this.openpayCardGroup = openpayCardGroup;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvCardEditDesc = tvCardEditDesc;
    this.tvOpenpayCardTitle = tvOpenpayCardTitle;
    this.viewEditLine = viewEditLine;
  }

  @NonNull
  public static CardEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent ends here; inflateInternal inflates the card-edit
    // layout, including the title, and returns the matching binding.
    return ViewDataBinding.<CardEditActivityBinding>inflateInternal(inflater, R.layout.poc_activity_card_edit, root, attachToRoot, component);
  }

  @NonNull
  public static CardEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout attributes cannot become layout parameters until the
    // caller adds the view to a container.
    return ViewDataBinding.<CardEditActivityBinding>inflateInternal(inflater, R.layout.poc_activity_card_edit, null, false, component);
  }

  public static CardEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when the card-edit layout was inflated elsewhere; the library matches it by layout id
    // and the result is cast to this type.
    return (CardEditActivityBinding)bind(component, view, R.layout.poc_activity_card_edit);
  }
}
