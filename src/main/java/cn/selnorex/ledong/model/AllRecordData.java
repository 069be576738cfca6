package cn.selnorex.ledong.model;

import java.io.Serializable;

/**
 * 一天的记录：距离（米）和显示在柱下的日期
 */
public class AllRecordData implements Serializable {
	public int dist;
	public String date;
}
