/*
 * Shows a list of tags fetched from the web service, with a header (title, description, icon) that
 * follows the first visible row. onCreateView inflates the layout, starts the background fetch in
 * infoInit and works out useHeight from the window size. The fetch stores its result in tags and
 * posts DATASUCCESS or DATAFAIL to the handler built in the instance initializer. On success the
 * handler fills tagsList and calls initViewArr, which sets up the footer, adapter and header, and
 * only then attaches the listeners. isClose, set in onDestroy, makes the thread and handler skip
 * their work.
 */
package com.bradaro.wheretoeat;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.BitmapUtils;
import com.bradaro.adapter.ShangAdapter;
import com.bradaro.ougugourmet.entity.Tags;
import com.bradaro.ougugourmet.entity.TagssTags;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.NetWorkUtils;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

import java.util.List;

public class ShangFragment extends Fragment implements View.OnClickListener{
    private Handler handle; 
    private ShangAdapter adapter;
    private ListView listview;
    private View view;
    private LayoutInflater inflater;
    private TextView tvconner,tvdesc;
    private ImageView ivback,image;
    private BitmapUtils bitmapUtils;
    /**
     * Index into tagsList of the first visible row. It is updated on every scroll and read when
     * the icon is tapped.
     */
    private int nowTags=0;
    /**
     * Read from the fetch thread and from the handler, so work that arrives after onDestroy is
     * dropped.
     */
    private boolean isClose=false;
    private final int DATASUCCESS=0;//当前返回成功
    private final int DATAFAIL=1;//当前返回失败
    private Tags tags;
    private List<TagssTags> tagsList;
    private LinearLayout ll_loading;
    /**
     * Pixel height left for the list area, used as the footer height in initViewArr.
     */
    private int useHeight;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	view=inflater.inflate(R.layout.shanglayout, null);
    	this.inflater=inflater;
    	initView();   	
    	infoInit();
    	//这里获得整个窗体的高度
       Rect frame = new Rect();
       // frame.top of the visible display frame gives the status bar height.
       getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
       int statusBarHeight = frame.top; 
       int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); 
        //getDefaultDisplay : 取得代表默认显示的Display对象。
        //getHeight :图像在显示屏幕上的原始点密度的高度。. 
       int bottomBarHeight=MainActivity.height;
       // The fixed parts of the layout add up to 70+77+50+33 = 230 dp, which is converted to
       // pixels here.
       int otherHeight=DUtils.dip2px(getActivity(), 70+77+50+33);
       // For example, a 1920 px screen with a 60 px status bar, a MainActivity.height of 150 and
       // an otherHeight of 690 leaves useHeight = 1020.
       useHeight=screenHeight-statusBarHeight-bottomBarHeight-otherHeight;
    	return view;
    }
    
    /**
     * // 当Activity不再在前台显示时调用该方法即暂停
     * 
     */    
     @Override    
     public void onPause() {        
         super.onPause();   
     }     
         
    /**
     * // 当Activity已经重新回到前台或刚开始执行时调用该方法；     
     */    
     @Override    
     public void onResume() {        
         super.onResume();    
     }

     /**
      * 初始化监听
      */
     private void initListner() {
    	 
    	 // Both listeners read tagsList and bitmapUtils, so this must run only after initViewArr
    	 // has set them.
    	 listview.setOnScrollListener(scrollListener);
    	 listview.setOnItemClickListener(itemclick);
     }
     
     //这里是实现的监听
     private AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener(){

            @Override
            //监听
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            	// onScroll fires on layout and on every scroll step, so the header text is reset
            	// and the icon is reloaded and animated often.
            	setView(firstVisibleItem);
            	nowTags=firstVisibleItem;
            	Log.e("", firstVisibleItem+"    "+visibleItemCount +"   "+totalItemCount);            
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }       
    };
    
    /**
     * 初始化控件
     */
    private void initView() {
    	ll_loading=(LinearLayout) view.findViewById(R.id.ll_loading);
    	listview=(ListView) view.findViewById(R.id.listview);
    	tvconner=(TextView) view.findViewById(R.id.tvconner);
    	tvdesc=(TextView)view.findViewById(R.id.tvdesc);
    	image=(ImageView)view.findViewById(R.id.image);
    	ivback=(ImageView)view.findViewById(R.id.ivback);
    	ivback.setOnClickListener(this);
    	image.setOnClickListener(this);
    }

   /**
    * 初始化所需要的控件和数据
    */
    @SuppressWarnings("deprecation")
	private void initViewArr() {
    	View vi=inflater.inflate(R.layout.shang_empty, null);
    	// The footer row is 4 px wide and useHeight tall.
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(4, useHeight);
    	TextView tv=(TextView) vi.findViewById(R.id.tv);
    	tv.setBackgroundResource(R.drawable.bottom_line);
    	tv.setLayoutParams(params);
    	// A footer this tall lets the last rows scroll up to the top, so each of them can become
    	// firstVisibleItem and drive the header.
    	listview.addFooterView(vi);
    	
    	String sdcard=Environment.getExternalStorageDirectory().getAbsolutePath();
    	String cachePath=sdcard+"";
    	bitmapUtils=new BitmapUtils(getActivity(), cachePath);
    	// The adapter gets the whole Tags result, while the header reads tagsList taken from it.
    	adapter=new ShangAdapter(getActivity(), tags);
    	// The loading view is hidden only here, so it stays visible when there is no network or
    	// the fetch fails.
    	ll_loading.setVisibility(View.GONE);
    	listview.setAdapter(adapter);
    	// The header starts on the first tag, which requires tagsList to have at least one entry.
    	tvconner.setText(tagsList.get(0).getText());
    	tvdesc.setText(tagsList.get(0).getDes());
    	bitmapUtils.display(image, NetWorkUtils.getImageUrl(tagsList.get(0).getIcon()+""));
    	initListner();
	}
    
    /**
     * 初始化当前的Listview
     */
    private void defaultChecked() {    	
    	listview.setSelection(5);
    }
    
    /**
     * 绑定ListItem点击事件监听   
     */
    private AdapterView.OnItemClickListener itemclick=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Moving the tapped row to the top makes it the first visible item, which the scroll
			// listener then shows in the header.
			listview.setSelectionFromTop(position, 0);
		}
	};
  
	/**
	 * 设置额外内容
	 * @param position
	 */
	private void setView(int position) {
		   tvconner.setText(tagsList.get(position).getText());
    	   tvdesc.setText(tagsList.get(position).getDes());
    	   bitmapUtils.display(image, NetWorkUtils.getImageUrl(tagsList.get(position).getIcon()+""));
    	   //设置动画
    	   AlphaAnimation aa=new AlphaAnimation(0.2f, 1);
   	       	  aa.setDuration(100);
   	       	  image.startAnimation(aa);
   	       	  
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ivback:
			getActivity().onBackPressed();//返回当前
			break;
		case R.id.image:		
			// tagsList is null until the fetch succeeds, so the tap is ignored until then.
			if (tagsList == null) {// 标签还没取到
				break;
			}
			Intent intent=new Intent(view.getContext(),DiningRoomActivity.class);
	        // Opens the tag of the row last reported first visible by onScroll.
	        intent.putExtra("diningID",tagsList.get(nowTags).getOid());
	        startActivity(intent);//进入dininghall界面
			break;
		}
	}

	/**
	 * 初始化获取信息
	 */
	private void infoInit() {
	// Without a network nothing is fetched and the loading view remains.
	if (NetUtil.checkNet(getActivity())) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Checked once before the request starts. A fragment destroyed during the
					// request is caught by the check in handleMessage.
					if (!isClose) {
						// 执行网络操作
						GetWebServiceData getWebServiceData = new GetWebServiceData();
						String tk = TokenInfo.token;// 获取token值
						
						// Blocking call on this worker thread. The result is kept in the tags
						// field for the handler to read.
						tags=getWebServiceData.getTags(tk, null, "",null, "", null);
						if(tags!=null){
							handle.sendEmptyMessage(DATASUCCESS);
						}else{
							handle.sendEmptyMessage(DATAFAIL);
						}
					}
				}
			}).start();
		}
	
	}
	
	
	@Override
	public void onDestroy() {
		isClose=true;
		super.onDestroy();
	}

	 /**
     * 处理消息
     */
	{
		
		// Created in an instance initializer, so it exists before onCreateView starts the fetch.
		// The no-argument constructor binds it to the looper of the thread that builds the
		// fragment, and the view work in handleMessage runs there.
		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (isClose) {// 已离开本页
					return;
				}
				switch (msg.what) {
				case DATASUCCESS:
					// tags is non-null here because DATASUCCESS is sent only after that check.
					tagsList=tags.getResult().getTags();
					initViewArr();
					break;
				case DATAFAIL:
					// On failure only a toast is shown, and no retry is made.
					DUtils.toast(view.getContext(), "",Toast.LENGTH_SHORT);
					break;
				}
			}
		};
		
	}

		
}
