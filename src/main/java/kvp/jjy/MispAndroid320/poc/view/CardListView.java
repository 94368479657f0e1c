package kvp.jjy.MispAndroid320.poc.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.CardListCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;

/**
 * ISP 카드 목록: 카드를 한 장씩 넘겨 보는 페이저, 좌우 화살표, 카드 추가 타일, 카드가 없을 때의 안내 그림.
 * 누른 뷰의 id 는 onCardAction 으로, 바뀐 페이지는 onPageSelected 로 알린다.
 */
public class CardListView implements View.OnClickListener {

    private final Activity activity;
    private final List<IspCertData> certs;
    private final CardListCallback callback;
    private final View view;
    private final ViewPager pager;

    public CardListView(Activity activity, List<IspCertData> certs, CardListCallback callback, int cardType) {
        this.activity = activity;
        this.certs = certs;
        this.callback = callback;
        view = LayoutInflater.from(activity).inflate(R.layout.poc_view_card_list, null, false);
        pager = view.findViewById(R.id.vp_card_list);
        pager.setAdapter(new CardPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrows();
                CardListView.this.callback.onPageSelected(position);
            }
        });
        view.findViewById(R.id.iv_arr_left).setOnClickListener(this);
        view.findViewById(R.id.iv_arr_right).setOnClickListener(this);
        view.findViewById(R.id.ll_card_add).setOnClickListener(this);
        view.findViewById(R.id.iv_nocard).setOnClickListener(this);
        boolean empty = certs.isEmpty();
        pager.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_nocard).setVisibility(empty ? View.VISIBLE : View.GONE);
        updateArrows();
        callback.onCardsUpdated(certs.size());
    }

    public View getView() {
        return view;
    }

    public void setViewVisible(int id, boolean visible) {
        View v = view.findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void movePrevious() {
        int index = pager.getCurrentItem();
        if (index > 0) {
            pager.setCurrentItem(index - 1, true);
        }
    }

    public void moveNext() {
        int index = pager.getCurrentItem();
        if (index < certs.size() - 1) {
            pager.setCurrentItem(index + 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        callback.onCardAction(v.getId());
    }

    private void updateArrows() {
        int index = pager.getCurrentItem();
        view.findViewById(R.id.iv_arr_left).setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.iv_arr_right).setVisibility(index < certs.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return certs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
            return v == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            IspCertData cert = certs.get(position);
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            if (cert.getImage() != null) {
                ImageView image = new ImageView(activity);
                image.setImageBitmap(cert.getImage());
                page.addView(image);
            }
            TextView name = new TextView(activity);
            name.setGravity(Gravity.CENTER);
            name.setText(cert.getName() + "\n" + cert.getCardNo4());
            page.addView(name);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
