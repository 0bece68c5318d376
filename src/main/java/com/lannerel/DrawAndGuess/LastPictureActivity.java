/*
 * Saves the final drawing of a round to the same folder, with the same naming, as DrawActivity,
 * then opens the gallery. DrawActivity passes its drawCount of 1, so drawNum becomes 0 and the
 * file is draw0.jpg.
 */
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

public class LastPictureActivity extends Activity {

	private static final File rootDir = new File(
			Environment.getExternalStorageDirectory()+File.separator+"huaban/");
	private BoardView boardView;
	private int drawNum;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_last_picture);
		
		Intent intent = this.getIntent();
		drawNum = intent.getIntExtra("name", 0)-1;
	}
	
	public void saveLast(View view) {
		
		boardView = (BoardView) this.findViewById(R.id.ivDrawLast);
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// mkdir creates only the last folder, under the external storage root.
			if (!rootDir.exists()) {
				// 目录不存在 创建
				rootDir.mkdir();
			}
			// 获取到缓存的图片对象
			boardView.setDrawingCacheEnabled(true);
			// The view's drawing cache gives a bitmap of what is on screen. It is disabled again
			// in finally, so the next capture is built fresh.
			boardView.buildDrawingCache();
			Bitmap bitmap = boardView.getDrawingCache();
			// 将图片保存
			try {
				FileOutputStream out = new FileOutputStream(new File(rootDir,
						"draw"+drawNum+".jpg"));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				Toast.makeText(LastPictureActivity.this, "画完啦，已保存", Toast.LENGTH_LONG)
						.show();
				//回收bitmap空间
				bitmap.recycle();

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// 释放资源摧毁缓存图像
				boardView.setDrawingCacheEnabled(false);
			}
					// Reached after the save whether or not it threw an IOException, but only
					// while external storage is mounted.
					Intent intent=new Intent(LastPictureActivity.this, BrowseActivity.class);
					startActivity(intent);
		}	
	}
}
