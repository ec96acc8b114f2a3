/*
 * Lists the articles for one restaurant, whose id comes from the launching intent, in a ListView
 * with a "load more" footer. infoInit fetches the first page on a worker thread, works out the
 * page count from the total at 5 per page, and posts DATASUCCESS so initArr can build
 * HomeFoodAdapter on the main thread. Later pages are loaded through the adapter when btmore is
 * clicked. ll_loading is static so that showLoading and displayLoading can toggle it from other
 * classes, which requires init to have run.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.mobclick.android.MobclickAgent;
import com.bradaro.adapter.HomeFoodAdapter;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;

public class Delicacy2Activity extends Activity implements View.OnClickListener {

    private ListView listview;
    private ImageView ivback;
    private Button btmore;
    private LayoutInflater inflater;
    private View loadView;
    /**
     * One-based current page, raised before each addMore and passed to freshData on resume.
     */
    private int nowPage = 1;
    private String oid;
    private View v;
    private SharedPreferences sp;
    private static LinearLayout ll_loading;

    public Delicacy2Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delicacy2);
        oid = getIntent().getStringExtra("");
        init();
        infoInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first fetch succeeds, so a resume before that skips
        // the refresh.
        if (adapter != null) {
            adapter.freshData(nowPage);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void init() {
        listview = (ListView) findViewById(R.id.listview);
        ivback = (ImageView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        inflater = LayoutInflater.from(this);
        loadView = inflater.inflate(R.layout.lv_loading_more, null);
        btmore = (Button) loadView.findViewById(R.id.btmore);
        btmore.setOnClickListener(this);
    }

    private void initArr() {
        // The footer is added before setAdapter, because older Android releases allow
        // addFooterView only before an adapter is set.
        listview.addFooterView(loadView);
        adapter = new HomeFoodAdapter(this, article);
        // The restaurant id is handed to the adapter so its later page loads and refreshes use it.
        adapter.setRestid(oid);// 加载更多、刷新也只取这家餐厅的
        listview.setAdapter(adapter);
        // Hides the loading indicator once the list is ready.
        ll_loading.setVisibility(View.GONE);
    }

    private HomeFoodAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                onBackPressed();
                break;
            case R.id.btmore:
                // Each click loads the next page. With pageNum 3, the clicks bring nowPage to 2
                // and then 3, and at 3 the button is greyed out and made unclickable.
                nowPage++;
                adapter.addMore(nowPage);
                if (nowPage >= pageNum) {
                    btmore.setTextColor(getResources().getColor(R.color.grey));
                    btmore.setClickable(false);
                }
                break;
        }

    }

    private Article article;
    /**
     * pageNum is written on the worker thread before DATASUCCESS is sent and read later on the
     * main thread in onClick.
     */
    int pageNum;
    private final int DATASUCCESS = 0, DATAFAIL = 1;
    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATASUCCESS:
                    initArr();
                    break;
                case DATAFAIL:
                    DUtils.toast(Delicacy2Activity.this, "", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    // 初始化信息
    private void infoInit() {
        // Without a network connection nothing is fetched, the loading view stays visible and no
        // toast is shown.
        if (NetUtil.checkNet(this)) {
            final GetWebServiceData data = new GetWebServiceData();
            final String token = TokenInfo.token;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    article = data.getArticlesList(token, null, "", null,
                            null, oid, null);
                    if (article != null) {
                        int totalNum = Integer.valueOf(article.getResult()
                                .getTotal());
                        // Ceiling division by the page size of 5: a total of 12 gives 12/5 = 2
                        // with remainder 2, so 3 pages; a total of 10 gives 2; a total of 0 gives
                        // 0.
                        pageNum = totalNum % 5 == 0 ? totalNum / 5
                                : (totalNum / 5) + 1;
                        handle.sendEmptyMessage(DATASUCCESS);
                    } else {
                        // A null article (failed request) only shows a toast; the adapter is never
                        // created, so the list stays empty.
                        handle.sendEmptyMessage(DATAFAIL);
                    }
                }
            }).start();
        }
        
    }
    /**
     * Both static helpers act on the view stored by the last init, so they must be called only
     * after onCreate has run.
     */
    public static void showLoading(){
		ll_loading.setVisibility(View.VISIBLE);
	}
	public static void displayLoading(){
		ll_loading.setVisibility(View.GONE);
	}
}
