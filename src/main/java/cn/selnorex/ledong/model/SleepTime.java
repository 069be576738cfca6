package cn.selnorex.ledong.model;

/**
 * 睡眠区间
 */
public class SleepTime {
	public long startTime;
	public long endTime;

	public SleepTime(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
