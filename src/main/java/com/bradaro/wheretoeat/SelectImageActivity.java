package com.bradaro.wheretoeat;

import android.app.Activity;

/**
 * 选择要分享的图片（底栏拍照按钮进入），选好后交给EditImageActivity（imageName）。
 * 尚未实现：目前只是空白页面，让启动它的页面可以编译。
 */
public class SelectImageActivity extends Activity {
}
