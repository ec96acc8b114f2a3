package com.valterel.gztv.personal.activity;

import android.app.Activity;

/**
 * 用户登录
 */
public class LoginActivity extends Activity {
}
