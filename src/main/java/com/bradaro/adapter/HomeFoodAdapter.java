/*
 * Shows food articles in home_list_item rows: author avatar, square photo, nickname, time, comment
 * count, restaurant, text and a strip of avatars of users who liked the article. Tapping a row
 * opens DelicacyDetailsActivity with the article key. The like area toggles the article's favorite
 * through a web service on a worker thread, and afterwards freshData reloads every page shown so
 * far. Network work runs on new threads that hand results to the handler, which replaces
 * articlesList, redraws and calls HomeFragment.displayLoading. The shared holder field ties
 * getView to fillLoveSpace, and restid, when set, is passed along with freshData and addMore
 * requests.
 */
package com.bradaro.adapter;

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
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.ArticlesBody;
import com.bradaro.ougugourmet.entity.FavoriteUser;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.CircularImage;
import com.bradaro.wheretoeat.DelicacyDetailsActivity;
import com.bradaro.wheretoeat.HomeFragment;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFoodAdapter extends BaseAdapter {

	/**
	 * Replaced as a whole by mySetDateChanged, by the handler and by infoInit. It stays null when
	 * the constructor gets a null context.
	 */
	private List<ArticlesBody> articlesList;
	/**
	 * Set by getView for the row being bound and then read by fillLoveSpace, so fillLoveSpace must
	 * only run inside getView, right after the holder is assigned.
	 */
	private ViewHolder holder;
	/**
	 * Number of pages loaded so far. It is set by addMore and used by the like callbacks to reload
	 * that many pages through freshData.
	 */
	private int page = 1;
	private final int SUCCESS = 0;
	private final int FAIL = 1;
	/**
	 * Side length in pixels of the square article photo, fixed when the adapter is built.
	 */
	private int imageWidth;
	private Context context;
	BitmapUtils bitmapUtils;
	private String restid;// 只列一家餐厅的美食时（Delicacy2Activity）

	/**
	 * With a null context nothing is set up, so getCount returns 0 and the list shows no rows.
	 */
	public HomeFoodAdapter(Context context, Article article) {
		this.context = context;
		if (context != null) {
			this.articlesList = article.getResult().getArticles();
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "";
			bitmapUtils = new BitmapUtils(context, path);
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
			// The photo is the screen width less 20 dp. For example, on a 480 px wide screen where
			// 20 dp is 30 px, the photo is 450 by 450 px.
			imageWidth = width - DUtils.dip2px(context, 20);//图片动态宽
		}
	}

	@Override
	public int getCount() {
		return (articlesList != null) ? articlesList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns 0 rather than an article; row data is read straight from
		// articlesList.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_list_item, null);
			holder.ivavatar = (CircularImage) convertView
					.findViewById(R.id.ivavatar);
			holder.ivimage = (ImageView) convertView.findViewById(R.id.image);
			// Size is set only when a row is inflated, because every photo is the same square.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageWidth);
			holder.ivimage.setLayoutParams(params);// 设置显示的图片尺寸
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.llgroup = (LinearLayout) convertView
					.findViewById(R.id.llgoup);// 点赞的头像集合
			holder.rlmap = (RelativeLayout) convertView.findViewById(R.id.rlmap);
			holder.tvalias = (TextView) convertView.findViewById(R.id.tvalias);
			holder.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
			holder.tvcomNum = (TextView) convertView.findViewById(R.id.tv_comnum);
			holder.tvshop = (TextView) convertView.findViewById(R.id.tvshop);
			holder.tvdesc = (TextView) convertView.findViewById(R.id.tvdesc);
			holder.tvlikenum = (TextView) convertView
					.findViewById(R.id.tvlikenum);// 点赞的数目或显示多余数
			holder.llcomment = (LinearLayout) convertView
					.findViewById(R.id.llcomment);// 评论
			holder.lllike = (LinearLayout) convertView.findViewById(R.id.lllike);// 点赞
			holder.cblike = (CheckBox) convertView.findViewById(R.id.cblick);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row shows the rl block; every later row hides it, including recycled
		// views that were first used at position 0.
		if (position == 0) {
			holder.rl.setVisibility(View.VISIBLE);
		} else {
			holder.rl.setVisibility(View.GONE);
		}
		// Article photos are decoded at no more than 640 by 640 px. Avatars use the loader's
		// default settings.
		BitmapDisplayConfig config=new BitmapDisplayConfig();
		BitmapSize size=new BitmapSize(640,640);
		config.setBitmapMaxSize(size);
		if (articlesList.get(position).getIcon() != null
				&& !TextUtils.isEmpty(articlesList.get(position).getIcon())) {
			bitmapUtils.display(holder.ivavatar, articlesList.get(position)
					.getIcon());
		} else {
			holder.ivavatar.setBackgroundResource(R.drawable.personal_main_pic);
		}
		bitmapUtils.display(holder.ivimage,articlesList.get(position).getPhoto()+"",config);
		holder.tvalias.setText(articlesList.get(position).getNickName());
		holder.tvtime.setText(articlesList.get(position).getCreatedTime());
		holder.tvcomNum.setText(articlesList.get(position).getCommentCount());
		holder.tvshop.setText(articlesList.get(position).getRestname());
		holder.tvdesc.setText(articlesList.get(position).getContent());
		// 点赞的头像集合添加图片
		fillLoveSpace(position);
		// Like controls are hidden on the current user's own articles, so users cannot like their
		// own posts. The listener is set only when the controls are shown.
		if (articlesList.get(position).getUserid().equals(TokenInfo.userID)) {
			holder.cblike.setVisibility(View.GONE);
			holder.lllike.setVisibility(View.GONE);
		} else {
			holder.cblike.setVisibility(View.VISIBLE);
			holder.lllike.setVisibility(View.VISIBLE);
			holder.lllike.setOnClickListener(new loveClick(position));
		}
		// 去详情
		convertView.setOnClickListener(new ItemClickListener(articlesList
				.get(position).getKey()));
		return convertView;
	}

	/**
	 * 列表的点赞头像缓存集合
	 * 
	 */
	private void fillLoveSpace(int position) {
		holder.llgroup.removeAllViews();
		// When getFavoriteCount is not equal to "", one avatar is added for each user in getUsers.
		// Otherwise only the count text is cleared.
		if (!articlesList.get(position).getFavoriteCount().equals("")) {
			List<FavoriteUser> favouriteUserList = articlesList.get(position)
					.getUsers();
			for (int i = 0; i < favouriteUserList.size(); i++) {
				// Each avatar is a square with the avatar_width_bottom dimension as its side,
				// separated by an avatar_space left margin.
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
						(int) context.getResources().getDimension(
								R.dimen.avatar_width_bottom), (int) context
								.getResources().getDimension(
										R.dimen.avatar_width_bottom));
				CircularImage iv = new CircularImage(context);
				String userHeadChange = articlesList.get(position).getUsers()
						.get(i).getIcon();
				// Users with no icon URL get the default personal_main_pic background instead of a
				// network image.
				if (userHeadChange != null
						&& !TextUtils.isEmpty(userHeadChange)) {
					bitmapUtils.display(iv, userHeadChange);
				} else {
					iv.setBackgroundResource(R.drawable.personal_main_pic);
				}
				layout.leftMargin = (int) context.getResources().getDimension(
						R.dimen.avatar_space);
				iv.setLayoutParams(layout);
				holder.llgroup.addView(iv);
			}
			if (favouriteUserList.size() > 3) {
				holder.tvlikenum.setText((articlesList.get(position)
						.getFavoriteCount()) + "" + "");
			} else {
				holder.tvlikenum.setText(articlesList.get(position)
						.getFavoriteCount() + "");
			}
		} else {
			holder.tvlikenum.setText("" + "");
		}
		// The checkbox follows the article's flag: "1" is checked and anything else unchecked. A
		// null flag throws NullPointerException.
		if (articlesList.get(position).getIsfavorites().equals("1")) {
			holder.cblike.setChecked(true);
		} else {
			holder.cblike.setChecked(false);
		}
	}

	private static class ViewHolder {
		private LinearLayout llcomment;// 评论
		private LinearLayout lllike;// 点赞
		private LinearLayout llgroup;// 点赞的头像集合
		private RelativeLayout rl;// 附近的餐厅
		private RelativeLayout rlmap;// 地图视觉
		private RelativeLayout rlgoup;
		private ImageView ivimage;// 图片
		private CheckBox cblike;// 点赞
		private CircularImage ivavatar;// 头像
		private TextView tvalias;// 昵称
		private TextView tvshop;// 餐厅
		private TextView tvdesc;// 描述
		private TextView tvtime;// 时间
		private TextView tvcomNum;// 评论数
		private TextView tvlikenum;// 点赞的数目或显示多余数
	}

	/**
	 * The listener holds the article key rather than the position, so the detail screen gets the
	 * right article even if the row is later recycled.
	 */
	class ItemClickListener implements OnClickListener {
		private String articleId;

		ItemClickListener(String articleId) {
			this.articleId = articleId;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, DelicacyDetailsActivity.class);
			intent.putExtra("articleId", articleId);
			context.startActivity(intent);// 去详情
		}
	}

	/**
	 * Replaces the list with a fresh result and redraws; no loading indicator is touched here.
	 */
	public void mySetDateChanged(Article article) {
		this.articlesList = article.getResult().getArticles();
		notifyDataSetChanged();
	}

	/**
	 * 刷新(下拉刷新)
	 * 
	 * @param page
	 *            已加载的页数
	 */
	public void freshData(int page) {
		// Asks the service again with page * 5 as the third argument, for example "15" after 3
		// pages, and passes restid. On success the handler replaces the whole list with the
		// result.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetWebServiceData data = new GetWebServiceData();
				String token = TokenInfo.token;
				Article article = data.getArticlesList(token, "", page * 5
						+ "", null, null, restid, null);
				if (article != null) {
					handler.obtainMessage(SUCCESS, article.getResult().getArticles()).sendToTarget();
				} else {
					handler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}

	/**
	 * Set this before freshData or addMore runs so that those requests carry the restaurant id.
	 */
	public void setRestid(String restid) {
		this.restid = restid;
	}

	// 数据变动
	public void addMore(int nowPage) {
		this.page = nowPage;
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetWebServiceData data = new GetWebServiceData();
				String token = TokenInfo.token;
				Article article = data.getArticlesList(token, nowPage + "", "",
						null, null, restid, null);
				if (article != null) {
					// The merged list is a new ArrayList of the old articles plus the new page.
					// The handler's clearing of the old list therefore leaves this one intact, and
					// the swap happens on the UI thread.
					List<ArticlesBody> more = new ArrayList<ArticlesBody>(articlesList);
					more.addAll(article.getResult().getArticles());// 数据变动：在主线程换上
					handler.obtainMessage(SUCCESS, more).sendToTarget();
				} else {
					handler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}

	/**
	 * Runs only when NetUtil.checkNet reports a connection. It reloads articles with no restaurant
	 * filter, assigns articlesList on the worker thread and then sends message 11 to redraw.
	 */
	private void infoInit() {
		if (NetUtil.checkNet(context)) {
			final GetWebServiceData data = new GetWebServiceData();
			String token = TokenInfo.token;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Article article = data.getArticlesList(token, null, "",
							null, null, null, null);
					if (article != null) {
						articlesList = article.getResult().getArticles();
						handler.sendEmptyMessage(11);
					} else {
						handler.sendEmptyMessage(FAIL);
					}
				}
			}).start();
		}
	}

	/**
	 * 点赞监听
	 * 
	 */
	private class loveClick implements OnClickListener {
		private int position;

		public loveClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// With no logged-in user (userId 0), the tap goes to LoginUtil.isLogin. A true result
			// from it reloads the list through infoInit instead of toggling the like.
			if (Constant.userId == 0) {
				boolean flag = LoginUtil.isLogin(context);
				if (flag) {
					infoInit();
				}
			} else {
				defalutLove(v);
			}
		}

		/**
		 * v is the like area, so the checkbox must be one of its descendants for findViewById to
		 * find it. The box flips at once; the create or delete call then runs on a worker thread,
		 * and on success freshData reloads the shown pages to pick up the new count and avatars.
		 */
		private void defalutLove(View v) {
			CheckBox cblike = (CheckBox) v.findViewById(R.id.cblick);// 点击的这一行的点赞
			boolean flag = cblike.isChecked();
			final GetWebServiceData data = new GetWebServiceData();
			final String accessToken = TokenInfo.token;
			if (!flag) {
				cblike.setChecked(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The article key is read from articlesList on the worker thread at the
						// time of the request, using the position captured when the row was bound.
						String aid = articlesList.get(position).getKey();
						boolean flag = data.createArticleFavorite(accessToken,
								aid);
						if (flag) {
							freshData(page);
						}
					}
				}).start();
			} else {
				cblike.setChecked(false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						String aid = articlesList.get(position).getKey();
						boolean flag = data.deleArticleFavorite(accessToken,
								aid);
						if (flag) {
							freshData(page);
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Bound to the Looper of the thread that constructs the adapter, which must be the UI thread.
	 * Message 11 only redraws, because infoInit has already replaced the list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				if (msg.obj != null) {
					// The old list is emptied before the field is pointed at the list carried by
					// the message.
					articlesList.removeAll(articlesList);
					articlesList = (List<ArticlesBody>) msg.obj;
				}
				notifyDataSetChanged();
				// SUCCESS and FAIL both call HomeFragment.displayLoading after handling, so the
				// loading indicator is updated either way.
				HomeFragment.displayLoading();
				break;
			case FAIL:
				DUtils.toast(context, "", Toast.LENGTH_SHORT);
				HomeFragment.displayLoading();
				break;
			case 11:
				notifyDataSetChanged();
				break;
			}
		}
	};
}
