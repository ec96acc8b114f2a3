/*
 * Shows the detail page of one restaurant, whose id comes from the launching intent. A background
 * thread fetches the restaurant, up to 100 comments and up to 3 articles, then fills a list header
 * and the comment list. Every worker thread (loading, commenting, favoriting, reserving, token
 * fetching) reports back through the single Handler by message code, and the Handler updates the
 * UI and the shared fields details, commentsList and article on the main thread. Reserving is a
 * three-step flow swapped into one FrameLayout: dialog_v1 picks date, time and party size,
 * dialog_v2 shows contact data, and dialog_v3 confirms. Favorite changes are tracked in
 * loveOld/loveNew and returned to the caller with result code 22.
 */
package com.bradaro.wheretoeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quanevel.DUtils;
import com.lidroid.xutils.BitmapUtils;
import com.mobclick.android.MobclickAgent;
import com.bradaro.adapter.DissListAdapter;
import com.bradaro.adapter.Mys_FoodListAdapter;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.Comments;
import com.bradaro.ougugourmet.entity.CommentssComments;
import com.bradaro.ougugourmet.entity.HotelDetail;
import com.bradaro.ougugourmet.entity.HotelDetails;
import com.bradaro.ougugourmet.entity.MyPostResult;
import com.bradaro.ougugourmet.entity.YuDing;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LoginUtil;
import com.valterel.gztv.util.share.um.UMShareUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One onClick switch serves every view wired in initViewListener, keyed by view id.
 */
public class DiningDetailActivity extends Activity implements View.OnClickListener{

	private LinearLayout lllike,llphoto,ll_loading,llanimi,lldialog;
	private ToggleButton tb_like;
	private Button  btreserve,btwish,bt_dialogv1_submit,bt_v2_change,bt_v2_sure,bt_v3_cancle;
	private ListView lvdis,lvfood;
	private View headView,dialog_v1,dialog_v2,dialog_v3;
	private TextView tvlike,tv_name,tv_price,tv_tese,tv_address,tvdate,tvdesk,tvtime,
						tv_desc,tv_phone,tv_food_more,tv_pic_count,dialog2_tv_name,dialog2_tv_sex,dialog2_tv_phone,
						dialog2_tv_beizhu,tvtitle,dialog3_tv_data,dialog3_tv_time,dialog3_tv_people;
	private ImageView iv_photo,iv_time_add,iv_time_reduce,iv_date_add,iv_date_reduce,
						iv_num_add,iv_num_reduce,ivcancle,ivback,ivshare;
	/**
	 * oid is the restaurant id read from the intent and sent with every request; resName is only
	 * forwarded to yuDingInfo.
	 */
	private String oid,sharePic,resName;
	private ArrayList<String> pictures;
	private FrameLayout fcontent;
	/**
	 * Stays null until the first successful infoInit, so handlers that read it rely on a load
	 * having finished.
	 */
	private HotelDetails details;
	private DissListAdapter adapter;
	private EditText etdis;
	private Context context;
	private String url;
	private boolean isLike = false;
	/**
	 * Lets onResume skip a reload on the first resume, because onCreate has already started one.
	 */
	private boolean isFirst = true;
	/**
	 * Party size sent with the reservation; setDeskText overwrites it with the chosen deskStr
	 * entry.
	 */
	private String peopleNumber = "2";
	/**
	 * Selectors passed to setTime to pick which calendar field moves and in which direction.
	 */
	private final int DateAdd = 0,DateReduce = 1,TimeAdd = 2,TimeReduce = 3;
	private RelativeLayout  rldis,rlfood,rlphone,rlmap,rl_photo;
	private Intent intent;
	/**
	 * num indexes deskStr and is only applied when a +/- button is tapped; articleNumber is the
	 * server's total article count and decides whether the "more" row is active.
	 */
	private int num, articleNumber;
	/**
	 * Party sizes cycled by the +/- buttons; setDeskText wraps the index at both ends.
	 */
	private String[] deskStr = new String[] {"1","2","4", "6", "8", "10" };
	/**
	 * Set after WishActivity returns with code 21 and passed back into the next WishActivity
	 * launch.
	 */
	private boolean hasWish = false;
	/**
	 * Marks a reload started by the like button while logged out, so LOADSUCCESS favorites the
	 * restaurant instead of redrawing the page.
	 */
	private boolean inLogin = false;
	BitmapUtils bitmapUtils;
	private List<CommentssComments> commentsList;
    private Article article;
    private Bitmap bitmap;
    /**
     * Collects reservation fields across steps one and two; yuDingInfo copies them out just before
     * sending.
     */
    private YuDing yuDing = new YuDing(); 
    /**
     * Worker threads return without any network work when this is true.
     */
    private boolean isClose = false;
	private SharedPreferences sp;
	/**
	 * Chosen reservation moment; initViewArr sets it to today at 12:30 and setTime moves it.
	 */
	private Calendar calan;
	
	/**
	 * Message codes posted by worker threads; each is handled on the main thread in handle.
	 */
	private final int FAIL = 0;
	private final int LOADSUCCESS = 1;
	private final int COMMENTSUCCESS = 2;
	private final int ADDCOMMENTSUCCESS = 3;
	private final int YUDINGSUCCESS = 4;
	private final int YUDINGFAIL = 5;
	private final int LOVESUCCESS = 6;
	private final int LOVEFAIL = 7;
	private final int DELESUCCESS = 8;
	private final int DELEFAIL = 9;
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages run there and
	 * may touch views.
	 */
	private Handler handle = new Handler(){
		@Override
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg){
			switch (msg.what) {
			// On the first load details is still null, so the loading overlay stays up.
			case FAIL:
				DUtils.toast(DiningDetailActivity.this, "", Toast.LENGTH_SHORT);
				if(details!=null){// 首次加载失败时页面没有内容可点，遮罩留着
					ll_loading.setVisibility(View.GONE);
				}
				break;
			case LOADSUCCESS:
				if(inLogin) {
					inLogin = false;// 登录后只补一次收藏
					changeLoved();
					
				}else{
					// Share link built from the city code and restaurant id, used by the share
					// button.
					url = ""+TokenInfo.cityCode+"/"+details.getRest().getOid()+"/";
					fillHeadView();
					// Only 3 articles are requested; with a total of, say, 3 the food row stops
					// being clickable and its "more" label hides, while a total of 10 keeps both.
					if(articleNumber<4){
						rlfood.setClickable(false);
						tv_food_more.setVisibility(View.GONE);
					}
					setFoodAdapter();
					fillCommentList();
				}
				// Both LOADSUCCESS branches end by removing the overlay.
				ll_loading.setVisibility(View.GONE);
				break;
			case COMMENTSUCCESS:
				fillCommentList();
				ll_loading.setVisibility(View.GONE);
				break;
			case ADDCOMMENTSUCCESS:
				// Leaves the overlay shown; the refetch then ends in COMMENTSUCCESS or FAIL, and
				// both hide it once details exists.
				commentInit(oid);
				break;
			case YUDINGSUCCESS:
				ll_loading.setVisibility(View.GONE);
				yuDingSuccess();
				break;
			case YUDINGFAIL:
				ll_loading.setVisibility(View.GONE);
				yuDingFail();
				break;
			// Increments the stored count as well as the label, e.g. "12" shows 13 and stores
			// "13", so a later DELESUCCESS returns it to 12.
			case LOVESUCCESS:
				tb_like.setChecked(true);
				if(details.getRest().getFavoriteCount()!=null){// 没有收藏数时和加载时一样不显示
					tvlike.setText((Integer.parseInt(details.getRest().getFavoriteCount())+1)+"");
					String nowFavoriteCount = (Integer.parseInt(details.getRest().getFavoriteCount())+1)+"";
					details.getRest().setFavoriteCount(nowFavoriteCount);
				}
				details.setIsfavorites("1");
				// loveNew records the latest server-confirmed state and is compared with loveOld
				// on exit.
				loveNew = "1";
				break;
			case LOVEFAIL:
				// Puts the toggle back to unchecked so it matches the unchanged favorite state.
				tb_like.setChecked(false);
				DUtils.toast(DiningDetailActivity.this, "", Toast.LENGTH_SHORT);
				break;
			case DELESUCCESS:
				// Mirror of LOVESUCCESS: decrements label and stored count and marks the
				// restaurant not favorited.
				tb_like.setChecked(false);
				if(details.getRest().getFavoriteCount()!=null){
					tvlike.setText((Integer.parseInt(details.getRest().getFavoriteCount())-1)+"");
					String nowFavoriteCount2 = (Integer.parseInt(details.getRest().getFavoriteCount())-1)+"";
					details.getRest().setFavoriteCount(nowFavoriteCount2);
				}
				details.setIsfavorites("0");
				loveNew = "0";
				break;
			case DELEFAIL:
				// Puts the toggle back to checked because removing the favorite did not succeed.
				tb_like.setChecked(true);
				DUtils.toast(DiningDetailActivity.this, "", Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Reservation time as a seconds-since-epoch string, refreshed by setDateText.
	 */
	private String timeAndData;
	/**
	 * loveOld is the favorite state at the last header fill; loveNew stays null until a favorite
	 * request succeeds.
	 */
	private String loveOld;
	private String loveNew;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView finds the views that infoInit, initViewArr and initViewListener
		// then use.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diningroom_detail);
		context = this;
		// The bitmap cache is rooted at the external storage directory.
		String urlStr = Environment.getExternalStorageDirectory().getAbsolutePath()+"";
		bitmapUtils = new BitmapUtils(this,urlStr);
		// The "config" preferences hold the reservation contact name, sex, phone and note.
		sp = getSharedPreferences("config", MODE_PRIVATE);
		
		intent = getIntent();
		oid = intent.getStringExtra("");
		if(oid==null){
			finish();
		}
		resName = intent.getStringExtra("name");
		initView();
		infoInit(oid);
		initViewArr();
		initViewListener();
	}
	
	@Override
	public void onResume() {
		// Every later resume reloads when a user id is set, so state changed on other screens is
		// picked up.
		if (isFirst) {
			isFirst = false;
		}else {
			if(Constant.userId!=0){
				infoInit(oid);
			}
		}
		super.onResume();
		// Keeps the analytics session paired with onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	/**
	 * Every control shares this activity as its listener; onClick tells them apart by id.
	 */
	private void initViewListener() {
		lllike.setOnClickListener(this);
		btreserve.setOnClickListener(this);
		btwish.setOnClickListener(this);
		ivcancle.setOnClickListener(this);
		bt_dialogv1_submit.setOnClickListener(this);
		bt_v2_change.setOnClickListener(this);
		bt_v2_sure.setOnClickListener(this);
		bt_v3_cancle.setOnClickListener(this);
		ivback.setOnClickListener(this);
		ivshare.setOnClickListener(this);
		rlphone.setOnClickListener(this);
		rlmap.setOnClickListener(this);
		llphoto.setOnClickListener(this);
		rlfood.setOnClickListener(this);
		rldis.setOnClickListener(this);
		//data time desk
		iv_date_add.setOnClickListener(this);
		iv_date_reduce.setOnClickListener(this);
		iv_time_add.setOnClickListener(this);
		iv_time_reduce.setOnClickListener(this);
		iv_num_add.setOnClickListener(this);
		iv_num_reduce.setOnClickListener(this);
		//loading 
		ll_loading.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
	}

	/**
	 * The adapter is created once; later loads hand the new list to mySetDataChange instead of
	 * resetting the ListView.
	 */
	private void fillCommentList() {
		if(adapter!=null){
			adapter.mySetDataChange(commentsList);
		}else {
			adapter = new DissListAdapter(DiningDetailActivity.this, commentsList);
			lvdis.setAdapter(adapter);
		}
		
	}

	private void fillHeadView() {
		// bitmap was downloaded by the load thread, so this only wraps it for display.
		Drawable drawable = new BitmapDrawable(bitmap);
		iv_photo.setBackgroundDrawable(drawable);
		
		if(details.getRest().getFavoriteCount()!=null){
			tvlike.setText((Integer.parseInt(details.getRest().getFavoriteCount()))+"");
		}else{
			tvlike.setText("");
		}
		// "1" means favorited; any other value leaves the toggle unchecked.
		tb_like.setChecked(details.getIsfavorites().equals("1"));
		loveOld = details.getIsfavorites();// 设置 初始化值，判断返回是需要刷新
		tv_phone.setText(details.getRest().getPhone()+"");
		tv_name.setText(details.getRest().getName());
		tv_price.setText(details.getRest().getAverageComsume()+"");
		tv_address.setText(details.getRest().getAddress()+"");
		if(details.getRest().getDescription()!=null&&(!TextUtils.isEmpty(details.getRest().getDescription()))){
			tv_desc.setText(details.getRest().getDescription());
		}else{
			tv_desc.setText("");
		}
		// A null picture list disables the photo row, so its click handler cannot read an absent
		// list.
		pictures = details.getRest().getPictures();
		
		if(pictures==null){
			tv_pic_count.setText("");
			llphoto.setClickable(false);
		}else{
			tv_pic_count.setText(pictures.size()+"");
		}
		// Tag texts are joined with "/" and no trailing separator, e.g. tags A, B, C give "A/B/C".
		if(details.getTagsdata()!=null && details.getTagsdata().getTags()!=null){
			StringBuffer s = new StringBuffer();
			for(int i=0;i<details.getTagsdata().getTags().size();i++) {
				if(i==details.getTagsdata().getTags().size()-1) {
					s.append(details.getTagsdata().getTags().get(i).getText());
				}else {
					s.append(details.getTagsdata().getTags().get(i).getText()+"/");
				}
			}
			tv_tese.setText(""+s.toString());
		}else {
			tv_tese.setText("");	
		}
		
	}

	/**
	 * Runs after the login-triggered reload: when the server already lists it as a favorite only
	 * the toggle is synced, otherwise the add request is sent, so a logged-out tap on like ends in
	 * favoriting.
	 */
	protected void changeLoved() {//若收藏状态已经这只则去改变相关数值
		if(details.getRest().getFavoriteCount()!=null){
			tvlike.setText((Integer.parseInt(details.getRest().getFavoriteCount()))+"");
		}else{
			tvlike.setText("");
		}
		if(details.getIsfavorites().equals("1")){
			tb_like.setChecked(details.getIsfavorites().equals("1"));
		}else{
			addLikeDining();
		}
	}

	/**
	 * The header and the three dialog steps are inflated with no parent, and their controls are
	 * looked up inside their own inflated trees.
	 */
	private void initView() {
		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
		lvdis = (ListView) findViewById(R.id.lvdiss);
		LayoutInflater inflater = LayoutInflater.from(this);
		headView = inflater.inflate(R.layout.dining_detail_head, null);
		dialog_v1 = inflater.inflate(R.layout.dialog_v1, null);
		dialog_v2 = inflater.inflate(R.layout.dialog_v2, null);
		dialog_v3 = inflater.inflate(R.layout.dialog_v3, null);
		
		
		tv_pic_count = (TextView) headView.findViewById(R.id.tv_pic_count);
		rldis = (RelativeLayout) headView.findViewById(R.id.rldis);
		lllike = (LinearLayout) headView.findViewById(R.id.lllike);
		tvlike = (TextView) headView.findViewById(R.id.tvlike);
		tb_like = (ToggleButton) headView.findViewById(R.id.tb_like);
		lvfood = (ListView) headView.findViewById(R.id.lv_food);
		rlfood = (RelativeLayout) headView.findViewById(R.id.rlfood);
		tv_food_more = (TextView) headView.findViewById(R.id.tv_food_more);
		btreserve = (Button) headView.findViewById(R.id.btreserve);
		rlphone = (RelativeLayout) headView.findViewById(R.id.rlphone);
		tv_name = (TextView) headView.findViewById(R.id.tv_name);
		tv_price = (TextView) headView.findViewById(R.id.tv_price);
		tv_tese = (TextView) headView.findViewById(R.id.tv_tese);
		tv_address = (TextView) headView.findViewById(R.id.tv_address);
		tv_phone = (TextView) headView.findViewById(R.id.tv_phone);
		tv_desc = (TextView) headView.findViewById(R.id.tv_desc);
		rlmap = (RelativeLayout) headView.findViewById(R.id.rlmap);
		llphoto = (LinearLayout) headView.findViewById(R.id.llphoto);
		iv_photo = (ImageView) headView.findViewById(R.id.iv_photo);
		btwish = (Button) headView.findViewById(R.id.btwish);
		//dialog_v1
		bt_dialogv1_submit = (Button) dialog_v1
				.findViewById(R.id.dialog_v1_submit);
		iv_date_reduce = (ImageView) dialog_v1
				.findViewById(R.id.iv_date_reduce);
		iv_date_add = (ImageView) dialog_v1.findViewById(R.id.iv_date_add);
		iv_time_reduce = (ImageView) dialog_v1
				.findViewById(R.id.iv_time_reduce);
		iv_time_add = (ImageView) dialog_v1.findViewById(R.id.iv_time_add);
		iv_num_reduce = (ImageView) dialog_v1
				.findViewById(R.id.ivnum_reduce);
		iv_num_add = (ImageView) dialog_v1.findViewById(R.id.ivnum_add);
		tvdate = (TextView) dialog_v1.findViewById(R.id.tvdate);
		tvtime = (TextView) dialog_v1.findViewById(R.id.tvtime);
		tvdesk = (TextView) dialog_v1.findViewById(R.id.tvdesk);
		//dialog2
		bt_v2_change = (Button) dialog_v2.findViewById(R.id.btchange);
		bt_v2_sure = (Button) dialog_v2.findViewById(R.id.bt_v2_sure);
		dialog2_tv_name = (TextView) dialog_v2.findViewById(R.id.dialog2_tv_name);
		dialog2_tv_sex = (TextView) dialog_v2.findViewById(R.id.dialog2_tv_sex);
		dialog2_tv_phone = (TextView) dialog_v2.findViewById(R.id.dialog2_tv_phone);
		dialog2_tv_beizhu = (TextView) dialog_v2.findViewById(R.id.dialog2_tv_beizhu);
		//dialog3
		bt_v3_cancle = (Button) dialog_v3.findViewById(R.id.bt_v3_cancle);
		dialog3_tv_data = (TextView) dialog_v3.findViewById(R.id.dialog3_tv_data);
		dialog3_tv_time = (TextView) dialog_v3.findViewById(R.id.dialog3_tv_time);
		dialog3_tv_people = (TextView) dialog_v3.findViewById(R.id.dialog3_tv_people);
		
		
		
		etdis = (EditText) findViewById(R.id.etdis);
		lldialog = (LinearLayout) findViewById(R.id.lldialog);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("");
		ivcancle = (ImageView) findViewById(R.id.ivcancle);
		fcontent = (FrameLayout) findViewById(R.id.fconent);
		ivback = (ImageView) findViewById(R.id.ivback);
		ivshare = (ImageView) findViewById(R.id.ivshare);
		llanimi = (LinearLayout) findViewById(R.id.llanimi);

		// The comment button acts only when LoginUtil.isLogin returns true; trimmed empty text
		// shows a toast instead of sending.
		findViewById(R.id.canting_pl).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LoginUtil.isLogin(context)) {
					String token = TokenInfo.token;
					String commentStr = etdis.getText().toString().trim();
					if(TextUtils.isEmpty(commentStr)){
						DUtils.toast(DiningDetailActivity.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT);
					}else{
						addComment(oid,commentStr);
					}

				}
			}
		});
	}

	private void initViewArr() {
		// The header is added here, before fillCommentList gives lvdis an adapter, which older
		// platform versions require.
		lvdis.addHeaderView(headView);
		// Step one is the initial content of the reservation frame.
		fcontent.addView(dialog_v1);
		// Only hour and minute are fixed; the date, seconds and milliseconds stay at the current
		// moment.
		calan = Calendar.getInstance();
		calan.set(Calendar.HOUR_OF_DAY, 12);
		calan.set(Calendar.MINUTE, 30);
		setDateText();
	}

	private void setFoodAdapter() {
		// A new adapter is built on every successful load, wrapping the latest article result.
		Mys_FoodListAdapter da = new Mys_FoodListAdapter(DiningDetailActivity.this, article, "lovedFood");
		lvfood.setAdapter(da);
		lvfood.setOnItemClickListener(new foodItemClickListener());
	}

	private void setDateText() {
		// Calendar numbers days of the week 1 (Sunday) to 7 (Saturday); any other value leaves
		// weeks null.
		String weeks = null;
		int weekDays=0;
		weekDays = calan.get(Calendar.DAY_OF_WEEK); 
		switch (weekDays) {
		case 1:
			weeks = "\ufffd\ufffd";
			break;
		case 2:
			weeks = "";
			break;
		case 3:
			weeks = "\ufffd\ufffd";
			break;
		case 4:
			weeks = "\ufffd\ufffd";
			break;
		case 5:
			weeks = "\ufffd\ufffd";
			break;
		case 6:
			weeks = "\ufffd\ufffd";
			break;
		case 7:
			weeks = "\ufffd\ufffd";
			break;
		default:
			break;
		}
		// Calendar months are zero-based, so +1 shows March (MONTH 2) as 3.
		tvdate.setText(calan.get(Calendar.MONTH)+1+"\ufffd\ufffd"+calan.get(Calendar.DAY_OF_MONTH)+""+"\ufffd\ufffd"+weeks);
		int min = calan.get(Calendar.MINUTE);
		// Minutes below 10 get a leading zero, e.g. 13:05 rather than 13:5; hours are not padded.
		tvtime.setText(calan.get(Calendar.HOUR_OF_DAY)+":"+(min<10?"0"+min:min+""));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(sdf.format(calan.getTime()));
		// The first 10 digits of a 13-digit millisecond timestamp are whole seconds, e.g.
		// 1700000000123 gives "1700000000".
		timeAndData =String.valueOf(calan.getTime().getTime()).substring(0,10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request and result code 2 come from BookInfoActivity; the contact fields are read back
		// from "config" into step two and into yuDing.
		if(requestCode==2&&resultCode==2){
			dialog2_tv_name.setText(sp.getString("name", null));
			dialog2_tv_sex.setText(sp.getString("sex", null));
			dialog2_tv_phone.setText(sp.getString("phone", null));
			dialog2_tv_beizhu.setText(sp.getString("beizhu", "\ufffd\ufffd"));
			yuDing.setName(sp.getString("name", null));
			yuDing.setMobile(sp.getString("phone", null));
			yuDing.setComment(sp.getString("beizhu", "\ufffd\ufffd"));
			
		}
		// Code 21 comes from WishActivity, whose "num" extra becomes the stored queue count handed
		// to the next WishActivity launch.
		if(requestCode==21&&resultCode==21){
			String num = data.getStringExtra("num");
			details.getRest().setQueueCounter(num+"");
			hasWish = true;
		}
		
	}

	/**
	 * 预定成功
	 */
	private void yuDingSuccess() {
		// Step three shows the date and time labels captured at submit, not values reformatted
		// from the timestamp.
		tvtitle.setText("");
		fcontent.removeAllViews();
		fcontent.addView(dialog_v3);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		String date = sdf.format(Long.parseLong(yuDing.getAtdate()));
		dialog3_tv_data.setText(yuDing.getTempDate());
		dialog3_tv_time.setText(yuDing.getTempTime());
		dialog3_tv_people.setText(yuDing.getPeople()+"\ufffd\ufffd\ufffd\ufffd");
		
	}
	/**
	 * 预定失败
	 */
	private void yuDingFail() {
		// Closes the dialog and resets it to step one, so the next reserve tap starts at date
		// selection.
		lldialog.setVisibility(View.GONE);
		fcontent.removeAllViews();
		fcontent.addView(dialog_v1);
		
		DUtils.toast(this, "", Toast.LENGTH_SHORT);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ivback:
			// loveNew is null until a favorite request succeeds, so with no change nothing is
			// returned and the caller sees the default result.
			if (!TextUtils.isEmpty(loveNew)&&!loveOld.equals(loveNew)) {//收藏状态有变化时回传给上一页面
				intent.putExtra("type", loveNew);
				// 回传的是 loveNew（"1"/"0"）
				setResult(22, intent);
			}
			finish();
			
			break;
		case R.id.ivcancle:
			// Cancelling also resets to step one so the next reserve opens at date selection.
			lldialog.setVisibility(View.GONE);
			fcontent.removeAllViews();
			fcontent.addView(dialog_v1);
			tvtitle.setText("");
			
			break;
		case R.id.iv_date_reduce:
			setTime(DateReduce);
			break;
		case R.id.iv_date_add:
			setTime(DateAdd);
			break;
		case R.id.iv_time_reduce:
			setTime(TimeReduce);
			break;
		case R.id.iv_time_add:
			setTime(TimeAdd);
			break;
		case R.id.ivnum_reduce:
			// setDeskText wraps the index, e.g. minus at index 0 moves to the last entry, "10".
			num--;
			setDeskText();
			break;
		case R.id.ivnum_add:
			num++;
			setDeskText();
			break;
		
			
		case R.id.dialog_v1_submit:
			//先查看本地是否保存有预留信息，有，则直接跳到预留信息界面，没有才跳转到添加预留信息界面
			
			String atdate = tvdate.getText().toString().trim();
				// Date and time fields both get the same seconds value derived from calan.
				yuDing.setAtdate(timeAndData);
				yuDing.setAttime(timeAndData);
				yuDing.setPeople(peopleNumber);
				yuDing.setDinner("1");
				yuDing.setTempDate(tvdate.getText().toString().trim());
				yuDing.setTempTime(tvtime.getText().toString().trim());
				// With saved name, sex and phone, step two is filled from "config" at once; if any
				// is missing, BookInfoActivity is opened with request code 2 and onActivityResult
				// fills step two afterwards.
				String yuLiuName = sp.getString("name", null);
				String yuLiuSex = sp.getString("sex", null);
				String yuLiuPhone = sp.getString("phone", null);
					tvtitle.setText("");
					fcontent.removeAllViews();
					// Step two is shown in both cases; without saved data it stays blank until
					// BookInfoActivity returns.
					fcontent.addView(dialog_v2);
					if(yuLiuName!=null&&yuLiuPhone!=null&&yuLiuSex!=null){
						
						dialog2_tv_name.setText(yuLiuName);
						dialog2_tv_sex.setText(yuLiuSex);
						dialog2_tv_phone.setText(yuLiuPhone);
						dialog2_tv_beizhu.setText(sp.getString("beizhu", "\ufffd\ufffd"));
						yuDing.setName(sp.getString("name", null));
						yuDing.setMobile(sp.getString("phone", null));
						yuDing.setComment(sp.getString("beizhu", "\ufffd\ufffd"));
						
					}else{
						
						Intent it = new Intent(this,BookInfoActivity.class);
						startActivityForResult(it, 2);
					}
			
			break;
		// Lets the user edit the contact data; the result comes back through request code 2.
		case R.id.btchange: {
			Intent it = new Intent(this,BookInfoActivity.class);
			startActivityForResult(it, 2);
			break;
		}
		case R.id.bt_v2_sure:// 确定预定天，时间，人数，预留人。号吗，和备注
			// Name and phone are required before the order is sent; sex and note are not checked.
			if(TextUtils.isEmpty(dialog2_tv_name.getText().toString().trim())||TextUtils.isEmpty(dialog2_tv_phone.getText().toString().trim())){
				DUtils.toast(this, "", Toast.LENGTH_SHORT);
			}else{
				yuDingInfo(oid,resName);
			}
			break;
		case R.id.bt_v3_cancle:
			lldialog.setVisibility(View.GONE);
			fcontent.removeAllViews();
			fcontent.addView(dialog_v1);
			tvtitle.setText("");
			break;
		case R.id.llphoto: {//pictures
			Intent it = new Intent(this, PhotoActivity.class);
			// PhotoActivity receives the picture count and the picture URL array.
			it.putExtra("num", pictures.size());
			String [] picturesStr = new String [pictures.size()+1];
			for (int i = 0; i < pictures.size(); i++) {
				picturesStr[i] = pictures.get(i);
			}
			it.putExtra("pictures", picturesStr);
			startActivity(it);
			break;
		}
		case R.id.lllike://已登录则切换收藏状态，未登录先登录
			// A nonzero Constant.userId counts as logged in here; the current favorite state picks
			// add or delete.
			if (Constant.userId!=0) {
				//已经登陆
				if (details.getIsfavorites().equals("1")) {
					deleLikeDining();
					
				}else{
					addLikeDining();
				}
				
			}else{
				if(LoginUtil.isLogin(context)) {
					//没有登录就登录
					String token = TokenInfo.token;
					// inLogin routes the next LOADSUCCESS to changeLoved, which favorites after
					// the reload.
					inLogin = true;
					if (!TextUtils.isEmpty(oid)) {
						infoInit(oid);
					}
					
				}
			}
				
			break;
			
		case R.id.rlmap:
			Intent it2 = new Intent(this, MapActivity.class);
			String longitude = details.getRest().getLocation().getLongitude();
			String latitude = details.getRest().getLocation().getLatitude();
			// Without both coordinates the map is not opened and a toast is shown.
			if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			} else {
				it2.putExtra("longitude", longitude);
				it2.putExtra("latitude", latitude);
				startActivity(it2);

			}
			break;
		case R.id.rlphone:
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
			Intent it1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + details.getRest().getPhone()));
			startActivity(it1);
			break;
		case R.id.btreserve:// 预定,弹出对话框，填写预留信息，预留时间，点击提交，将信息传给预定页面
			if(LoginUtil.isLogin(context)) {
				SharedPreferences sp = context.getSharedPreferences("user_info", MODE_PRIVATE);
				String touxiang = sp.getString("touxiang", "aaa");
				// Starts a background token fetch whose outcome arrives later as COMMENTSUCCESS or
				// FAIL; the dialog decision below does not wait for it.
				getToken(Constant.userId+"", Constant.userName, null, null, null, touxiang);
				String token = TokenInfo.token;
				String isReservation = details.getReservationStatus();
				// The reservation dialog opens only when the restaurant's reservation status is
				// "1"; otherwise a toast is shown.
				if("1".equals(isReservation)){
					lldialog.setVisibility(View.VISIBLE);
				}else{
					DUtils.toast(getApplicationContext(), "", Toast.LENGTH_SHORT);
				}
				// The open dialog swallows touches so the page behind it cannot be tapped.
				lldialog.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
			}
			break;
		case R.id.btwish:// 排号等待
			if(LoginUtil.isLogin(context)) {
				SharedPreferences sp = context.getSharedPreferences("user_info", MODE_PRIVATE);
				String touxiang = sp.getString("touxiang", "aaa");
				// Same background token fetch as for reserving before opening the queue screen.
				getToken(Constant.userId+"", Constant.userName, null, null, null, touxiang);
				String token = TokenInfo.token;
				Intent it3 = new Intent(this, WishActivity.class);
				if(details!=null){
					it3.putExtra("wishNum", details.getRest().getQueueCounter());
					it3.putExtra("resName", details.getRest().getName());
					
					it3.putExtra("resCode", details.getRest().getOid());
					it3.putExtra("hasWish", hasWish);
				}
				// Request code 21 pairs with the queue-count handling in onActivityResult.
				startActivityForResult(it3, 21);
			}
			
			break;
		case R.id.rlfood:
			Intent it5 = new Intent(this, Delicacy2Activity.class);
			// The restaurant id is passed under an empty key, the same key onCreate reads.
			it5.putExtra("", oid);
			startActivity(it5);
			break;
		case R.id.rldis://更多评论
			Intent it6 = new Intent(this, DissMoreActivity.class);
			// Copied into an ArrayList so the list goes through the Serializable putExtra
			// overload.
			it6.putExtra("comments", new ArrayList<CommentssComments>(commentsList));
			startActivity(it6);
			break;
		case R.id.ivshare:// 分享，有图片时带上第一张图片
			if(pictures==null||pictures.size()==0){
				// Shares the restaurant link, adding the first picture when one exists.
				UMShareUtil.getInstance().share
				("", this,url,"\ufffd\ufffd\ufffd\ufffd\ufffd\u0477\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd "+url+" \ufffd\ufffd\ufffd\ufffd\ufffd\u01fb\u06f9\ufffd\ufffd\ufffd http://app.example/download.html","");
			}else{
				UMShareUtil.getInstance().share
				("", this,url,"\ufffd\ufffd\ufffd\ufffd\ufffd\u0477\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd "+url+" \ufffd\ufffd\ufffd\ufffd\ufffd\u01fb\u06f9\ufffd\ufffd\ufffd http://app.example/download.html",pictures.get(0));
			}
			break;
		default:
			break;
		}
	}
	/**
	 *  退出当前的Activity时要根据loveNew进行返回处理，注意要在back调用的各个方法处都要写
	 */
	
	@Override
	public void onBackPressed() {
		// Same hand-back as the back arrow, so both exit paths report a changed favorite state.
		if (!TextUtils.isEmpty(loveNew)&&!loveOld.equals(loveNew)) {//收藏状态有变化时回传给上一页面
			intent.putExtra("type", loveNew);
			//回传的是 loveNew（"1"/"0"）
			setResult(22, intent);
		}
		finish();
	}

	/**
	 * <p>Description : set the data and time text</p>
	 * @param type 0表示加一天，1表示减一天；2表示加半小时，3表示减半小时
	 */

	private void setTime(int type) {
		// Calendar.add carries into the larger fields, e.g. 23:30 plus 30 minutes becomes 00:00 on
		// the next day.
		switch (type) {
		case DateAdd:
			calan.add(Calendar.DATE,1);
			break;
		case DateReduce:
			
			calan.add(Calendar.DATE,-1);
			break;
		case TimeAdd:
			calan.add(Calendar.MINUTE,30);
			break;
		case TimeReduce:
			calan.add(Calendar.MINUTE,-30);
			break;
		default:
			break;
		}
		// Every change redraws the labels and recomputes timeAndData.
		setDateText();
		
	}

	private void setDeskText() {
		// Wraps in both directions: num 6 becomes 0 ("1"), and num -1 becomes 5 ("10").
		if(num<0){
			num = deskStr.length-1;
		}else if(num>=deskStr.length){
			num = 0;
		}
		tvdesk.setText(deskStr[num]+"\ufffd\ufffd\ufffd\ufffd");
		peopleNumber = deskStr[num];
	}
	/**
	 * toggleSoftInput flips the keyboard's visibility; addComment calls it right after the user
	 * has typed into etdis.
	 */
	public static void closeBoard(Context mcontext) {
        InputMethodManager imm = (InputMethodManager) mcontext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	/**
	 * Sends the reservation in the background; the result arrives as YUDINGSUCCESS or YUDINGFAIL.
	 */
	private void yuDingInfo(final String oid,String resName) {//yuliu xinxi 
		if(NetUtil.checkNet(this)){
			ll_loading.setVisibility(View.VISIBLE);
			final long startTime = System.currentTimeMillis();
			// The yuDing fields are copied into finals on the main thread before the worker
			// starts.
			final String name = yuDing.getName();
			final String mobile = yuDing.getMobile();
			final String people = yuDing.getPeople();
			final String atdate = yuDing.getAtdate();
			final String dinner = yuDing.getDinner();
			final String attime = yuDing.getAttime();
			final String comment = yuDing.getComment();
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					String token = TokenInfo.token;
					if(isClose){
						return ;
					}
					GetWebServiceData data = new GetWebServiceData();
					// Any non-null result counts as success; its content is not inspected.
					MyPostResult result =  data.createOrder(token, oid, details.getRest().getAddress(), name, mobile, people, atdate, dinner, attime, comment);
					if(result!=null) {
		                long endTime = System.currentTimeMillis();
		                long dx = endTime - startTime;
		                System.out.println(dx);
		                // Keeps the overlay up at least one second, e.g. a 300 ms reply is posted
		                // 700 ms later, a 1500 ms reply at once.
		                if (dx > 1000) {
		                    handle.sendEmptyMessage(YUDINGSUCCESS);
		                } else {
		                    handle.sendEmptyMessageDelayed(YUDINGSUCCESS, 1000 - dx);
		                }
					}else {
		                long endTime = System.currentTimeMillis();
		                long dx = endTime - startTime;
		                if (dx > 1000) {
		                    handle.sendEmptyMessage(YUDINGFAIL);
		                } else {
		                    handle.sendEmptyMessageDelayed(YUDINGFAIL, 1000 - dx);
		                }
					}
				}
			}).start();
		}
	}
	
	/**
	 * Makes three requests one after another, and only when all three return non-null are the
	 * shared fields replaced and LOADSUCCESS posted; otherwise FAIL keeps whatever was shown.
	 */
	private void infoInit(final String oid) {
		if(NetUtil.checkNet(this)){
			ll_loading.setVisibility(View.VISIBLE);
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {
				@Override
				public void run() {
					String token = TokenInfo.token;
					if(isClose){
						return ;
					}
					HotelDetail hotel = data.getRestaurant(token, oid);
					// Up to "100" comments are requested; the comments screen receives the same
					// list.
					Comments comments = data.getCommentList(token, null, "100", null, oid);
					Article article = data.getArticlesList(token, null, "3", null, null, oid,null);
					if(hotel==null) {
						System.out.println("hotel");
					}
					if(comments==null) {
						System.out.println("comments");
					}
					if(article==null) {
						System.out.println("article");
					}
					if(hotel!=null && comments!=null && article!=null){
			          DiningDetailActivity.this.article = article;// 失败时保留已显示的美食记
			          details = hotel.getResult();
			          sharePic = details.getRest().getPicture();
			          // The header image is fetched here because it is a network read that must
			          // stay off the main thread.
			          bitmap = DUtils.GetLocalOrNetBitmap(details.getRest().getPicture()+"");
			          commentsList = comments.getResult().getComments();
			          String total = article.getResult().getTotal();
			          // The article total arrives as a string and is parsed for the LOADSUCCESS
			          // check on whether to show "more".
			          articleNumber = Integer.parseInt(total);
					  handle.sendEmptyMessage(LOADSUCCESS);
					}else{
						handle.sendEmptyMessage(FAIL);
					}
					
					
					
				}
			}).start();
		}
		
	}
	
	private void commentInit(final String oid) {//添加评论后，重新初始化评论列表 
		if(NetUtil.checkNet(this)){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Refetches only the comments; the reply goes to COMMENTSUCCESS, which reuses
					// the existing adapter.
					String token = TokenInfo.token;
					if(isClose){
						return ;
					}
					GetWebServiceData data = new GetWebServiceData();
					Comments comments = data.getCommentList(token, null, "100", null, oid);
					if(comments!=null){
						commentsList = comments.getResult().getComments();
						handle.sendEmptyMessage(COMMENTSUCCESS);
					}else{
						handle.sendEmptyMessage(FAIL);
					}
					
				}
			}).start();
		}
		
	}
	
	/**
	 * The input is cleared and the keyboard closed before the request; success posts
	 * ADDCOMMENTSUCCESS, which triggers commentInit.
	 */
	private void addComment(final String oid,final String commentStr) {
		if(NetUtil.checkNet(this)){
			ll_loading.setVisibility(View.VISIBLE);
			etdis.setText("");
			closeBoard(getApplication());
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String token = TokenInfo.token;
					if(isClose){
						return ;
					}
					GetWebServiceData data = new GetWebServiceData();
					MyPostResult result = data.createComment(token, oid, null, commentStr);
					if(result!=null) {
						handle.sendEmptyMessage(ADDCOMMENTSUCCESS);
					}else {
						handle.sendEmptyMessage(FAIL);
					}
					
				}
			}).start();
		}
	}
	
	/**
	 * No loading overlay is shown; the toggle and count are updated only when LOVESUCCESS or
	 * LOVEFAIL arrives.
	 */
	private void addLikeDining() {
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String token = TokenInfo.token;
					MyPostResult result = new MyPostResult();
					// Sends the restaurant name along with the id, so details must already be
					// loaded.
					result = data.createFavorite(token, oid, details.getRest().getName());
					if(result!=null) {
						handle.sendEmptyMessage(LOVESUCCESS);
					}else {
						handle.sendEmptyMessage(LOVEFAIL);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Removes the favorite; the reply goes to DELESUCCESS or DELEFAIL.
	 */
	private void deleLikeDining() {
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String token = TokenInfo.token;
					MyPostResult result = new MyPostResult();
					result = data.deleteFavorite(token, oid);
					if(result!=null) {
						handle.sendEmptyMessage(DELESUCCESS);
					}else {
						handle.sendEmptyMessage(DELEFAIL);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Calls getToken with an empty location when uid, uname and avatar are all non-empty, and
	 * otherwise refreshes by city code; success posts COMMENTSUCCESS, which redraws the comment
	 * list and hides the overlay.
	 */
	private void getToken(final String uid, final String uname, final String realname ,final String gender ,final String mobile, final String avatar) {
		if(NetUtil.checkNet(this)){
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {

				@Override
				public void run() {
					boolean s = false;
					
					String location = ""; 
					// Callers pass "aaa" as the avatar when no avatar is stored, so this branch
					// depends mostly on the user name.
					if (uid !=null && !TextUtils.isEmpty(uid) && uname !=null && !TextUtils.isEmpty(uname) && avatar !=null && !TextUtils.isEmpty(avatar)) {
						s = data.getToken(uid, uname, realname, gender, mobile, avatar, location);
					} else {
						s = data.getRefresh2(null, TokenInfo.cityCode);
					}
					if (s) {
						Log.e("success------>>", "");
						handle.sendEmptyMessage(COMMENTSUCCESS);
					}else {
						Log.e("success------>>", "");
						handle.sendEmptyMessage(FAIL);
					}
				}
			}).start();
		}
	}
	
	/**
	 * lvfood has no header view, so the clicked position indexes the article list directly.
	 */
	private class foodItemClickListener implements AdapterView.OnItemClickListener {//food list  item click
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(DiningDetailActivity.this, DelicacyDetailsActivity.class);
			String articleId = article.getResult().getArticles().get(position).getKey();
			intent.putExtra("articleId", articleId);
			startActivity(intent);
			}

		}
	
}
