/*
 * Builds a title bar by inflating a layout of three controls into itself: a left button, a middle
 * toggle button and a right button, plus a coloured strip view. It keeps references to all four
 * children. Both constructors call init first, so the XML constructor can then apply optional
 * custom attributes (texts, compound drawables, middle text colour and strip colour) to children
 * that already exist. After construction, only the right button's text can be changed through
 * setRightButtonText.
 */
package com.bradaro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.valterel.gztv.R;

public class TopBarView extends LinearLayout {

    /**
     * Child views are looked up in init; every constructor runs init before touching them, so they
     * are set before any attribute handling or setter call.
     */
    private Button btn_topbar_left, btn_topbar_right;

    private ToggleButton tb_topbar_middle;

    private View view_color;

    /**
     * 此方法只处理加载布局，获取到布局的组件，不能获取组件属性
     * @param context
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // and the returned view is this, so the findViewById calls search those children.
        View view = layoutInflater.inflate(R.layout.view_topbar, this);
        btn_topbar_left = (Button) view.findViewById(R.id.btn_topbar_left);
        tb_topbar_middle = (ToggleButton) view
                .findViewById(R.id.tb_topbar_middle);
        btn_topbar_right = (Button) view.findViewById(R.id.btn_topbar_right);
        view_color = view.findViewById(R.id.view);
    }

    public TopBarView(Context context) {
        super(context);
        init(context);
    }

    
    /**
     * 当用在布局文件中的时候调用此方法，用来获取组件的属性
     * @param context
     * @param attrs
     */
    @SuppressLint("ResourceAsColor")
	public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Attributes are read by raw name under this namespace URI; an attribute that is absent or
        // in another namespace comes back null, and the isEmpty checks below then skip it.
        String namespace = "http://schemas.android.com/apk/res/com.valterel.gztv";
        String left_text = attrs.getAttributeValue(namespace, "left_text");
        String right_text = attrs.getAttributeValue(namespace, "right_text");
        String left_drawable = attrs
                .getAttributeValue(namespace, "left_drawable");
        String right_drawable = attrs.getAttributeValue(namespace,
                "right_drawable");
        String middle_text = attrs.getAttributeValue(namespace, "middle_text");
        String middle_drawable = attrs.getAttributeValue(namespace,
                "middle_drawable");
        String viewColor=attrs.getAttributeValue(namespace,"view_color");
        String textColor = attrs.getAttributeValue(namespace, "text_color");
        // TextUtils.isEmpty treats null as empty, so each missing attribute leaves the default
        // from the inflated layout in place.
        if (!TextUtils.isEmpty(left_text)) {
            btn_topbar_left.setText(left_text);
        }
        if (!TextUtils.isEmpty(right_text)) {
            btn_topbar_right.setText(right_text);
        }
        if (!TextUtils.isEmpty(left_drawable)) {
            // A resource reference is returned as "@" followed by the decimal id, e.g. "@123"
            // splits into ["", "123"], so s[1] parses to the id 123; the attribute must therefore
            // be given as a reference.
            String[] s = left_drawable.split("@");
            Drawable left = getResources()
                    .getDrawable(Integer.valueOf(s[1]).intValue());
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set here
            // to its minimum size first.
            left.setBounds(0, 0, left.getMinimumWidth(),
                    left.getMinimumHeight()); // 左 上 右 下
            btn_topbar_left.setCompoundDrawables(left, null, null, null);
        }
        if (!TextUtils.isEmpty(right_drawable)) {
            String[] s = right_drawable.split("@");
            Drawable right = getResources().getDrawable(
                    Integer.valueOf(s[1]).intValue());
            right.setBounds(0, 0, right.getMinimumWidth(),
                    right.getMinimumHeight()); // 左 上 右 下
            // The right drawable goes in the end slot, so it appears to the right of the button
            // text.
            btn_topbar_right.setCompoundDrawables(null, null, right, null);
        }
        if (!TextUtils.isEmpty(middle_text)) {
            tb_topbar_middle.setText(middle_text);
            // Setting textOn and textOff to the same string keeps the label fixed when the toggle
            // changes state; otherwise the toggle would swap in its own on/off text.
            tb_topbar_middle.setTextOff(middle_text);
            tb_topbar_middle.setTextOn(middle_text);
        }
        if (!TextUtils.isEmpty(middle_drawable)) {

            String[] s = middle_drawable.split("@");
            Drawable middle = getResources().getDrawable(
                    Integer.valueOf(s[1]).intValue());
            middle.setBounds(0, 0, middle.getMinimumWidth(),
                    middle.getMinimumHeight()); // 左 上 右 下
            // The middle drawable is placed in the top slot, above the toggle's text.
            tb_topbar_middle.setCompoundDrawables(null, middle, null, null);
        }

        // text_color is applied only to the middle toggle; the side buttons keep their layout
        // colours.
        if (!TextUtils.isEmpty(textColor)) {
            String[] s = textColor.split("@");
            tb_topbar_middle.setTextColor(getResources().getColor(
                    Integer.valueOf(s[1]).intValue()));
        }
        
        if(!TextUtils.isEmpty(viewColor)){
        	String[] s = viewColor.split("@");
        	view_color.setBackgroundColor(getResources().getColor(Integer.valueOf(s[1]).intValue()));
        }
    }
    /**
     * Only runtime setter: the other texts and drawables are fixed once the constructor finishes.
     */
    public void setRightButtonText(String text){
    	btn_topbar_right.setText(text);
    }

    
}
