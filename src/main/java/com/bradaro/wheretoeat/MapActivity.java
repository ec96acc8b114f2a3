package com.bradaro.wheretoeat;

import android.app.Activity;

/**
 * 餐厅在地图上的位置（longitude、latitude）。
 * 尚未实现：目前只是空白页面，让启动它的页面可以编译。
 */
public class MapActivity extends Activity {
}
