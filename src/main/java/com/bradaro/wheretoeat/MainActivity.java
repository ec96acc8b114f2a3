/*
 * Hosts a bottom RadioGroup tab bar above a content container. HomeFragment is placed on creation,
 * and the other tab fragments are created on first selection and kept in fList. Selecting a tab
 * sets mContent, and FragmentHide then shows that fragment and hides the rest, so fragments are
 * kept rather than recreated. Resume and pause are reported to MobclickAgent, and height publishes
 * the tab bar's pixel height for other classes.
 */
package com.bradaro.wheretoeat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	private static RadioGroup rg;;
	private static RadioButton rbcanting;
	private HomeFragment homefragment;
	private ShangFragment shangfragment;
	private DiningRoomFragment diningfragment;
	private MysFragment mysfragment;
	/**
	 * Tab bar height in pixels, set in init; static so other classes can read it.
	 */
	public static int height = 0;
	private Fragment mContent;
	/**
	 * Every fragment added to the container, in creation order; FragmentHide walks this list.
	 */
	private List<Fragment> fList = new ArrayList<Fragment>();
	/**
	 * Reassigned before each change, because a FragmentTransaction can be committed only once.
	 */
	private FragmentTransaction transatcion;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.main);
		init();
		initArr();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计信息
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计信息
		MobclickAgent.onPause(this);
	}

	private void init() {
		rg = (RadioGroup) findViewById(R.id.bar_rg);
		rbcanting = (RadioButton) findViewById(R.id.rbcanting);
		rbcanting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("");
			}
		});

		// The cast assumes the RadioGroup sits in a RelativeLayout.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rg.getLayoutParams();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Example: a 1080 px wide screen gives 1080 / 6.4 = 168.75, truncated to 168 px.
		rl.height = (int) (width / 6.4);

		rg.setLayoutParams(rl);
		height = rl.height;
		rg.setOnCheckedChangeListener(this);
	}

	private void initArr() {
		transatcion = getSupportFragmentManager().beginTransaction();
		homefragment = new HomeFragment();
		// replace, rather than add, leaves the home fragment as the only child in the container at
		// start.
		transatcion.replace(R.id.content, homefragment).commit();
		mContent = homefragment;
		fList.add(homefragment);
	}

	public void camera(View view) {
		Intent intent = new Intent(this, SelectImageActivity.class);
		startActivity(intent);

	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// This transaction is committed only when a fragment is created for the first time;
		// FragmentHide begins its own transactions.
		transatcion = getSupportFragmentManager().beginTransaction();
		switch (arg1) {
		case R.id.rbhome:
			if (homefragment == null) {
				homefragment = new HomeFragment();
				fList.add(homefragment);
				transatcion.add(R.id.content, mysfragment).commit();
			}
			mContent = homefragment;
			break;
		case R.id.rbcircle:
				if (shangfragment == null) {
					shangfragment = new ShangFragment();
					fList.add(shangfragment);
					transatcion.add(R.id.content, shangfragment).commit();
				}
				mContent = shangfragment;

			break;
		case R.id.rbcanting:
			if (diningfragment == null) {
				diningfragment = new DiningRoomFragment();
				fList.add(diningfragment);
				transatcion.add(R.id.content, diningfragment).commit();
			}
			mContent = diningfragment;
			break;
		case R.id.rbmys:
			if (mysfragment == null) {
				mysfragment = new MysFragment();
				fList.add(mysfragment);
				transatcion.add(R.id.content, mysfragment).commit();
			} else {
				// Showing an already-added fragment does not run its onResume, so the profile tab
				// is refreshed explicitly.
				mysfragment.myOnResume();
			}
			mContent = mysfragment;

			break;

		default:
			break;
		}
		FragmentHide();
	}

	/**
	 * Each fragment gets its own transaction; with home and dining in the list and dining current,
	 * home is hidden and dining shown.
	 */
	private void FragmentHide() {
		for (int i = 0; i < fList.size(); i++) {
			transatcion = getSupportFragmentManager().beginTransaction();
			if (mContent == fList.get(i)) {
				transatcion.show(fList.get(i));
			} else {
				transatcion.hide(fList.get(i));
			}
			transatcion.commit();
		}
	}

	/**
	 * Switches to the dining tab from code without changing which radio button is checked.
	 */
	public void toDiningRoomFragment() {
		transatcion = getSupportFragmentManager().beginTransaction();
		if (diningfragment == null) {
			diningfragment = new DiningRoomFragment();
			fList.add(diningfragment);
			transatcion.add(R.id.content, diningfragment).commit();
		}
		mContent = diningfragment;
		FragmentHide();
	}

	/**
	 * Returns false when Constant.userId is 0, after showing an alert whose first listener does
	 * nothing and whose second opens LoginActivity.
	 */
	protected boolean isLogin() {
		boolean flag = true;
		if (Constant.userId == 0) {
			DialogInterface.OnClickListener[] lis = new DialogInterface.OnClickListener[] {
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(MainActivity.this,
									LoginActivity.class);
							startActivity(intent);

						}
					} };

			DialogHelper.showAlert(MainActivity.this, "", lis);
			flag = false;
		}
		return flag;
	}
}
