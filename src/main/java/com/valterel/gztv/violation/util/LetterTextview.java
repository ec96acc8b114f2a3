package com.valterel.gztv.violation.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 竖排绘制字母的按钮视图
 */
public class LetterTextview extends Button {
	/**
	 * Reassigned from getPaint() in every onDraw, so color, alignment and size changes apply to
	 * the button's own paint too.
	 */
	Paint paint;//画笔
	/**
	 * A fixed width that sets the horizontal center of every letter at 30/2+2 = 17 pixels.
	 */
	private int kuandu=30;
	/**
	 * Stays 0 until setGaodu is called; with 0, letter_size becomes 0 and the letters are drawn at
	 * zero size.
	 */
	private int gaodu;
	private int letter_size;
	String[] allletters={"A","B","C","D","F","G","H","J","K","L","M","N","O","Q","R","S","T","W","X","Y","Z"};
	public LetterTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		///得到默认画笔
		paint=getPaint();
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Align.CENTER);
		//设置默认字体大小
		letter_size=gaodu/allletters.length;
		paint.setTextSize(letter_size*4/5);
		for (int i = 0; i < allletters.length; i++) {
			// With row height 20, the baseline of row i is i*20+13, so A sits at y 13 and B at y
			// 33.
			canvas.drawText(allletters[i], kuandu/2+2,i*letter_size+letter_size*2/3,paint);
		}	
		// Runs after the letters, so the button's own background and text are painted over them.
		super.onDraw(canvas);
	}

	public int getGaodu() {
		return gaodu;
	}

	public void setGaodu(int gaodu) {
		this.gaodu = gaodu;
	}

}
