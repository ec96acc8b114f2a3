/*
 * Grid adapter for the main page's twenty fixed entries. Each cell shows a name from itemName and
 * an icon from the itemImage row picked by the skin index in shared preferences. The cell
 * background is light or dark in a checker pattern four cells wide. getItem and getItemId index by
 * position, and getView inflates a new cell on every call.
 */
package com.valterel.gztv.mainPage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.util.SharedprefUtil;

/**
 * MainPageDateAdapter.内容元素数据管埋器
 * 
 */
public class MainPageDateAdapter extends BaseAdapter {

	/**
	 * These three fields are overwritten on each getView call and only ever point at the views of
	 * the cell bound last.
	 */
	private ImageView imageView;
	private LinearLayout mLayout;
	private TextView txtName;

	/**
	 * Each row is one skin and each column one item position, so getView reads
	 * itemImage[skin][position]; every row holds twenty entries to match itemName.
	 */
	int itemImage[][] = new int[][] {
			// 红色
			new int[] { R.drawable.main_page_zixun, R.drawable.main_page_zhibo, R.drawable.main_page_baoliao,
					R.drawable.main_page_ebook, R.drawable.main_page_weather, R.drawable.main_page_bus,
					R.drawable.main_page_tielu, R.drawable.main_page_zhenwu, R.drawable.main_page_weiz,
					R.drawable.main_page_jiayoul, R.drawable.main_page_yiliao, R.drawable.main_page_eat,
					R.drawable.main_page_tel, R.drawable.main_page_movie, R.drawable.main_page_shop,
					R.drawable.main_page_family, R.drawable.main_page_game, R.drawable.main_page_weibo,
					R.drawable.main_page_erwei, R.drawable.main_page_personal },
			// 翠绿（该皮肤没有图标的栏目用红色的）
			new int[] { R.drawable.main_page_zixun2, R.drawable.main_page_zhibo2, R.drawable.main_page_baoliao2,
					R.drawable.main_page_ebook2, R.drawable.main_page_weather2, R.drawable.main_page_bus2,
					R.drawable.main_page_tielu, R.drawable.main_page_zhengwu2, R.drawable.main_page_breakrule2,
					R.drawable.main_page_jiayoul, R.drawable.main_page_medical2, R.drawable.main_page_eat,
					R.drawable.main_page_tel, R.drawable.main_page_movie, R.drawable.main_page_shop,
					R.drawable.main_page_family, R.drawable.main_page_game, R.drawable.main_page_weibo,
					R.drawable.main_page_erwei2, R.drawable.main_page_personal },
			// 天空蓝（该皮肤没有图标的栏目用红色的）
			new int[] { R.drawable.main_page_zixun3, R.drawable.main_page_zhibo3, R.drawable.main_page_baoliao3,
					R.drawable.main_page_ebook3, R.drawable.main_page_weather3, R.drawable.main_page_bus3,
					R.drawable.main_page_tielu, R.drawable.main_page_zhengwu3, R.drawable.main_page_breakrule3,
					R.drawable.main_page_jiayoul, R.drawable.main_page_medical3, R.drawable.main_page_eat,
					R.drawable.main_page_tel, R.drawable.main_page_movie, R.drawable.main_page_shop,
					R.drawable.main_page_family, R.drawable.main_page_game, R.drawable.main_page_weibo,
					R.drawable.main_page_erwei3, R.drawable.main_page_personal }

	};

	/**
	 * Order must line up with the columns of itemImage. getCount returns this length (20).
	 */
	String[] itemName = new String[] { "资讯", "直播", "爆料", "悦读", "天气", "公交", "铁路查询", "政务通", "违章查询", "加油站", "医院查询",
			"美食", "号码通", "看电影", "家有购物", "家园", "游戏", "微博圈", "二维码", "用户中心" };
	private Context context;

	public MainPageDateAdapter(Context mContext) {
		this.context = mContext;
	}

	@Override
	public int getCount() {
		return itemName.length;
	}

	@Override
	public Object getItem(int position) {
		return itemName[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, since the list never changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// convertView is ignored, so every bind inflates a fresh cell instead of reusing a
		// scrolled-off one.
		view = LayoutInflater.from(context).inflate(R.layout.ui_main_page_grid_item, null);

		txtName = (TextView) view.findViewById(R.id.txt_userAge);

		mLayout = (LinearLayout) view.findViewById(R.id.g_one);

		txtName.setText(itemName[position]);
		txtName.setTextColor(Color.WHITE);

		imageView = (ImageView) view.findViewById(R.id.imageView_ItemImage);
		// The skin index is read again on every bind, so a changed setting shows on the next
		// redraw. Default 0 selects the first row of itemImage.
		Integer index = SharedprefUtil.getInt(context,
				"SetingChangItemImageActivity.BUNDKE_KEY_SKIN", 0);
		// A stored skin index outside 0–2 has no row here and would throw
		// ArrayIndexOutOfBoundsException.
		imageView.setBackgroundResource(itemImage[index][position]);

		// 每四个一行，明暗背景色交错排列
		if ((position / 4) % 2 == 0) {
			// On even grid rows, even positions are light: positions 0 to 3 come out light, dark,
			// light, dark.
			if (position % 2 == 0) {

				mLayout.setBackgroundColor(context.getResources().getColor(R.color.main_light));

			} else {

				mLayout.setBackgroundColor(context.getResources().getColor(R.color.main_darg));

			}
		} else {
			// Odd grid rows flip the pattern, so position 4, under the light position 0, is dark
			// and position 5 is light, giving a checkerboard.
			if (position % 2 == 0) {
				mLayout.setBackgroundColor(context.getResources().getColor(R.color.main_darg));
			} else {
				mLayout.setBackgroundColor(context.getResources().getColor(R.color.main_light));

			}

		}

		return view;
	}

}
