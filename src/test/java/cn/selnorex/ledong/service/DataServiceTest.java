package cn.selnorex.ledong.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.selnorex.ledong.model.SleepData;
import cn.selnorex.ledong.model.SleepTime;
import cn.selnorex.ledong.model.SportsData;
import cn.selnorex.ledong.model.SportsEveryDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

	private static long at(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.MARCH, 3, hour, minute, 0);
		return c.getTimeInMillis();
	}

	private static SportsData sports(int hour, int minute, int steps, int cal) {
		SportsData d = new SportsData();
		d.sport_time_stamp = at(hour, minute);
		d.sport_steps = steps;
		d.sport_cal = cal;
		return d;
	}

	@Test
	public void daySportsDataFillsHourSlotsAndTotals() {
		List<SportsData> day = Arrays.asList(sports(8, 15, 100, 5), sports(8, 45, 50, 3),
				sports(13, 0, 200, 10));
		int[] expected = new int[24];
		expected[8] = 150;
		expected[13] = 200;
		assertArrayEquals(expected, DataService.get24HourSportsData(day));
		assertEquals(350, DataService.getCurrentDaySteps(day));
		assertEquals(18, DataService.getCurrentDayEner(day));
	}

	@Test
	public void dayRecordGoesIntoItsHourSlotOnly() {
		SportsEveryDate day = new SportsEveryDate();
		day.date_time_stamp = at(14, 30);
		day.date_steps = 1500;
		day.date_cal = 60;
		int[] steps = new int[24];
		steps[14] = 1500;
		float[] km = new float[24];
		km[14] = 1.13f;
		int[] cal = new int[24];
		cal[14] = 60;
		assertArrayEquals(steps, DataService.get24HourSportsData2(day));
		assertArrayEquals(km, DataService.get24HourSportsData2_Distance(day), 0f);
		assertArrayEquals(cal, DataService.get24HourSportsData2_Calories(day));
	}

	private static List<SleepData> night(int... typeAndTime) {
		List<SleepData> points = new ArrayList<SleepData>();
		for (int i = 0; i < typeAndTime.length; i += 2) {
			SleepData p = new SleepData();
			p.sleep_type = typeAndTime[i];
			p.sleep_time_stamp = typeAndTime[i + 1];
			points.add(p);
		}
		return points;
	}

	private static String spans(List<SleepTime> list) {
		StringBuilder sb = new StringBuilder();
		for (SleepTime t : list) {
			sb.append('[').append(t.startTime).append(',').append(t.endTime).append(']');
		}
		return sb.toString();
	}

	// fell asleep, light, deep, awake, awake, light, a type with no case, awake
	private static final List<SleepData> NIGHT = night(3, 1000, 1, 1600, 0, 2200, 2, 2800, 2, 3000,
			1, 3100, 9, 3700, 2, 4000);

	@Test
	public void sleepPointsBecomeTypedIntervalsAndTotals() {
		Map<String, List<SleepTime>> map = DataService.getOneDaySleepTimeList(NIGHT);
		assertEquals("[1000,1600]", spans(map.get("SLEEP")));
		assertEquals("[1600,2200][3100,4000][4180,4240]", spans(map.get("LIGHT")));
		assertEquals("[2200,2800][4300,4360]", spans(map.get("DEEP")));
		assertEquals("[3000,3100][4060,4120][4420,4480]", spans(map.get("AWAKE")));
		assertEquals("[2800,3000]", spans(map.get("AWAKE2")));
		assertEquals(1560, DataService.totalLightSleep(map));
		assertEquals(660, DataService.totalDeepSleep(map));
		assertEquals(220, DataService.totalAwakeTime(map));
		assertEquals(600, DataService.totalSleepTime(map));
		assertEquals(1, DataService.awakeTimes(map));
		assertEquals(1, DataService.awakeTimes2(map));
	}

	@Test
	public void secondBuilderCountsFallingAsleepAndRepeatedAwakeAsAwake() {
		Map<String, List<SleepTime>> map = DataService.getOneDaySleepTimeList2(NIGHT);
		assertEquals(3, map.size());
		assertEquals("[1000,1600][2800,3000][3000,3100][4060,4120][4420,4480]",
				spans(map.get("AWAKE")));
		assertEquals("[1600,2200][3100,4000][4180,4240]", spans(map.get("LIGHT")));
		assertEquals("[2200,2800][4300,4360]", spans(map.get("DEEP")));
		assertEquals(1020, DataService.totalAwakeTime(map));
		assertEquals(3, DataService.awakeTimes(map));
	}

	@Test
	public void fewerThanTwoPointsGiveNullReadAsZero() {
		List<SleepData> one = night(1, 1000);
		assertNull(DataService.getOneDaySleepTimeList2(one));
		Map<String, List<SleepTime>> map = DataService.getOneDaySleepTimeList(one);
		assertNull(map);
		assertEquals(0, DataService.totalLightSleep(map) + DataService.totalDeepSleep(map)
				+ DataService.totalAwakeTime(map) + DataService.totalSleepTime(map)
				+ DataService.awakeTimes(map) + DataService.awakeTimes2(map));
	}
}
