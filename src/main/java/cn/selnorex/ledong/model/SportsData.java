package cn.selnorex.ledong.model;

/**
 * 一条运动数据
 */
public class SportsData {
	/** epoch milliseconds */
	public long sport_time_stamp;
	public int sport_steps;
	public int sport_cal;
}
