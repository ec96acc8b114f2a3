// Stand-in for the Baidu map SDK's PopupClickListener: the type of PopupOverlay's listener; the code passes none.
package com.baidu.mapapi.map;

public interface PopupClickListener {
}
