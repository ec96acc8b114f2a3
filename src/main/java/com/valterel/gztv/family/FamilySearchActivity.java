/*
 * Searches listings by keyword and shows the results in a list that grows a page at a time. The
 * search button resets pageNum and calls getSearchList with the typed text. getSearchList advances
 * pageNum, clears the list on page 1, and runs a BaseTask that stores the result in model for its
 * runnable to append. Tapping a row opens FamilyDetailActivity with that entry's id and type.
 */
package com.valterel.gztv.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.adapter.FamilySearchAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialModel;

import java.util.ArrayList;

public class FamilySearchActivity extends BaseActivity {

	private ListView mListView;
	private FamilySearchAdapter mAdatper;
	private BaseDataModel<ArrayList<FamilyMaterialModel>> model;
	private ArrayList<FamilyMaterialModel> modelList;
	/**
	 * Set by onScroll when the last row is visible, and read when scrolling becomes idle.
	 */
	private boolean isRefreshFoot;
	private EditText mSearchText;
	/**
	 * Last page requested; getSearchList increments it before the request, so 0 means the next
	 * call fetches page 1.
	 */
	private int pageNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_search_layout);
		mSearchText = (EditText) findViewById(R.id.bicyle_search_edit);
		mListView = (ListView) findViewById(R.id.search_list);
		modelList = new ArrayList<FamilyMaterialModel>();
		mAdatper = new FamilySearchAdapter(this, modelList);
		mListView.setAdapter(mAdatper);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FamilySearchActivity.this.finish();
			}
		});
		findViewById(R.id.bicycle_map_search).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						String editText = mSearchText.getText().toString();
						// Empty text starts no search and keeps the current results.
						if (!TextUtils.isEmpty(editText)) {
							// a new search starts again from the first page
							pageNum = 0;
							getSearchList(editText);
						}
					}
				});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(FamilySearchActivity.this,
						FamilyDetailActivity.class);
				// arg2 is used directly as the list index, which matches modelList because no
				// header or footer is added.
				intent.putExtra("id", modelList.get(arg2).getId());
				intent.putExtra("type", modelList.get(arg2).getType());
				startActivity(intent);
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// There is no last-page bound here: each stop at the end asks for the next page,
				// using whatever the field holds now rather than the text of the original search.
				// Only idle counts: a fling ends in idle too, so it asks once.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (isRefreshFoot) {
						getSearchList(mSearchText.getText().toString());
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True only when the visible window reaches the last item, e.g. first 10 plus 8
				// visible out of 18 total.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});

	}

	private void getSearchList(final String editText) {
		pageNum++;
		if (pageNum == 1) {
			// notifyDataSetChanged right after clear empties the screen before the new request
			// returns.
			modelList.clear();
			mAdatper.notifyDataSetChanged();
		}
		BaseTask task = new BaseTask("查询中，请稍后", this) {

			@Override
			public void onStateError(String resString) {
			}

			@Override
			public String getData() throws Exception {
				// pageNum is read when getData runs, not when the task is created.
				model = RestService.SearchList(pageNum, editText);
				return null;
			}
		};

		task.execute(new Runnable() {
			@Override
			public void run() {
				// An empty or missing page adds nothing but leaves pageNum advanced, so the next
				// stop at the end asks for the following page.
				if (model != null && model.getData() != null
						&& model.getData().size() > 0) {
					modelList.addAll(model.getData());
					mAdatper.notifyDataSetChanged();
				}
			}
		});
	}
}
