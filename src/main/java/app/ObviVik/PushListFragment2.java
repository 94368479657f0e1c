package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kvp.jjy.ObviVik.GCM.PushListActivity;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.ObviVik.newly.view.MispDialog2;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class PushListFragment2 extends MispFragment implements View.OnClickListener
{
	private final String logTag = PushListFragment2.class.getSimpleName();
	
	private ArrayList<PushItem> mList;          
	private ArrayList<PushItem> mNoticeList;    
	private MispDialog2 mDialog;             
	private PushMessageStore mPushManager;
	private PushListAdapter mAdapter;
	private TextView mPushCnt;          
	private PushListActivity pushAct;
	private RelativeLayout main_title_area;
		
	public View.OnClickListener deletePushListener = new CardSelectDialogListener(this); 
	public View.OnClickListener backListener       = new DeleteDialogClickListener(this);
	 
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	
		pushAct = (PushListActivity)activity;
		main_title_area = (RelativeLayout) pushAct.getTitleLayout();
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.kb_auth_notice_list_fragment, container, false);

		mPushManager = new PushMessageStore(pushAct);
		mPushManager.markAllRead();
		if( pushAct.getPushType() != null )
			loadPushItems( pushAct.getPushType(), 103 );
		
		//push 가 하나도 없을때 더미 데이터를 넣어준다.
        if(mList.size() == 0){
        	PushItem item = new PushItem();
        	mNoticeList = new ArrayList<PushItem>();
        	mNoticeList.add(item);
        }
        
        //푸시 갯수를 보여준다.
        mPushCnt = (TextView) rootView.findViewById(R.id.tv_push_list_cnt);
        mPushCnt.setText(String.valueOf(mList.size()));
        Button bt = (Button) rootView.findViewById(R.id.btn_delete_all);
        bt.setOnClickListener(this);
        
		//List View 에 어댑터를 달아서 리스트를 보여준다. 
		ListView listView = (ListView)rootView.findViewById(R.id.push_listview);
		if(mList.size() == 0)
	        mAdapter = new PushListAdapter( this, pushAct,  mNoticeList );
		else
			mAdapter = new PushListAdapter( this, pushAct,  mList );
		
		Logger2.logInfo(logTag, XorStrings.decodeXor("")+mList.size() );
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		pushAct.setThirdTabAdapter(mAdapter);
		
		setTitleWithButtons(main_title_area, getString(R.string.menu_2depth_push), R.drawable.hce_btn_back_top, -1, this);
		applyTextStyles(rootView);
	
		return rootView; 
	}

	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			pushAct.onBackPressed();
			break;
		case R.id.btn_delete_all:
			if( mList.size() > 0 )
			{
				for(int i = 0; i < mList.size(); i++)
				{
					mList.get(i).isValid = true;
				}
				showDialog( 
						getResources().getString(R.string.push_delete_all_ask_popup_title), 
						getResources().getString(R.string.push_delete_all_ask_popup_msg),
						deletePushListener 
						);
			}
			else
				Toast.makeText(pushAct, MispProgress.decode(""), Toast.LENGTH_SHORT).show();
			break;
		}
		
	}
	
	private void loadPushItems( String userId, int filterType )
	{
		mList = mPushManager.loadMessagesByGroupAndType(userId, filterType);
		if( mList == null )
			mList =  new ArrayList<PushItem>();
		
		mPushManager.sortMessages(mList);
		
		//푸시리스트는 최대 100개 까지만 저장되게 100 개 넘어가는분들은 지워주자.
    	if( mList.size() > 100 ){
    		int i = 100; 
    		while( i < mList.size() ){
    			mPushManager.deleteFile( Long.toString(mList.get(i).timestamp) );
    			mList.remove(i);
    		}
    	}
	}
	
	private void showDialog( String title, String message, View.OnClickListener clickListener )
	{
		mDialog = new MispDialog2( pushAct, title, message, getThemeName(), getVariantName(), 1, false);
		mDialog.setClickListener( clickListener );
		mDialog.show();
	}

	public static TextView getCountText( PushListFragment2 instance )
	{
		return instance.mPushCnt;
	} 
	
	public static ArrayList getPushItems( PushListFragment2 instance )
	{
		return instance.mList;
	}
	
	public static PushListActivity getPushActivity( PushListFragment2 instance )
	{
		return instance.pushAct;
	}
	
	public static PushMessageStore getPushManager( PushListFragment2 instance )
	{
		return instance.mPushManager;
	}
	
	public static MispDialog2 getPopupDialog( PushListFragment2 instance )
	{
		return instance.mDialog;
	}
	
	public static PushListAdapter getListAdapter( PushListFragment2 instance )
	{
		return instance.mAdapter;
	}
	
	public static void showPopup( PushListFragment2 instance, String title, String message, View.OnClickListener clickListener )
	{
		instance.showDialog( title, message, clickListener);
	}
}
