package cn.selnorex.ledong.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 运动标签页。Only the display scale that DistanceRecordWeekView reads is part of this source.
 */
public class TabSportsNewActivity extends Activity {

	public static float scale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scale = getResources().getDisplayMetrics().density;
	}
}
