package com.bradaro.wheretoeat;

import android.app.Activity;

/**
 * 餐厅图片（num 张数，pictures 地址）。
 * 尚未实现：目前只是空白页面，让启动它的页面可以编译。
 */
public class PhotoActivity extends Activity {
}
