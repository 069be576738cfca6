package cn.selnorex.ledong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import apps.utils.PublicData;
import cn.havit.nologo.activity.R;
import cn.selnorex.ledong.UI.DistanceRecordWeekViewTest;
import cn.selnorex.ledong.UI.NewHeightPop;
import cn.selnorex.ledong.UI.NewWeightPop;
import cn.selnorex.ledong.activity.TabSportsNewActivity;
import cn.selnorex.ledong.activity.TabSportsNewDistanceWeekActivity;
import cn.selnorex.ledong.model.SleepData;
import cn.selnorex.ledong.model.SleepTime;
import cn.selnorex.ledong.model.SportsData;
import cn.selnorex.ledong.model.SportsEveryDate;
import cn.selnorex.ledong.service.DataService;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's and the callers' part for each job. Run it with
 * mvn -B test -Dtest=Example; the screens are saved as target/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

	@Test
	public void run() throws Exception {
		weekChart();
		Activity tab = Robolectric.buildActivity(TabSportsNewActivity.class).setup().get();
		picker(tab, new NewHeightPop(tab, PublicData.arrHeight_Int, 120, PublicData.arrHeight_Dec, 5,
				new String[] { "cm" }, 0, 5, Example::pressed), "height");
		System.out.println("height: " + PublicData.heightVal_int + "," + PublicData.heightVal_dec
				+ " = " + PublicData.arrHeight_Int[PublicData.heightVal_int] + "."
				+ PublicData.arrHeight_Dec[PublicData.heightVal_dec] + " cm");
		picker(tab, new NewWeightPop(tab, PublicData.arrWeight_Int, 55, PublicData.arrWeight_Dec, 2,
				new String[] { "kg" }, 0, 5, Example::pressed), "weight");
		System.out.println("weight: " + PublicData.weightVal_int + "," + PublicData.weightVal_dec
				+ " = " + PublicData.arrWeight_Int[PublicData.weightVal_int] + "."
				+ PublicData.arrWeight_Dec[PublicData.weightVal_dec] + " kg");
		figures();
	}

	private static void weekChart() throws Exception {
		Intent intent = new Intent()
				.putExtra("list", DistanceRecordWeekViewTest.week(3250, 0, 7480, 12345, 5000, 9876, 1500))
				.putExtra("standard", 10);
		Activity activity = Robolectric.buildActivity(TabSportsNewDistanceWeekActivity.class, intent)
				.setup().get();
		View chart = activity.findViewById(android.R.id.content);
		// Drags the selection line three days to the right.
		drag(chart, 20, 50, 20 + 3 * chart.getWidth() / 8, 50);
		save(activity.getWindow().getDecorView(), "week");
	}

	private static void picker(Activity tab, PopupWindow pop, String name) throws Exception {
		pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View wheel = pop.getContentView().findViewById(1);
		// Two rows up on the whole-number wheel.
		int row = wheel.getHeight() / 5;
		drag(wheel, 10, row * 4, 10, row * 2);
		shadowOf(Looper.getMainLooper()).idle();
		save(pop.getContentView().getRootView(), name);
		pop.getContentView().findViewById(name.equals("height") ? R.id.HeightWheelSave
				: R.id.WeightWheelSave).performClick();
		pop.dismiss();
	}

	private static void pressed(View button) {
		System.out.println("pressed " + ((Button) button).getText());
	}

	private static void drag(View view, int fromX, int fromY, int toX, int toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	private static void save(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + name + ".png");
	}

	private static long at(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.DECEMBER, 15, hour, minute, 0);
		return c.getTimeInMillis();
	}

	private static void figures() {
		List<SportsData> day = new ArrayList<SportsData>();
		int[][] records = { { 7, 10, 820, 31 }, { 7, 40, 1200, 45 }, { 12, 5, 2300, 90 }, { 18, 30, 4100, 160 } };
		for (int[] r : records) {
			SportsData d = new SportsData();
			d.sport_time_stamp = at(r[0], r[1]);
			d.sport_steps = r[2];
			d.sport_cal = r[3];
			day.add(d);
		}
		System.out.println("hourly steps: " + Arrays.toString(DataService.get24HourSportsData(day)));
		System.out.println("day steps: " + DataService.getCurrentDaySteps(day) + ", calories: "
				+ DataService.getCurrentDayEner(day));

		SportsEveryDate record = new SportsEveryDate();
		record.date_time_stamp = at(20, 0);
		record.date_steps = 8421;
		record.date_cal = 326;
		System.out.println("record steps: " + Arrays.toString(DataService.get24HourSportsData2(record)));
		System.out.println("record km: " + Arrays.toString(DataService.get24HourSportsData2_Distance(record)));
		System.out.println("record calories: " + Arrays.toString(DataService.get24HourSportsData2_Calories(record)));

		// A night in seconds: fell asleep, light, deep, light, awake, light, deep, awake.
		int[][] points = { { 3, 0 }, { 1, 900 }, { 0, 3600 }, { 1, 9000 }, { 2, 12600 }, { 1, 13200 },
				{ 0, 18000 }, { 2, 25200 } };
		List<SleepData> night = new ArrayList<SleepData>();
		for (int[] p : points) {
			SleepData d = new SleepData();
			d.sleep_type = p[0];
			d.sleep_time_stamp = p[1];
			night.add(d);
		}
		Map<String, List<SleepTime>> first = DataService.getOneDaySleepTimeList(night);
		for (Map<String, List<SleepTime>> map : Arrays.asList(first, DataService.getOneDaySleepTimeList2(night))) {
			for (String key : map.keySet()) {
				StringBuilder sb = new StringBuilder(key + ":");
				for (SleepTime t : map.get(key)) {
					sb.append(" [").append(t.startTime).append(", ").append(t.endTime).append(']');
				}
				System.out.println(sb);
			}
			System.out.println("light " + DataService.totalLightSleep(map) + ", deep "
					+ DataService.totalDeepSleep(map) + ", awake " + DataService.totalAwakeTime(map)
					+ ", awake times " + DataService.awakeTimes(map));
		}
		System.out.println("sleep " + DataService.totalSleepTime(first) + ", awake times 2 "
				+ DataService.awakeTimes2(first));
	}
}
