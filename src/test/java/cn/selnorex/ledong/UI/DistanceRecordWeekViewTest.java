package cn.selnorex.ledong.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.selnorex.ledong.activity.TabSportsNewDistanceWeekActivity;
import cn.selnorex.ledong.model.AllRecordData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistanceRecordWeekViewTest {

	private static final int LOW = Color.parseColor("#A83632");
	private static final int MID = Color.parseColor("#2E68FF");
	private static final int HIGH = Color.parseColor("#1B7A43");
	private static final int LINE = Color.parseColor("#B9BABB");

	private DistanceRecordWeekView view;
	private Bitmap bitmap;
	private final List<String> texts = new ArrayList<String>();

	private void draw() {
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		texts.clear();
		view.draw(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
	}

	private void drag(int dx) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 50, 0));
		draw();
	}

	/** The selection line's x, read above the bars; -1 when it is not on the view. */
	private int lineX() {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			if (bitmap.getPixel(x, 1) == LINE) {
				return x;
			}
		}
		return -1;
	}

	private static boolean isBar(int color) {
		return color == LOW || color == MID || color == HIGH;
	}

	/** A week of 7 days from 12/7, with the given distances in metres. */
	public static ArrayList<AllRecordData> week(int... metres) {
		ArrayList<AllRecordData> week = new ArrayList<AllRecordData>();
		for (int i = 0; i < 7; i++) {
			AllRecordData day = new AllRecordData();
			day.dist = metres[i];
			day.date = "12/" + (7 + i);
			week.add(day);
		}
		return week;
	}

	@Test
	public void weekShowsColouredBarsAndDragPicksADay() {
		ArrayList<AllRecordData> week = week(0, 300, 2500, 4000, 6000, 5237, 1000);
		Intent intent = new Intent().putExtra("list", week).putExtra("standard", 5);
		TabSportsNewDistanceWeekActivity activity = Robolectric
				.buildActivity(TabSportsNewDistanceWeekActivity.class, intent).setup().get();
		view = (DistanceRecordWeekView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		draw();
		assertTrue(texts.containsAll(Arrays.asList("12/7", "12/13")));

		// The baseline is the bottom of the largest day's bar; no bar colour lies below it.
		int baseline = 0;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (isBar(bitmap.getPixel(x, y))) {
					baseline = y;
				}
			}
		}
		// Along the baseline: no bar for the zero day, then each day in its third of max(6, 5) km.
		List<Integer> colours = new ArrayList<Integer>();
		List<Integer> lefts = new ArrayList<Integer>();
		for (int x = 0, prev = 0; x < bitmap.getWidth(); prev = bitmap.getPixel(x, baseline), x++) {
			int c = bitmap.getPixel(x, baseline);
			if (isBar(c) && c != prev) {
				colours.add(c);
				lefts.add(x);
			}
		}
		assertEquals(Arrays.asList(LOW, MID, MID, HIGH, HIGH, LOW), colours);
		int pitch = lefts.get(1) - lefts.get(0);
		assertEquals(pitch, lefts.get(0).intValue());
		// The largest day's bar is tall, the 0.3 km day's a sliver.
		int fullBar = barHeight(lefts.get(3), baseline);
		assertTrue(fullBar > 10 * barHeight(lefts.get(0), baseline));

		drag(lefts.get(4));
		assertEquals(lefts.get(4).intValue(), lineX());
		assertTrue(texts.contains("5.23 km"));

		// Past either end the line stays on the chart, on the last or first day.
		drag(10000);
		assertTrue(lineX() > lefts.get(5));
		assertTrue(texts.contains("1.0 km"));
		drag(-10000);
		assertEquals(0, lineX());
		assertFalse(texts.toString().contains("km"));

		// Another, smaller week replaces the first: its largest day gets the full bar.
		view.setData(week(0, 2000, 1000, 0, 0, 0, 0));
		draw();
		assertEquals(fullBar, barHeight(lefts.get(0), baseline));
	}

	@Test
	public void viewFromALayoutShowsThePickedDaysKm() {
		view = new DistanceRecordWeekView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
		view.setContentSize(700, 350);
		view.setSpace(20);
		view.setData(week(1500, 0, 0, 0, 0, 0, 0));
		view.layout(0, 0, 700, 400);
		draw();
		assertTrue(texts.contains("1.5 km"));
	}

	private int barHeight(int x, int baseline) {
		int y = baseline;
		while (bitmap.getPixel(x, y - 1) == bitmap.getPixel(x, baseline)) {
			y--;
		}
		return baseline - y + 1;
	}
}
