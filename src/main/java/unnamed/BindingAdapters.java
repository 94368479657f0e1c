package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import mvvm.data.CmnBnrData;
import mvvm.main.HomeBannerItemBinding;
import mvvm.poc.membership.MemberItemViewBinding;

/**
 * The static binding adapters the app's binding classes call.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleByFlag(View view, boolean flag) {
        setVisible(view, flag);
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** A China-national member sees the group. */
    public static void setCnNation(Group group, boolean isCnNation) {
        setVisible(group, isCnNation);
    }

    /** The money status text is selected (normal style) when the status code is normal. */
    public static void setStatusStyle(View view, boolean normal) {
        view.setSelected(normal);
    }

    /** A rounded outline of the given width and corner radius (dp) in the given color. */
    public static void setStroke(View view, float widthDp, float radiusDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(view, radiusDp));
        drawable.setStroke(Math.round(dp(view, widthDp)), color);
        view.setBackground(drawable);
    }

    /** Loads the image at url; an empty url shows the placeholder resource (none for 0). */
    public static void setImageUrl(ImageView view, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }

    public static void setBannerItems(RecyclerView view, List<CmnBnrData> items) {
        BannerAdapter adapter;
        if (view.getAdapter() instanceof BannerAdapter) {
            adapter = (BannerAdapter) view.getAdapter();
        } else {
            adapter = new BannerAdapter();
            if (view.getLayoutManager() == null) {
                view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
            view.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    public static void setMemberItems(ViewPager2 view, List<MemberItem> items) {
        MemberAdapter adapter;
        if (view.getAdapter() instanceof MemberAdapter) {
            adapter = (MemberAdapter) view.getAdapter();
        } else {
            adapter = new MemberAdapter();
            view.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    /** One text row per item of a card layer's detail list. */
    public static void setItems(RecyclerView view, List<?> items) {
        TextAdapter adapter;
        if (view.getAdapter() instanceof TextAdapter) {
            adapter = (TextAdapter) view.getAdapter();
        } else {
            adapter = new TextAdapter();
            if (view.getLayoutManager() == null) {
                view.setLayoutManager(new LinearLayoutManager(view.getContext()));
            }
            view.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    public static void setItemList(RecyclerView view, List<?> items) {
        setItems(view, items);
    }

    /** The recent history of the home screen; simple selects the simple-mode rows. */
    public static void bindHistoryItems(RecyclerView view, FragmentActivity activity, List<HistoryItem> items, boolean simple) {
        historyAdapter(view).setHistory(items, simple);
    }

    /** The member's cards, listed above the history when the member has no history yet. */
    public static void bindCardItems(RecyclerView view, List<IspCertData> cards, MainViewModel viewModel) {
        historyAdapter(view).setCards(cards);
    }

    /** The history group shows for a card holder who asked to see a non-empty history. */
    public static void bindHistoryGroup(Group group, MainViewModel viewModel, List<HistoryItem> items, Boolean isShowHistory, Boolean isCardHld) {
        boolean show = Boolean.TRUE.equals(isCardHld) && Boolean.TRUE.equals(isShowHistory) && items != null && !items.isEmpty();
        setVisible(group, show);
    }

    private static HistoryAdapter historyAdapter(RecyclerView view) {
        if (view.getAdapter() instanceof HistoryAdapter) {
            return (HistoryAdapter) view.getAdapter();
        }
        HistoryAdapter adapter = new HistoryAdapter();
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        view.setAdapter(adapter);
        return adapter;
    }

    private static float dp(View view, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    static class BannerAdapter extends RecyclerView.Adapter<Holder> {
        private final List<CmnBnrData> items = new ArrayList<>();

        void setItems(List<CmnBnrData> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(HomeBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HomeBannerItemBinding binding = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            CmnBnrData item = items.get(position);
            binding.setItem(item);
            binding.setImgUrl(item.getBnrPathAddr());
            binding.setTopText(item.getBnrMsgCtnt());
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class MemberAdapter extends RecyclerView.Adapter<Holder> {
        private final List<MemberItem> items = new ArrayList<>();

        void setItems(List<MemberItem> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = MemberItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MemberItemViewBinding binding = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            binding.setItem(items.get(position));
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class TextAdapter extends RecyclerView.Adapter<Holder> {
        private final List<Object> items = new ArrayList<>();

        void setItems(List<?> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Rows of the recent history, preceded by one row per card. */
    static class HistoryAdapter extends RecyclerView.Adapter<Holder> {
        final List<HistoryItem> history = new ArrayList<>();
        final List<IspCertData> cards = new ArrayList<>();
        boolean simple;

        void setHistory(List<HistoryItem> list, boolean simple) {
            this.simple = simple;
            history.clear();
            if (list != null) {
                history.addAll(list);
            }
            notifyDataSetChanged();
        }

        void setCards(List<IspCertData> list) {
            cards.clear();
            if (list != null) {
                cards.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            TextView first = holder.itemView.findViewById(android.R.id.text1);
            TextView second = holder.itemView.findViewById(android.R.id.text2);
            if (position < cards.size()) {
                first.setText(cards.get(position).getCardName());
                second.setText("");
                return;
            }
            HistoryItem item = history.get(position - cards.size());
            first.setText(item.getMerchantName());
            second.setText(simple ? item.getAmountText() : item.getDate() + "  " + item.getAmountText());
        }

        @Override
        public int getItemCount() {
            return cards.size() + history.size();
        }
    }
}
