package com.bradaro.wheretoeat;

import android.app.Activity;

/**
 * 用户资料（name、icon）。
 * 尚未实现：目前只是空白页面，让启动它的页面可以编译。
 */
public class PeopleDetailActivity extends Activity {
}
