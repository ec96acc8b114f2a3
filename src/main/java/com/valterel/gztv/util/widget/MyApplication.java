package com.valterel.gztv.util.widget;

import com.bradaro.wheretoeat.OuguApplication;

/**
 * 应用的Application（在AndroidManifest中注册）：即美食的OuguApplication
 */
public class MyApplication extends OuguApplication {
}
