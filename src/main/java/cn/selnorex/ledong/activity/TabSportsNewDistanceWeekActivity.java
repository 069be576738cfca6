package cn.selnorex.ledong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.selnorex.ledong.UI.DistanceRecordWeekView;
import cn.selnorex.ledong.model.AllRecordData;

import java.util.ArrayList;

/**
 * 距离周记录页。The Intent carries the week's 7 records as the extra "list" and the distance goal
 * in km as the int extra "standard".
 */
public class TabSportsNewDistanceWeekActivity extends Activity {

	public static float scale;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		scale = dm.density;

		DistanceRecordWeekView view = new DistanceRecordWeekView(this);
		// The date labels are drawn below the chart's height, in the rest of the screen.
		view.setContentSize(dm.widthPixels, dm.widthPixels / 2);
		view.setSpace((int) (10 * scale));
		view.setData((ArrayList<AllRecordData>) getIntent().getSerializableExtra("list"));
		view.setStandard(getIntent().getIntExtra("standard", 0));
		setContentView(view);
	}
}
