/*
 * Draws a seven-day bar chart of daily distance, with a draggable vertical marker that picks one
 * day and prints its distance in km near the top. Callers set it up in order: setContentSize, then
 * setSpace to derive bar width, height and offsets from that size, then setData to turn each
 * record's dist into km and precompute per-bar gaps, then setStandard, which reads the maxData
 * left by setData. onDraw colours each bar by its share of the larger of maxData and standard.
 * onTouchEvent moves mDrawOffset and selectIndex as the finger drags, then requests a redraw.
 */
package cn.selnorex.ledong.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.selnorex.ledong.activity.TabSportsNewActivity;
import cn.selnorex.ledong.activity.TabSportsNewDistanceWeekActivity;
import cn.selnorex.ledong.model.AllRecordData;
import cn.havit.nologo.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 距离周记录视图类
 * 
 * 
 */
public class DistanceRecordWeekView extends View {
	private static final String TAG = "StepRecordWeekView";
	private LoadCallBack loadCallBack;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Indices 0 to 2 colour bars in the low, middle and high third of the colour scale, index 4
	 * the date labels and index 5 the selection marker.
	 */
	private String[] mColor = { "#A83632", "#2E68FF", "#1B7A43", "#242424",
			"#000000", "#B9BABB" };

	private int mContentWidth;
	private int mContentHeight;

	/**
	 * X position in px of the selection marker; a drag moves it relative to mSaveOffset, the value
	 * saved when the finger went down.
	 */
	private int mDrawOffset;
	private int mSpace;
	private int mWidth;
	private int mHeight;

	/**
	 * leftOffset is half a bar width, used to centre date labels and to round the marker to the
	 * nearest bar; rightOffset is the furthest right the marker may go.
	 */
	private int leftOffset;
	private int rightOffset;
	private int topOffset;
	private int textOffsetY;
	private int lineSize;

	private List<AllRecordData> mList;
	private Object[] mObj;

	private float maxData;// 封装活动数据最大的值
	private float average;// 活动数据平均值
	private float standard;// 标准值
	private int standardHeight;// 标准值高度
	/**
	 * Empty space in px above each day's bar, indexed like mObj. Each setData call refills it with
	 * one entry per record.
	 */
	private ArrayList<Integer> barGap = new ArrayList<Integer>();
	private Context context;

	private int downX, downY;// 记录当 前的按下位置
	private int moveX;
	private int moveY;
	private int distance;
	/**
	 * Day whose distance is printed at the top, kept in 0..6 by onTouchEvent and used to index
	 * mObj.
	 */
	private int selectIndex;

	private int mSaveOffset;

	private int pageCount;

	/**
	 * Only this constructor sets up the paint. Every constructor keeps context, which onDraw needs
	 * for the km label.
	 */
	public DistanceRecordWeekView(Context context) {
		super(context);
		mPaint.setTextSize(12 * TabSportsNewActivity.scale);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setStyle(Paint.Style.FILL);
		this.context = context;
	}

	public DistanceRecordWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public DistanceRecordWeekView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 设置关键参数
	 * 
	 * @param width
	 * @param height
	 */
	public void setContentSize(int width, int height) {
		this.mContentWidth = width;
		this.mContentHeight = height;
		Log.d(TAG, "==mContentWidth:" + mContentWidth);
		Log.d(TAG, "==mContentHeight:" + mContentHeight);
	}

	/**
	 * 设置间隔
	 * 
	 * @param space
	 */
	public void setSpace(int space) {
		this.mSpace = space;
		// The width less seven gaps is split into eight shares and one share is a bar. With width
		// 800 and space 16 this gives (800 - 112) / 8 = 86, so bar i starts at i * 102 and the
		// seventh bar ends at 6 * 102 + 86 = 698.
		mWidth = (mContentWidth - mSpace * 7) / 8;
		mHeight = mContentHeight;

		leftOffset = mWidth / 2;

		// With the numbers above this is 800 - 86 - 16 = 698, the right edge of the last bar.
		rightOffset = mContentWidth - mWidth - mSpace;

		// Bars start at twice this offset, which leaves a band at the top for the km label drawn
		// at textOffsetY * 2.
		topOffset = mHeight / 10;
		// Label offset and marker width scale with the density factor kept by the activity, so
		// they keep the same look across screens.
		textOffsetY = (int) (10 * TabSportsNewDistanceWeekActivity.scale);
		lineSize = (int) (1 * TabSportsNewDistanceWeekActivity.scale);

		Log.d(TAG, "==mSpace:" + mSpace);
		Log.d(TAG, "==textOffsetY:" + textOffsetY);
		Log.d(TAG, "==lineSize:" + lineSize);
		Log.d(TAG, "==mWidth:" + mWidth);
		Log.d(TAG, "==mHeight:" + mHeight);
		Log.d(TAG, "==leftOffset:" + leftOffset);
		Log.d(TAG, "==rightOffset:" + rightOffset);
		Log.d(TAG, "==topOffset:" + topOffset);
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setData(List<AllRecordData> list) {
		// Call this after setSpace, because bar heights use mHeight and topOffset. onDraw reads
		// indices 0..6, so the list needs at least 7 records.
		mObj = new Object[list.size()];
		for (int i = 0; i < list.size(); i++) {
			mObj[i] = list.get(i);
		}

		// 封装最大数据值
		float totalKm = 0;
		maxData = 0;
		for (int i = 0; i < mObj.length; i++) {
			AllRecordData obj = (AllRecordData) mObj[i];
			// The km value is cut, not rounded, to two decimals by trimming its string. For dist
			// 2345 this gives "2.345" and then 2.34; a short string such as "2.5" fails the length
			// test and stays as it is.
			float km = (float) obj.dist / 1000;// 该天公里数
			if (km > 0) {
				String strDist = Float.toString(km);
				Log.d(">>>>>", "----------strDist:" + strDist);
				int indexDot = strDist.indexOf(".");
				if ((indexDot + 3) <= strDist.length()) {
					String showDayDistance = strDist.substring(0, indexDot + 3);
					km = Float.parseFloat(showDayDistance);
				}
			}
			if (km > maxData) {
				maxData = km;
			}
			totalKm += km;
		}
		// The total is divided by seven whatever the list size.
		average = totalKm / 7;
		// 封装活动数据
		barGap.clear();
		// This second pass repeats the same trimming so each bar is measured on the same scale as
		// maxData.
		for (int i = 0; i < mObj.length; i++) {
			AllRecordData obj = (AllRecordData) mObj[i];
			float km = (float) obj.dist / 1000;// 该天公里数
			if (km > 0) {
				String strDist = Float.toString(km);
				Log.d(">>>>>", "----------strDist:" + strDist);
				int indexDot = strDist.indexOf(".");
				if ((indexDot + 3) <= strDist.length()) {
					String showDayDistance = strDist.substring(0, indexDot + 3);
					km = Float.parseFloat(showDayDistance);
				}
			}
			float ratio;
			if (maxData != 0) {
				// Ratio is the share of the bar area left empty. With maxData 5 and km 2 it is
				// 0.6, so the bar fills the lower 40%. The largest day gets no gap, and a zero day
				// is all gap.
				ratio = (maxData - km) / maxData;// 高度占总计步高度比率
			} else {
				// maxData stays 0 when no day has a positive distance, so every bar becomes all
				// gap and draws with no height.
				ratio = 1;
			}
			// Bars are drawn from topOffset * 2 down to mHeight, so the gap is scaled over that.
			barGap.add((int) ((mHeight - topOffset * 2) * ratio));
		}
	}

	/** 封装标准数据 */
	public void setStandard(int standard) {
		// Must follow setData because it reads maxData. A standard at or above maxData gives ratio
		// 0, and with no data it sits at half of mHeight less textOffsetY.
		this.standard = standard;
		float ratio;
		if (maxData != 0) {
			if ((maxData - standard) > 0) {
				ratio = (maxData - standard) / maxData;// 高度占总计步高度比率
			} else {
				ratio = 0;
			}
		} else {
			ratio = 0.5f;
		}
		standardHeight = (int) ((mHeight - textOffsetY) * ratio);// 标准数据占总计步高度比率
	}

	public void setLoadCallBack(LoadCallBack callBack) {
		this.loadCallBack = callBack;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画木棒
		for (int i = 0; i < 7; i++) {
			// 设置画笔颜色
			AllRecordData obj = (AllRecordData) mObj[i];
			// onDraw trims each value with the same string cut, but on a double, and when the cut
			// does not apply it parses the full string.
			double km = (double) obj.dist / 1000;// 当天公里数
			String strDist = Double.toString(km);
			Log.d(">>>>>", "----------strDist:" + strDist);
			// 格式化数据
			int indexDot = strDist.indexOf(".");
			if ((indexDot + 3) <= strDist.length()) {
				String showDayDistance = strDist.substring(0, indexDot + 3);
				km = Double.parseDouble(showDayDistance);
			} else {
				km = Double.parseDouble(strDist);
			}

			float colourScale;
			// Bars are coloured against the larger of maxData and standard. With maxData 6 and
			// standard 3 the scale is 6, so 1.5 km takes index 0 (at most 2), 3 km index 1 (at
			// most 4) and 5 km index 2.
			if (maxData > standard) {
				colourScale = maxData;
			} else {
				colourScale = standard;
			}

			if (km <= colourScale * 0.33333334f) {
				mPaint.setColor(Color.parseColor(mColor[0]));
			} else if (km > colourScale * 0.33333334f
					&& km <= colourScale * 0.6666667f) {
				mPaint.setColor(Color.parseColor(mColor[1]));
			} else {
				mPaint.setColor(Color.parseColor(mColor[2]));
			}
			// 画出图
			int left = i * (mWidth + mSpace);
			// Bars start 2*topOffset below the top, and barGap pushes each bar's top further
			// down.
			int barTop = topOffset * 2;
			// With mHeight 300 and topOffset 30 the bar area is 240 px; a gap ratio of 0.6 gives a
			// gap of 144, so the bar runs from 204 down to 300.
			canvas.drawRect(left, (barTop + barGap.get(i)), left + mWidth,
					mHeight - 0 * textOffsetY, mPaint);

			// 画选中位置的竖线
			mPaint.setColor(Color.parseColor(mColor[5]));
			// The marker is a lineSize-wide strip at mDrawOffset covering the full chart height.
			canvas.drawRect(mDrawOffset, 0, mDrawOffset + lineSize, mHeight - 0
					* textOffsetY, mPaint);
			// 日期
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setColor(Color.parseColor(mColor[4]));
			// The date size set here is still in force when the top km label is drawn after the
			// loop.
			mPaint.setTextSize(10 * TabSportsNewDistanceWeekActivity.scale);
			// Each date is centred under its bar at leftOffset + i * (mWidth + mSpace) and sits 2
			// * textOffsetY below mHeight, so the view needs to be taller than mHeight to show it.
			canvas.drawText(obj.date, leftOffset + mWidth * i
					+ mSpace * i, mHeight + textOffsetY * 2, mPaint);
		}
		int textX;
		// For days 0 to 3 the label is left-aligned to the right of the marker; for days 4 to 6 it
		// is right-aligned to its left, which keeps it inside the view near either edge.
		if (selectIndex < 4) {
			mPaint.setTextAlign(Paint.Align.LEFT);
			textX = mDrawOffset + leftOffset + 0;
		} else {
			mPaint.setTextAlign(Paint.Align.RIGHT);
			textX = mDrawOffset + leftOffset - textOffsetY * 2;
		}
		//顶部距离
		AllRecordData obj = (AllRecordData) mObj[selectIndex];
		double km = (double) obj.dist / 1000;// 当天公里数
		String strDist = Double.toString(km);
		Log.d(">>>>>", "----------strDist:" + strDist);
		// 格式化数据
		int indexDot = strDist.indexOf(".");
		if ((indexDot + 3) <= strDist.length()) {
			String showDayDistance = strDist.substring(0, indexDot + 3);
			km = Double.parseDouble(showDayDistance);
		} else {
			km = Double.parseDouble(strDist);
		}
		// A day with zero distance gets no top label.
		if (obj.dist != 0) {
			mPaint.setColor(Color.parseColor("#000000"));
			canvas.drawText(km + " " + context.getString(R.string.km),
					textX, textOffsetY * 2, mPaint);
		}
	}

	/** 触屏事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("event.getX()  " + event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start point and the current marker offset are saved so each move shifts the
			// marker by the total drag since the press.
			downX = (int) event.getX();
			downY = (int) event.getY();
			mSaveOffset = mDrawOffset;
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = (int) event.getX();
			distance = moveX - downX;
			mDrawOffset = mSaveOffset + distance;
			System.out.println("mDrawOffset" + mDrawOffset);
			// An offset below leftOffset snaps to 0, not to leftOffset, so the marker settles at
			// the first bar's left edge.
			if (mDrawOffset < leftOffset) {
				mDrawOffset = 0;
			}
			if (mDrawOffset > rightOffset) {
				mDrawOffset = rightOffset;
			}
			// Adding half a bar before dividing by the bar pitch picks the nearest bar. With width
			// 86, space 16 and leftOffset 43, offset 60 gives 103 / 102 = 1.
			selectIndex = (mDrawOffset + leftOffset) / (mWidth + mSpace);
			if (selectIndex > 6) {
				selectIndex = 6;
			}

			// Requests a redraw so the marker, the selected label and the label side follow the
			// finger.
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("mDrawOffset--------------" + mDrawOffset);
			break;
		default:

			break;
		}

		// 完全仿照父类的处理方式
		super.onTouchEvent(event);
		// Returning true for ACTION_DOWN is what makes the view receive the later MOVE and UP
		// events.
		return true;// 返回true表示自己可以处理手势事件onTouchEvent传过来的各种事件，这也是后面对事件进行处理的基础。
	}

	public interface LoadCallBack {
		public void load();

	}

}
