/*
 * Shows one article's detail page: the article id comes from the launching intent, the article and
 * its comments are fetched on background threads, and the results are drawn in a comment list
 * whose header holds the photo, author, text, restaurant row and favorite avatars. Worker threads
 * write shared fields (delicacy, comment, bitmap, sharePic) and then post a message. The Handler
 * runs on the main thread and updates the views from those fields; a "type" value in the bundle
 * picks between redrawing the whole header and redrawing only the favorite strip. Posting a
 * comment and toggling the favorite both trigger a refetch. isClose, set in onDestroy, stops
 * worker threads that have not yet begun their request, and inLogin tracks a login detour started
 * from the favorite toggle.
 */
package com.bradaro.wheretoeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradaro.adapter.ArticleDelicacyAdapter;
import com.bradaro.ougugourmet.entity.ArticleComment;
import com.bradaro.ougugourmet.entity.ArticleDelicacy;
import com.bradaro.ougugourmet.entity.ArticleDelicacyResult;
import com.bradaro.ougugourmet.entity.FavoriteUser;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.CircularImage;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DialogHelper;
import com.valterel.gztv.util.LoginUtil;
import com.valterel.gztv.util.share.um.UMShareUtil;

import java.util.List;

public class DelicacyDetailsActivity extends Activity {
    @ViewInject(R.id.btn_topbar_left)
    private Button btn_topbar_left;
    @ViewInject(R.id.btn_topbar_right)
    private Button btn_topbar_right;
    @ViewInject(R.id.et_comment)
    private EditText et_comment;
    @ViewInject(R.id.ll_loading)
    private LinearLayout ll_loading;
    @ViewInject(R.id.lv_comment)
    private ListView lv_comment;
    private Button btn_location;
    private CircularImage iv_me_head;
    private ImageView iv_detail_body;
    private LinearLayout ll_love;
    private TextView tv_me_name;
    private TextView tv_send_time;
    private TextView tv_introduce;
    private TextView tv_loveNumber;
    private TextView tv_location;
    private ToggleButton tb_love;
    private RelativeLayout rl_location;
    private String sharePic;
    private View headView;
    private Bitmap bitmap;
    private Thread thread;
    private BitmapUtils bitmapUtils;
    private ArticleDelicacyAdapter adapter;
    private ArticleComment comment;
    private ArticleDelicacy delicacy;
    private String articleId;
    private String token;
    private Context context;
    /**
     * Message codes the handler switches on; DATASUCCESS also carries a "type" int, which is 0
     * from the first load in fillData and 1 from the refetch after a favorite change.
     */
    private final int DATASUCCESS = 0;// 获取网络数据成功
    private final int COMMENTSUCCESS = 1;// 获取评论数据成功
    private final int SENDCOMMENT = 2;// 发送评论结果
    private final int FAIL = -1;// 获取网络数据失败
    // 页面是否关闭
    private boolean isClose = false;
    /**
     * Login-detour state: 0 idle, 1 means the login screen was opened from the favorite prompt, -1
     * means the next checked-change event comes from code resetting the toggle and must be
     * ignored.
     */
    private int inLogin = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // The loading overlay is hidden for every message, success or failure, so each request
            // path ends by posting something here.
            ll_loading.setVisibility(View.GONE);
            switch (msg.what) {
                case DATASUCCESS:
                    // Type 0 is the first load: draw the full header, then start the comment
                    // fetch. Type 1 follows a favorite change, so only the count and avatar strip
                    // are redrawn.
                    int type = msg.getData().getInt("type");
                    if (type == 0) {
                        fillHeadView();
                        fillComment();
                    } else if (type == 1) {
                        ArticleDelicacyResult result = delicacy.getResult();
                        fillLoveSpace(result);
                    } else if (type == 2) {
                        ArticleDelicacyResult result = delicacy.getResult();
                        changeLove(result);
                    }
                    break;
                case COMMENTSUCCESS:
                    setAdapter();
                    break;
                // A successful post reloads the whole comment list from the server rather than
                // inserting the new comment locally.
                case SENDCOMMENT:
                    boolean sendComment = msg.getData().getBoolean("sendComment");
                    if (sendComment) {
                        fillComment();
                    } else {
                        // 评论失败
                        DUtils.toast(DelicacyDetailsActivity.this, "", Toast.LENGTH_SHORT);
                    }
                    break;
                case FAIL:
                    // 获取网络数据失败
                    DUtils.toast(DelicacyDetailsActivity.this, "", Toast.LENGTH_SHORT);
                    break;
                // Sent by the cancel button of the login prompt; unchecking here fires the
                // checked-change listener, which sees inLogin == -1 and only resets it, so no
                // unfavorite request goes out.
                case 11:
                    tb_love.setChecked(false);
                    break;
            }
        }
    };
    private String url;

    protected void changeLove(ArticleDelicacyResult result) {
        if (!result.getIsfavorites().equals("1")) {
            tb_love.setChecked(true);
        }
    }

    private void weixinShare() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delicacy_details);
        context = this;
        ViewUtils.inject(this);
        // Consuming every touch on the overlay blocks taps on the page behind it while a request
        // is running.
        ll_loading.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Read from the static TokenInfo here, and read again before each comment post and after a
        // login, because logging in can change it.
        token = TokenInfo.token;
        // The header must be added to the list before an adapter is set, and setAdapter only runs
        // later through the handler, after fillData's requests come back.
        findHeadView();
        fillData();
        // Sending a comment needs a login, a network and non-empty trimmed text. The text is
        // captured in a final local before the field is cleared, so clearing it does not change
        // what is sent.
        findViewById(R.id.meishiji_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLogin(context)) {
                    token = TokenInfo.token;
                    if (NetUtil.checkNet(DelicacyDetailsActivity.this)) {
                        final String content = et_comment.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            DUtils.toast(DelicacyDetailsActivity.this, "", Toast.LENGTH_SHORT);
                        } else {
                            ll_loading.setVisibility(View.VISIBLE);
                            et_comment.setText("");
                            closeBoard(DelicacyDetailsActivity.this);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 页面关闭后不再请求
                                    if (isClose == false) {
                                        GetWebServiceData data = new GetWebServiceData();
                                        // The boolean result travels back as SENDCOMMENT, where
                                        // true reloads the comments and false shows a toast.
                                        boolean flag = data.createArticleComment(token, articleId, content);
                                        Message msg = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("sendComment", flag);
                                        msg.what = SENDCOMMENT;
                                        msg.setData(bundle);
                                        handler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        }
                    }
                }
            }
        });
    }

    private void findHeadView() {
        // The photo view is made square at the screen width, so a 1080 px wide display gives a
        // 1080 x 1080 image area.
        headView = View.inflate(getApplicationContext(), R.layout.delicacy_details_item, null);
        iv_detail_body = (ImageView) headView.findViewById(R.id.iv_detail);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        System.out.println(width);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        iv_detail_body.setLayoutParams(params);
        iv_me_head = (CircularImage) headView.findViewById(R.id.iv_me_head);
        tb_love = (ToggleButton) headView.findViewById(R.id.tb_love);
        tv_me_name = (TextView) headView.findViewById(R.id.tv_me_name);
        tv_send_time = (TextView) headView.findViewById(R.id.tv_send_time);
        tv_introduce = (TextView) headView.findViewById(R.id.tv_introduce);
        tv_loveNumber = (TextView) headView.findViewById(R.id.tv_loveNumber);
        tv_location = (TextView) headView.findViewById(R.id.tv_location);
        rl_location = (RelativeLayout) headView.findViewById(R.id.rl_location);

        btn_location = (Button) headView.findViewById(R.id.btn_location);
        ll_love = (LinearLayout) headView.findViewById(R.id.ll_love);
        // As a header, this view is position 0 of the comment list and scrolls together with the
        // comments.
        lv_comment.addHeaderView(headView);
    }

    /**
     * Runs on the main thread after the type 0 load. It creates bitmapUtils, which fillLoveSpace
     * also uses, so the avatar strip can only be drawn after this method has run once.
     */
    private void fillHeadView() {
        bitmapUtils = new BitmapUtils(this);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        BitmapSize size = new BitmapSize(640, 640);
        config.setBitmapMaxSize(size);
        final ArticleDelicacyResult result = delicacy.getResult();
        // This bitmap was downloaded on the worker thread in infoInit, so setting it here does no
        // network work on the main thread.
        iv_detail_body.setImageBitmap(bitmap);
        if (result.getIcon() != null && !TextUtils.isEmpty(result.getIcon())) {
            bitmapUtils.display(iv_me_head, result.getIcon());
        }
        tv_me_name.setText(result.getNickName());
        tv_send_time.setText(result.getCreatedTime());
        tv_introduce.setText(result.getContent());
        tv_location.setText(result.getRestname());
        // On the viewer's own article the toggle is hidden. Otherwise the checked state is set
        // before the listener is attached, so that first setChecked does not send a favorite
        // request.
        if (delicacy.getResult().getUserid().equals(TokenInfo.userID)) {
            tb_love.setVisibility(View.GONE);
        } else {
            tb_love.setChecked(result.getIsfavorites().equals("1"));
            tb_love.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            tb_love.setOnCheckedChangeListener(new LoveTogglebuttonListener());
        }
        fillLoveSpace(result);
        // url is assigned only here, so the share button uses the link built by the most recent
        // header fill.
        url = "http://www.gourmet.example/article/article/index?articleId=" + articleId + "&install=0&os=2";
        // Without a restaurant id the button is hidden and the row gets no click listener; with
        // one, tapping the row opens DiningDetailActivity with the id and the "name" extra.
        if (TextUtils.isEmpty(delicacy.getResult().getRestid())) {
            btn_location.setVisibility(View.GONE);
        } else {
            rl_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = delicacy.getResult().getRestid();
                    String name = delicacy.getResult().getRestname();
                    Intent intent = new Intent(DelicacyDetailsActivity.this, DiningDetailActivity.class);
                    intent.putExtra("", oid);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The favorite count arrives as a String and is compared with "0". The strip is emptied first
     * so a refetch replaces the avatars instead of adding to them; three favoriting users give
     * three avatars.
     */
    private void fillLoveSpace(ArticleDelicacyResult result) {
        tv_loveNumber.setText("\ufffd\ufffd" + result.getFavoriteCount() + "");
        ll_love.removeAllViews();
        if (!result.getFavoriteCount().equals("0")) {
            ll_love.setVisibility(View.VISIBLE);
            List<FavoriteUser> favouriteUserList = result.getUsers();
            for (int i = 0; i < favouriteUserList.size(); i++) {
                // getDimension returns pixels as a float, and the cast drops the fraction; each
                // avatar is a square of that size with a left margin of avatar_space.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.avatar_width_bottom), (int) getResources().getDimension(R.dimen.avatar_width_bottom));
                CircularImage iv = new CircularImage(this);
                if (favouriteUserList.get(i).getIcon() != null && !TextUtils.isEmpty(favouriteUserList.get(i).getIcon())) {
                    bitmapUtils.display(iv, favouriteUserList.get(i).getIcon());
                } else {
                    iv.setBackgroundResource(R.drawable.personal_main_pic);
                }
                layout.leftMargin = (int) getResources().getDimension(R.dimen.avatar_space);
                iv.setLayoutParams(layout);
                ll_love.addView(iv);
            }
        } else {
            ll_love.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the comment field that fillComment's worker thread filled before it posted
     * COMMENTSUCCESS.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ArticleDelicacyAdapter(this, comment);
            lv_comment.setAdapter(adapter);
        } else {
            // 发表评论后取回的是全部评论：换掉原来的，不接在后面
            adapter = new ArticleDelicacyAdapter(this, comment);
            lv_comment.setAdapter(adapter);
        }
    }

    private void fillData() {
        // The article id arrives in the launching intent's "articleId" extra; every request on
        // this page uses it.
        articleId = getIntent().getStringExtra("articleId");
        if (articleId == null) {
            finish();
        }
        // An empty placeholder holds the place until infoInit's first successful fetch replaces
        // it.
        delicacy = new ArticleDelicacy();
        infoInit(0);
    }

    /**
     * ViewUtils.inject binds both top-bar buttons to this method. The right button shares the page
     * link, adding the article photo as the image when the last fetch returned one.
     */
    @OnClick({ R.id.btn_topbar_left, R.id.btn_topbar_right })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_topbar_left:
                onBackPressed();
                break;
            case R.id.btn_topbar_right:
                if (!TextUtils.isEmpty(sharePic)) {
                    UMShareUtil.getInstance().share("", this, url, "\ufffd\ufffd\ufffd\ufffd\ufffd\u0477\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b3\ufffd\ufffd\ufffd\ufffd " + url + " \ufffd\ufffd\ufffd\ufffd\ufffd\u01fb\u06f9\ufffd\ufffd\ufffd http://gz.2500city.com/download.html", sharePic);
                } else {
                    UMShareUtil.getInstance().share("", DelicacyDetailsActivity.this, url, "\ufffd\ufffd\ufffd\ufffd\ufffd\u0477\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b3\ufffd\ufffd\ufffd\ufffd " + url + " \ufffd\ufffd\ufffd\ufffd\ufffd\u01fb\u06f9\ufffd\ufffd\ufffd http://gz.2500city.com/download.html", "");
                }
                break;
        }
    }

    /**
     * Called on return from the login screen opened by the favorite prompt. If a user id is now
     * set, the favorite is sent once with the fresh token. If not, inLogin becomes -1 so the
     * listener ignores the uncheck that follows.
     */
    @Override
    protected void onResume() {
        if (inLogin == 1) {
            if (Constant.userId != 0) {
                inLogin = 0;// 登录回来只补一次喜欢
                token = TokenInfo.token;
                defaultLove(true);
            } else {
                inLogin = -1;
                tb_love.setChecked(false);
            }
        }
        super.onResume();
    }

    /**
     * The first branch swallows changes made by code. When not logged in, a two-button prompt
     * appears: one button unchecks the toggle through message 11, the other opens LoginActivity,
     * and onResume finishes that path. When logged in, the new checked state goes to defaultLove.
     */
    class LoveTogglebuttonListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (inLogin == -1) {
                inLogin = 0;
            } else {
                if (Constant.userId == 0) {
                    DialogHelper.showAlert(context, "", new DialogInterface.OnClickListener[] { new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            inLogin = -1;
                            handler.sendEmptyMessage(11);
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            inLogin = 1;
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    } });
                } else {
                    defaultLove(isChecked);
                }
            }
        }
    }

    /**
     * On the viewer's own article this only shows a toast. Otherwise a worker thread adds or
     * removes the favorite to match isChecked, ignores the call's result, and refetches the
     * article with type 1 so the count and avatars update. With no network nothing is sent, and
     * the toggle keeps its new state.
     */
    private void defaultLove(boolean isChecked) {
        if (delicacy.getResult().getUserid().equals(TokenInfo.userID)) {
            DUtils.toast(this, "", Toast.LENGTH_SHORT);
        } else {
            if (NetUtil.checkNet(DelicacyDetailsActivity.this)) {
                if (isChecked) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (isClose == false) {
                                GetWebServiceData data = new GetWebServiceData();
                                String accessToken = token;
                                data.createArticleFavorite(accessToken, articleId);
                                infoInit(1);
                            }
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (isClose == false) {
                                GetWebServiceData data = new GetWebServiceData();
                                String accessToken = token;
                                data.deleArticleFavorite(accessToken, articleId);
                                infoInit(1);
                            }
                        }
                    }).start();
                }
            }
        }

    }

    /**
     * toggleSoftInput flips the keyboard's visibility, not just hides it; it is called right after
     * the send tap, when the keyboard is normally open, so it closes it.
     */
    public static void closeBoard(Context mcontext) {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * When the network is up, a worker thread fetches the article. On success it replaces delicacy
     * and sharePic and downloads the photo bitmap on the same thread before posting, so the
     * handler can use them all at once. The type argument passes through to the handler unchanged.
     */
    private void infoInit(final int type) {
        if (NetUtil.checkNet(DelicacyDetailsActivity.this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 页面关闭后不再请求
                    if (isClose == false) {
                        GetWebServiceData data = new GetWebServiceData();
                        ArticleDelicacy got = data.getArticle(token, articleId);
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        if (got != null) {// 失败时保留已显示的美食
                            delicacy = got;
                            sharePic = delicacy.getResult().getPhoto();
                            bitmap = DUtils.GetLocalOrNetBitmap(delicacy.getResult().getPhoto() + "");
                            msg.what = DATASUCCESS;
                        } else {
                            msg.what = FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * The fetched list goes into the shared comment field before COMMENTSUCCESS is posted, and
     * setAdapter reads it on the main thread. With no network no thread starts and nothing is
     * posted.
     */
    private void fillComment() {
        if (NetUtil.checkNet(DelicacyDetailsActivity.this)) {
            final GetWebServiceData data = new GetWebServiceData();
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 页面关闭后不再请求
                    if (isClose == false) {
                        comment = data.getArticleComment(token, articleId, null, "60", null);
                        if (comment != null) {
                            handler.sendEmptyMessage(COMMENTSUCCESS);
                        } else {
                            handler.sendEmptyMessage(FAIL);
                        }
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Only threads that have not yet reached their isClose check are stopped; a request already in
     * flight still posts its message to the handler when it ends.
     */
    @Override
    protected void onDestroy() {
        // 标记页面已关闭
        isClose = true;
        super.onDestroy();
    }
}
