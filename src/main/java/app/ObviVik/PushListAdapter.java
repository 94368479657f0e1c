package app.ObviVik;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kvp.jjy.ObviVik.newly.view.MyAlertDialog;
import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class PushListAdapter extends BaseAdapter
{
  private ArrayList<PushItem> items;
  public Context context;
  public final PushListFragment2 host;

  public PushListAdapter(PushListFragment2 paramPushListFragment2, Context paramContext, ArrayList paramArrayList)
  {
    this.host = paramPushListFragment2;
    this.items = paramArrayList;
    this.context = paramContext;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (localView == null)
      localView = ((LayoutInflater)PushListFragment2.getPushActivity(this.host).getSystemService(MyAlertDialog.xorDecode(""))).inflate(R.layout.push_list_item_newly, null);
    RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.ll_push_list_item);
    localRelativeLayout.setTag(Integer.valueOf(paramInt));
    TextView localTextView1 = (TextView)localView.findViewById(R.id.tv_push_list_date);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.tv_push_list_type);
    TextView localTextView3 = (TextView)localView.findViewById(R.id.tv_push_list_msg);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.push_list_type);
    localImageView.setImageDrawable(PushListFragment2.getPushActivity(this.host).getResources().getDrawable(R.drawable.push_tag_ad));
    Button localButton = (Button)localView.findViewById(R.id.btn_push_item_delete);
    localImageView.setTag(Integer.valueOf(paramInt));
    Date localDate = new Date(((PushItem)this.items.get(paramInt)).timestamp);
    localTextView1.setText(new SimpleDateFormat(MyWebViewDialog.xorDecodeAlt("")).format(localDate));
    localTextView2.setText(((PushItem)this.items.get(paramInt)).subject);
    if ((this.items.size() == 1) && (((PushItem)this.items.get(paramInt)).getPath() == null))
    {
      localTextView3.setText(MyAlertDialog.xorDecode(""));
      localTextView1.setVisibility(4);
      localTextView2.setVisibility(8);
      localButton.setVisibility(8);
      return localView;
    }
    try
    {
      switch (((PushItem)this.items.get(paramInt)).pageNumber)
      {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        localTextView3.setText(((PushItem)this.items.get(paramInt)).alias.substring(0, ((PushItem)this.items.get(paramInt)).alias.indexOf(MyWebViewDialog.xorDecodeAlt(""))));
        break;
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        localTextView3.setText(((PushItem)this.items.get(paramInt)).alias);
        break;
      case 20:
      case 21:
      case 23:
        localTextView3.setText(Html.fromHtml(((PushItem)this.items.get(paramInt)).password));
        break;
      default:
        break;
      }
    }
    catch (Exception localException)
    {
      localTextView3.setText(((PushItem)this.items.get(paramInt)).alias);
    }
    localButton.setOnClickListener(new DeletePushClickListener(this, paramInt));
    localRelativeLayout.setOnClickListener(new CardItemClickListener4(this));
    return localView;
  }

  public static ArrayList<PushItem> getItems(PushListAdapter paramPushListAdapter)
  {
    return paramPushListAdapter.items;
  }
}
