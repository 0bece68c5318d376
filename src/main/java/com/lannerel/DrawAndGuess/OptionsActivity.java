/*
 * Offers two settings dialogs. One adds a word typed by the user to the word store with level "3".
 * The other stores the chosen difficulty as the int level in the options preferences, which
 * GetLetterActivity reads when it picks a word.
 */
package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lannerel.DrawAndGuess.dao.LetterDao;

public class OptionsActivity extends Activity {

	private Button btnAddMyWord,btnChooseLevel;
	private int yourChose = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_options);
		btnAddMyWord=(Button) findViewById(R.id.btnAddMyWord);
		btnChooseLevel=(Button) findViewById(R.id.btnChooseLevel);
		btnAddMyWord.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {

				// The text field is final so the positive-button listener can read it when the
				// dialog is confirmed.
				final EditText name=new EditText(OptionsActivity.this);

				new AlertDialog.Builder(OptionsActivity.this).setTitle("请输入要添加的词汇")
						.setIcon(android.R.drawable.ic_dialog_info).setView(name)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A custom word that is not empty gets level "3" and is added only
								// when dao.find reports no match, whatever level the match has.
								String mWord = name.getText().toString().trim();
								LetterDao dao=new LetterDao(OptionsActivity.this);
								if(mWord.length()>0 && !dao.find(mWord)){
									dao.add(mWord, "3");
								}
							}
						}).setNegativeButton("取消", null).show();
				
			}
		});
		
		btnChooseLevel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(OptionsActivity.this)
				.setTitle("选择难度")
				.setItems(new CharSequence[] { "容易", "困难" }, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						SharedPreferences sp=getSharedPreferences("options", MODE_PRIVATE);
						Editor editor = sp.edit();
				        // which is the tapped item's index. 0, the first item "容易" (easy), stores
				        // level 1, and 1, "困难" (hard), stores level 2. These are the levels the
				        // bundled easy and hard lists were imported with.
				        switch (which) {
						case 0:
							System.out.println("which"+which);
				            editor.putInt("level", 1);
				            // commit writes synchronously, so the read on the next line already
				            // sees the new value.
				            editor.commit();
				            System.out.println("init level is"+sp.getInt("level", 0));
							break;
						case 1:
							System.out.println("which"+which);
				            editor.putInt("level", 2);
				            editor.commit();
				            System.out.println("init level is"+sp.getInt("level", 0));
							break;
						// Only two items exist, so no other index arrives here.
						default:
							break;
						}
						
					}
				})
				.setNegativeButton("取消", null)
				.show();
			}
		});
		
	}
	
	
	
}
