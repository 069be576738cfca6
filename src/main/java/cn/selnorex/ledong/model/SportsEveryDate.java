package cn.selnorex.ledong.model;

/**
 * 一天的运动数据
 */
public class SportsEveryDate {
	/** epoch milliseconds */
	public long date_time_stamp;
	public int date_steps;
	public int date_cal;
}
