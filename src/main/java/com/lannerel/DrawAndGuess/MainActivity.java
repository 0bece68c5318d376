/*
 * Runs the start screen. On creation it opens the word store once so its table exists, and it sets
 * a default difficulty. On first launch it also imports two bundled word lists on a background
 * thread. The start button asks for the number of players, saves it to the options preferences,
 * resets DrawActivity.countingDown so a fresh round begins, and opens GetLetterActivity with the
 * count. The options button opens OptionsActivity, and database opens IntroActivity.
 */
package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lannerel.DrawAndGuess.dao.LetterDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MainActivity extends Activity {

	private Button btnOptions;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		
		btnOptions=(Button) findViewById(R.id.btnOptions);

		// getWritableDatabase runs LetterSQLOpenHelper.onCreate when the file does not exist yet.
		// The handle is closed right away because only the table is needed here.
		LetterSQLOpenHelper helper = new LetterSQLOpenHelper(this);
		// open database
		helper.getWritableDatabase();
		// close database
		helper.close();
		
		//初始化难度的设置
		initoptions();
		
		//导入资源文件的数据库词汇数据
		initDB();
		
		//点击按钮，弹出输入人数
		Button btnStart=(Button) findViewById(R.id.btnStartGame);
		btnStart.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				final EditText etPlayerNum=new EditText(MainActivity.this);
				etPlayerNum.setInputType(InputType.TYPE_CLASS_PHONE);

				new AlertDialog.Builder(MainActivity.this)
				.setTitle("请输入画画的人数(1-8)")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(etPlayerNum)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
						public void onClick(DialogInterface dialog, int which) {
							String playerNum=etPlayerNum.getText().toString().trim();
							int playerNumInt=1;
							// Empty or non-numeric text such as "abc" makes parseInt throw, and
							// the count falls back to 1; "3" gives 3.
							try{
								playerNumInt=Integer.parseInt(playerNum);
							}
							catch(Exception e1){
								playerNumInt=1;
							}
							
				            SharedPreferences sp = MainActivity.this.getSharedPreferences("options", MODE_PRIVATE);
				            //存入数据
				            Editor editor = sp.edit();

				            // Kept so that BrowseActivity.playAgain can start another round with
				            // the same count.
				            editor.putInt("playerNum", playerNumInt);
				            editor.commit();
				            
				            System.out.println("PlayerNumInt:"+playerNumInt);
				            
				            // With countingDown false, DrawActivity takes the count from this
				            // intent instead of decrementing the old drawCount.
				            DrawActivity.countingDown=false;
							Intent intent=new Intent(MainActivity.this, GetLetterActivity.class);
							intent.putExtra("name", playerNumInt);
							startActivity(intent);
						}
					})
				.setNegativeButton("取消", null).show();
				
				@SuppressWarnings("unused")
				NumberPicker numPicker = new NumberPicker(MainActivity.this);

			}
		});
		
		btnOptions.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	            //实例化Intent，指定当前类与目标类
	            Intent intent = new Intent(MainActivity.this , OptionsActivity.class);    
	            //开启新的Activity
	            startActivity(intent);
				
			}

		});
	}
	
	/**
	 * Stores level 1 when no level is saved or the saved level is 0, so later reads of level get a
	 * saved value instead of the default.
	 */
	private void initoptions(){
		SharedPreferences sp=this.getSharedPreferences("options", MODE_PRIVATE);
		Editor editor = sp.edit();
        //如果难度没有赋值，那么给默认级别的值
        if (sp.getInt("level", 0)==0) {
            
        	editor.putInt("level", 1);
		}
		editor.commit();
	}
	
	public void initDB() {
		//判断是否是第一次启动
		new Thread() {
			@Override
			public void run() {
				SharedPreferences sp=getSharedPreferences("firstboot", MODE_PRIVATE);
		        Editor editor = sp.edit();
		        // The flag is set only after both lists are imported, so an import cut short runs
		        // again on the next launch. dao.find then skips the words already stored.
		        if (sp.getInt("firstDataBase", 0)==0) {
		        	//获取资源文件的输入流
					InputStream inputStream1 = getResources().openRawResource(R.raw.letters);
					// The easy list is stored as level "1" and the hard list as level "2",
					// matching the level numbers OptionsActivity saves.
					initDataBase(inputStream1);
					
					InputStream inputStream2 = getResources().openRawResource(R.raw.lettershard);
					initDataBaseHard(inputStream2);
					
					editor.putInt("firstDataBase", 1);
			        editor.commit();
				}
		        
			}
		}.start();
	}

	public void database(View view) {
		Intent intent=new Intent(this, IntroActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Reads the stream as GBK text line by line and splits each line on single spaces. Each word
	 * that is not already found is added with level "2"; a word present at any level is skipped.
	 */
	private void initDataBaseHard(InputStream inputStream){
		LetterDao dao = new LetterDao(this);
		InputStreamReader inputStreamReader = null;
		try {
		inputStreamReader = new InputStreamReader(inputStream, "gbk");
		} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		String line;

		try {
			while ((line = reader.readLine()) != null) {
				String[] tmpWord = line.split(" ");
				// 每行读取完成后将单词库插入数据库中
				for (int i = 0; i < tmpWord.length; i++) {
					if (!dao.find(tmpWord[i])) {
						dao.add(tmpWord[i], "2");
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//初始化数据库
	public void initDataBase(InputStream inputStream) {

		// Same steps as initDataBaseHard, but new words get level "1".
		LetterDao dao = new LetterDao(this);
		InputStreamReader inputStreamReader = null;
		try {
		inputStreamReader = new InputStreamReader(inputStream, "gbk");
		} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		String line;

		try {
			while ((line = reader.readLine()) != null) {
				String[] tmpWord = line.split(" ");
				// 每行读取完成后将单词库插入数据库中
				for (int i = 0; i < tmpWord.length; i++) {
					if (!dao.find(tmpWord[i])) {
						dao.add(tmpWord[i], "1");
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
