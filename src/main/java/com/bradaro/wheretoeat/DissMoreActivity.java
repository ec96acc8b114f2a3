/*
 * Lists the comments passed in the "comments" extra through DissListAdapter, and closes when the
 * back image is tapped. Views are looked up first, then the adapter is set, then the listener is
 * attached.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradaro.adapter.DissListAdapter;
import com.bradaro.ougugourmet.entity.CommentssComments;
import com.valterel.gztv.R;

import java.util.ArrayList;
import java.util.List;

public class DissMoreActivity extends Activity implements View.OnClickListener{
	private ListView lvdis;
	private DissListAdapter adapter;
	private ImageView ivback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discussmore) ;
		// initView must run first, because the other two calls use the views it looks up.
		initView() ;
		initViewArr() ;
		initListner() ;
	}
	
	private void initListner() {
		ivback.setOnClickListener(this);
	}

	

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}


	
	private void initViewArr() {
		List<String> list = new ArrayList<String>() ;
		for (int i = 0; i < 10; i++) {
			list.add(" ")  ;
		}
		// The extra is cast unchecked to a list of CommentssComments and handed to the adapter as
		// is.
		adapter = new DissListAdapter(this, (List<CommentssComments>) getIntent().getSerializableExtra("comments")) ;
		lvdis.setAdapter(adapter) ;
		
	}
	private void initView() {
		lvdis = (ListView) findViewById(R.id.lvdis) ;
		ivback = (ImageView) findViewById(R.id.ivback) ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			finish() ;
			break;

		default:
			break;
		}
	}

}
