/*
 * Binds the restaurant list of a Hotel result into dining_item rows, showing picture, name,
 * description, favorite count, a favorited toggle and a reservation badge. Tapping a row's like
 * area either starts login or, for a logged-in user, calls the favorite create or delete web
 * service on a worker thread. Each worker reports back through the handler with SUCCESS or FAIL;
 * the handler appends fetched pages to hotelList and redraws, or shows a toast. addMore fetches
 * further pages the same way, so hotelList and token are shared between the UI thread and these
 * workers.
 */
package com.bradaro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quanevel.DUtils;
import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.Hotel;
import com.bradaro.ougugourmet.entity.HotelsRestaurants;
import com.bradaro.ougugourmet.entity.MyPostResult;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.DiningDetailActivity;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LoginUtil;

import java.util.List;

public class DiningAdapter extends BaseAdapter{
	
	
	/**
	 * Backing rows, taken from the Hotel given to the constructor or to myNotifyDataSetChanged;
	 * addMore appends to it and the like workers edit its items in place.
	 */
	private List<HotelsRestaurants> hotelList;
	/**
	 * Written by the worker threads and the like listener from TokenInfo.token just before each
	 * request.
	 */
	private String token;
	private Context context;
	/**
	 * Last page number passed to addMore; it is only stored here.
	 */
	private int page=1;
	private final int SUCCESS = 0;
	private final int FAIL = 1;
	/**
	 * Static and set to true only when a like tap needs login, so other code can see that the
	 * login was started from this list.
	 */
	public static boolean inLogin = false;
	/**
	 * xUtils loader built with the external storage root as its cache path, used to put each row
	 * picture on rl_image.
	 */
	BitmapUtils bitmapUtils;
	
	public DiningAdapter(Context context,Hotel hotel){
		this.context = context;
		// The list is held by reference, not copied, so later appends and edits change the Hotel's
		// own restaurant list.
		this.hotelList = hotel.getResult().getRestaurants();
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"";
		bitmapUtils = new BitmapUtils(context, path);
	}
	
	@Override
	public int getCount() {
		return hotelList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Standard holder pattern: a new row is inflated and its views looked up once, then later
		// calls reuse the holder stored in the view's tag.
		ViewHolder holder  = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dining_item, null);
			holder.rl_image=(RelativeLayout) convertView.findViewById(R.id.rl_image);
			holder.cb_like=(ToggleButton) convertView.findViewById(R.id.cb_like);
			holder.iv_yd=(ImageView) convertView.findViewById(R.id.iv_yd);
			holder.lllike = (LinearLayout) convertView.findViewById(R.id.lllike);
			holder.tvlike = (TextView) convertView.findViewById(R.id.tvlikeNum);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast requires the context to be an Activity. The image area's height is screen width
		// divided by 2.2, truncated; for example, a 1080 px wide screen gives 490 px.
		int hPx=(int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()/2.2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, hPx);
		holder.rl_image.setLayoutParams(params);
		// Both flags are set on every bind, because a recycled row may still show the previous
		// restaurant's state. Only the string "1" counts as favorited or reservable.
		String isfavorites = hotelList.get(position).getIsfavorites();
		if("1".equals(isfavorites)){
			holder.cb_like.setChecked(true);
		}else{
			holder.cb_like.setChecked(false);
		}
		
		String isReservation = hotelList.get(position).getIsReservation();
		if("1".equals(isReservation)){
			holder.iv_yd.setVisibility(View.VISIBLE);
		}else{
			holder.iv_yd.setVisibility(View.GONE);
		}
		// The picture is requested only when the URL is non-empty.
		if(!TextUtils.isEmpty(hotelList.get(position).getPicture())){
			bitmapUtils.display(holder.rl_image, hotelList.get(position).getPicture()+"");
		}
		holder.tvlike.setText(hotelList.get(position).getFavoriteCount()+"");//收藏数
		holder.tv_address.setText(hotelList.get(position).getName());
		// A new listener is set on every bind so that the like area of a recycled row acts on its
		// current position.
		holder.lllike.setOnClickListener(new likeOnCheck(position));
		if(hotelList.get(position).getDescription()==null||TextUtils.isEmpty(hotelList.get(position).getDescription())){
			holder.tv_price.setVisibility(View.GONE);
		}else{
			holder.tv_price.setVisibility(View.VISIBLE);
			holder.tv_price.setText(hotelList.get(position).getDescription());
		}
		return convertView;
	}
	/**
	 * 去详情界面
	 *
	 */
	private class myClickListener implements OnClickListener{

		private int position;
		public myClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Opens DiningDetailActivity with the row's restaurant id and name as extras.
			String restId = hotelList.get(position).getOid();
			String name = hotelList.get(position).getName();
			Intent it = new Intent(context, DiningDetailActivity.class);
			it.putExtra("", restId);
			it.putExtra("", name);
			context.startActivity(it);
		}
	}
	private static class ViewHolder{
		private RelativeLayout rl_image;
		private ImageView iv_yd;
		private ToggleButton cb_like;
		private TextView tv_price;
		private TextView tv_address;
		private LinearLayout lllike;
		private TextView tvlike;
	}
	/**
	 * Replaces the backing list with the new result's restaurants and redraws, discarding any
	 * pages appended by addMore.
	 */
	public void myNotifyDataSetChanged(Hotel  hotel){
		hotelList = hotel.getResult().getRestaurants();
		notifyDataSetChanged();
	}
	/**
	 * Runs the request off the UI thread. On success the handler appends the returned restaurants
	 * to hotelList, so the caller must ask for the next page number or rows are duplicated.
	 */
	public void addMore(int nowPage,String tagsid,String order,String keywords){
		page = nowPage;
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetWebServiceData data = new GetWebServiceData();
				token = TokenInfo.token;
				Hotel datahotel = data.getRestaurants(token, nowPage+"", "", order, keywords, tagsid, null, null, false);
				if(datahotel!=null){
					// The page's restaurant list travels in msg.obj, so only the handler, on its
					// own thread, changes hotelList.
					handler.obtainMessage(SUCCESS, datahotel.getResult().getRestaurants()).sendToTarget();
				}else{
					handler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}
	/**
	 * On success the item is marked favorited and its count goes up by one, for example "12" to
	 * "13". The count must be a decimal integer string or parseInt throws NumberFormatException on
	 * the worker thread.
	 */
	private void addLikeDining(final int position,final String restid,final String restname){
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetWebServiceData data = new GetWebServiceData();
				token = TokenInfo.token;
				MyPostResult myPost = new MyPostResult();
				myPost = data.createFavorite(token, restid, restname);
				if(myPost!=null){
					// The item is edited before SUCCESS is sent; the handler then sees a null obj
					// and only redraws.
					hotelList.get(position).setIsfavorites("1");
					hotelList.get(position).setFavoriteCount((Integer.parseInt(hotelList.get(position).getFavoriteCount())+1)+"");
					handler.sendEmptyMessage(SUCCESS);
				}else{
					handler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}
	/**
	 * Mirror of addLikeDining: on success the item is marked "0" and its count goes down by one,
	 * for example "13" to "12".
	 */
	private void deleLikeDining(final int position, final String restid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetWebServiceData data = new GetWebServiceData();
				String token = TokenInfo.token;
				MyPostResult myPost = new MyPostResult();
				myPost = data.deleteFavorite(token, restid);
				if(myPost!=null){
					hotelList.get(position).setIsfavorites("0");
					hotelList.get(position).setFavoriteCount((Integer.parseInt(hotelList.get(position).getFavoriteCount())-1)+"");
					handler.sendEmptyMessage(SUCCESS);
				}else{
					handler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}
	private class likeOnCheck implements OnClickListener{
		private int position;
		public likeOnCheck(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// A userId of 0 means no logged-in user, so the tap starts login instead of calling
			// the web service.
			if(Constant.userId==0){
				inLogin = true;
				LoginUtil.isLogin(context);
			}else{
				token = TokenInfo.token;
				String restid = hotelList.get(position).getOid();
				String restname = hotelList.get(position).getName();
				// Only "0" leads to a new favorite; any other value leads to delete. A null flag
				// throws NullPointerException here.
				if((hotelList.get(position).getIsfavorites()).equals("0")){//收藏
					addLikeDining(position,restid,restname);
				}else{//取消收藏
					deleLikeDining(position, restid);
				}
			}
		}
	}
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds the adapter, which must be the UI thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// Page results from addMore carry a list and are appended; like results carry none
				// and only trigger a redraw.
				if(msg.obj!=null){
					hotelList.addAll((List<HotelsRestaurants>) msg.obj);//数据变动
				}
				notifyDataSetChanged();
				break;
			case FAIL:
				// Any failed request, whether a page or a like, ends here with the same short
				// toast.
				DUtils.toast(context, "", Toast.LENGTH_SHORT);
				break;
			}
		}
	};
}
