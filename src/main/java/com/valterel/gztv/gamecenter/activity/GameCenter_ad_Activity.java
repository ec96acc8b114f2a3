/*
 * Shows the games recorded in the local download cache as a grid. A tap either launches an
 * installed game or opens its downloaded package. initDatas runs on every onResume, queries
 * Game_Center_Downs_Cache and passes the rows to bindDatas. bindDatas either sets up the adapter
 * and click handling or, when the list is empty, shows the placeholder image instead. The click
 * handler both consults and updates the status cache created in onCreate.
 */
package com.valterel.gztv.gamecenter.activity;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.valterel.gztv.R;
import com.valterel.gztv.gamecenter.adapter.GameCenter_ad_gridViewAdapter;
import com.valterel.gztv.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.valterel.gztv.gamecenter.cache.Game_Center_Downs_Cache;
import com.valterel.gztv.gamecenter.entity.GameCenterDownEntity;
import com.valterel.gztv.gamecenter.utils.AbstractActivity;
import com.valterel.gztv.gamecenter.utils.ApkSearchUtils;
import com.valterel.gztv.gamecenter.utils.AppUtils;

import java.util.ArrayList;

public class GameCenter_ad_Activity extends AbstractActivity {
	private GridView mGridView = null;
	private ImageView imageView = null;
	/**
	 * Replaced on each initDatas. The click listener reads positions from this field, which holds
	 * the same list that was passed to bindDatas.
	 */
	private ArrayList<GameCenterDownEntity> list = null;// 数据源
	private Game_Center_DownStus_CACHE gameStusCache = null;// 每个游戏的状态管理器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_center_ad_layout);
		setTitleAndRightBtn("我的游戏", R.drawable.game_center_home_left_btn, 0);
		gameStusCache = new Game_Center_DownStus_CACHE(this);// 初始化需要的东西
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		mGridView = (GridView) findViewById(R.id.game_center_ad_gridview);
		imageView = (ImageView) findViewById(R.id.game_center_ad_imageview);
	}

	@Override
	protected void initView() {

	}

	// 绑定数据源
	private void bindDatas(ArrayList<GameCenterDownEntity> list) {
		if (list != null && list.size() > 0) {
			GameCenter_ad_gridViewAdapter adpter = new GameCenter_ad_gridViewAdapter(
					this, list);
			mGridView.setAdapter(adpter);
			mGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String gameID = GameCenter_ad_Activity.this.list.get(position).getGameID();
					String fileName = GameCenter_ad_Activity.this.list.get(position).getFileName();
					String gameName = GameCenter_ad_Activity.this.list.get(position).getGameName();
					String packName = GameCenter_ad_Activity.this.list.get(position).getPackName();
					PackageManager pm = getPackageManager();
					ApkSearchUtils down = new ApkSearchUtils(
							GameCenter_ad_Activity.this);
					// Only games that already have an entry in the status cache react to a tap;
					// other taps do nothing.
					if (gameStusCache.isCache(gameID) > 0) {
						// A getApkStus result of 0 launches the app by its package name. Any other
						// value treats fileName as a URI to the downloaded package and opens it
						// through AppUtils.showAPK.
						if (down.getApkStus(pm, packName) == 0) {
							AppUtils.startAppByPackageName(
									GameCenter_ad_Activity.this, packName);
							// Both branches record the status 已安装 for the game, passing gameName
							// in two positions.
							gameStusCache.inisterDatas(gameName, gameID,
									gameName, "已安装");
						} else {
							Uri uri = Uri.parse(fileName);
							AppUtils.showAPK(GameCenter_ad_Activity.this, uri);
							gameStusCache.inisterDatas(gameName, gameID,
									gameName, "已安装");
						}
					}
				}
			});
		} else {
			// 显示图片
			imageView.setVisibility(View.VISIBLE);
			// Hiding the grid lets the placeholder image made visible just above take its place.
			mGridView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initDatas() {
		Game_Center_Downs_Cache cache = new Game_Center_Downs_Cache(this);
		// Rows are read only when isFirstCache reports a positive count; otherwise nothing is
		// bound and the views keep their current state.
		if (cache.isFirstCache() > 0) {
			list = cache.queryAllApk();
			bindDatas(list);
		}
	}

	@Override
	protected void onResume() {
		// Reloading here refreshes the grid each time the screen comes back to the foreground, for
		// example after an install started from it.
		initDatas();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void rightBtnAction() {

	}

}
