/*
 * Shows the rules on a screen without a title bar: players draw in turn, each copying the previous
 * picture without seeing earlier ones, and the last player guesses the word.
 */
package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class IntroActivity extends Activity {

	private TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_intro);
		
		tv=(TextView) findViewById(R.id.tv_Intro);
		tv.setText("本游戏是“你画我猜”和“copy不走样”的结合，可以一人画，一人猜，也可以多人画，一人猜。多人模式下，先由第一个人开始作画（后面的人不可以偷看），然后第二人根据看到的画的内容模仿作画，第三人再模仿第二人的画...直到最后一人根据最后一幅画的内容猜词。人数越多，难度几何上升哦！");
		
	}
}
