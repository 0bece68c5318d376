/*
 * A drawing surface that keeps every stroke in one Path: a press starts a new sub-path at the
 * finger and each move adds a straight segment to it. Every touch redraws a white background and
 * the whole path in an 8-pixel anti-aliased black stroke.
 */
package com.lannerel.DrawAndGuess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 画板：白色底，手指按下和移动时画出黑色笔迹。DrawActivity 和 LastPictureActivity 保存它的绘图缓存。
 */
public class BoardView extends View {

	private Paint paint = new Paint();
	/**
	 * Nothing here ever resets this path, so strokes build up for the whole life of the view.
	 */
	private Path path = new Path();

	public BoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Filling white first gives any cache of the view a white background instead of a
		// transparent one.
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			path.moveTo(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			path.lineTo(event.getX(), event.getY());
		}
		invalidate();
		// Returning true claims the gesture, which keeps the move events coming after the press.
		return true;
	}
}
