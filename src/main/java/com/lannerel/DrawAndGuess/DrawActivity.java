package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One drawing screen per player. The static fields keep the turn counter across recreate() and
 * make the count available to BrowseActivity.
 */
public class DrawActivity extends Activity {

	private static final File rootDir = new File(
			Environment.getExternalStorageDirectory()+File.separator+"huaban/");
	private BoardView boardView;
	public static int drawCount;
    public static int playerNum;
    public static boolean countingDown=false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_draw);
		
		Intent intent = this.getIntent();
		// MainActivity clears countingDown for a new game, and later recreations only count down.
		// For 3 players, drawCount is 2 and then 1.
		if (countingDown==false) {
			drawCount = intent.getIntExtra("name", 0)-1;
			playerNum = drawCount+1;
			countingDown=true;
		}
		else {
			drawCount--;
		}
		System.out.println(drawCount);
	}
	public void save(View view) {
		
		boardView = (BoardView) this.findViewById(R.id.ivDraw);
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			if (!rootDir.exists()) {
				// 目录不存在 创建
				rootDir.mkdir();
			}
			// 获取到缓存的图片对象
			boardView.setDrawingCacheEnabled(true);
			boardView.buildDrawingCache();
			Bitmap bitmap = boardView.getDrawingCache();
			// 将图片保存
			try {
				FileOutputStream out = new FileOutputStream(new File(rootDir,
						"draw"+drawCount+".jpg"));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				Toast.makeText(DrawActivity.this, "画完啦，已保存", Toast.LENGTH_LONG)
						.show();
				//回收bitmap空间
				bitmap.recycle();
				// Above 1, the next player draws on a fresh screen. At 1, the last drawing goes
				// to LastPictureActivity, which saves it as drawCount-1. A single player's
				// drawing (drawCount 0) is the last one, so the gallery opens.
				if (drawCount>1) {
							DrawActivity.this.recreate();
							System.out.println("recreate");
				}
				else {
					this.finish();
							Intent intent=new Intent(DrawActivity.this, drawCount>0 ? LastPictureActivity.class : BrowseActivity.class);
							intent.putExtra("name", drawCount);
							startActivity(intent);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// 释放资源摧毁缓存图像
				boardView.setDrawingCacheEnabled(false);
			}
		}
	}

}
