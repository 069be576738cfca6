package cn.selnorex.ledong.model;

/**
 * 一个睡眠状态点
 */
public class SleepData {
	/** 睡眠数据类型，0表示深睡，1表示浅睡，2表示醒，3表示睡着了 */
	public int sleep_type;
	public long sleep_time_stamp;
}
