/*
 * Shows one word taken from the word store at the chosen difficulty. On the draw button it
 * replaces itself with DrawActivity and hands on the player count it received.
 */
package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lannerel.DrawAndGuess.dao.LetterDao;

public class GetLetterActivity extends Activity {

	private Button btDraw;
	private TextView tv;
	private int playerNumInt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_letter);
		
		btDraw=(Button) findViewById(R.id.btnToDraw);
		tv=(TextView) findViewById(R.id.tv_letter);
		
		// The count is only passed on. DrawActivity ignores it once DrawActivity.countingDown is
		// set.
		playerNumInt=this.getIntent().getIntExtra("name", 0);
		// Defaults to 0 when unset; MainActivity.initoptions stores 1 in that case, and
		// OptionsActivity stores 1 or 2.
		int level=this.getSharedPreferences("options", MODE_PRIVATE).getInt("level", 0);
		LetterDao dao=new LetterDao(this);
		String str=dao.getLetter(level);//查询一个词，参数为选择的难度
		tv.setText(str);
		
		btDraw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing first keeps this screen off the back stack, so Back from the drawing
				// does not return to the word.
				GetLetterActivity.this.finish();
				
				Intent intent=new Intent(GetLetterActivity.this, DrawActivity.class);
				intent.putExtra("name", playerNumInt);
				GetLetterActivity.this.startActivity(intent);
			}
		});
	}
}
