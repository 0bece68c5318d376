/*
 * Shows each saved drawing of the round as a grid of thumbnails, and the tapped one at full size.
 * The grid has DrawActivity.playerNum cells. The adapter and the click handler turn a cell
 * position into a file number the same way, so cell 0 shows the first drawing and the last cell
 * shows draw0.jpg, the last one drawn. playAgain starts a new round with the saved player count.
 */
package com.lannerel.DrawAndGuess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

public class BrowseActivity extends Activity {

	/**
	 * Holds the full-size image now shown in iv, so it can be recycled before the next one is
	 * decoded.
	 */
	private Bitmap bitmap = null;
	private ImageView iv;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_browse);
		
		String filePath=Environment.getExternalStorageDirectory()+"/huaban/draw0.jpg";
		iv = (ImageView) this.findViewById(R.id.ivBrowse);
		
		GridView gv = (GridView) this.findViewById(R.id.gv);
		ImageAdapter ia = new ImageAdapter(this);
		gv.setAdapter(ia);
		gv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reverses the position: with 3 players, positions 0, 1 and 2 map to draw2, draw1
				// and draw0. That is the order in which DrawActivity and LastPictureActivity saved
				// them.
				int num=DrawActivity.playerNum-position-1; //小于playerNum
				System.out.println("position:"+position); 
				

				// Recycling the previous bitmap first keeps at most one full-size decode in memory
				// at a time.
				if(bitmap != null){
					bitmap.recycle();
				}
				
				bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + File.separator + "huaban/" + "draw" + num + ".jpg");
				iv.setImageBitmap(bitmap);
			}
		});
	}
	
	/**
	 * Starts another round with the player count read back from preferences. countingDown stays
	 * true, so DrawActivity counts this down to playerNum-1 and ignores the intent.
	 */
	public void playAgain(View view){
		this.finish();
		DrawActivity.drawCount=this.getSharedPreferences("options", MODE_PRIVATE).getInt("playerNum", 1);
		Intent intent=new Intent(this, GetLetterActivity.class);
		startActivity(intent);
	}
	
	public class ImageAdapter extends BaseAdapter {
		 // 定义Context
		 private Context mContext;

	 // 声明 ImageAdapter
		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return DrawActivity.playerNum;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = new ImageView(BrowseActivity.this);
			// 设置预览图片
			iv.setAdjustViewBounds(true);
			iv.setMaxWidth(300);
			iv.setMaxHeight(300);
			int num=DrawActivity.playerNum-position-1;
			
			final BitmapFactory.Options options = new BitmapFactory.Options();
            // Thumbnails are decoded subsampled, so the grid never holds full-size pictures; the
            // full-size decode happens only on a tap.
            options.inSampleSize = 10;
			Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + File.separator + "huaban/" + "draw" + num + ".jpg",options);
			// A missing file decodes to null, which leaves the cell's image empty.
			if(bitmap == null){System.out.println("NULL");}
			else{System.out.println("OK");}
			iv.setImageBitmap(bitmap);
			return iv;
		}
	 }

}
