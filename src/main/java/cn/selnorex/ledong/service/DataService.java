/*
 * Turns step, calorie and sleep records into values for display: per-hour arrays of steps,
 * distance and calories for one day, whole-list step and calorie sums, and sleep summaries. The
 * sleep path runs in two stages. First, getOneDaySleepTimeList or getOneDaySleepTimeList2 splits a
 * list of sleep-state samples, taken in the order given, into intervals filed under string keys.
 * Then the total and count methods each read one key of that map. All methods are static and share
 * no state except the constant log tag. Hour slots come from Calendar in the default time zone.
 */
package cn.selnorex.ledong.service;

import android.util.Log;

import apps.utils.Logger;

import cn.selnorex.ledong.model.SleepData;
import cn.selnorex.ledong.model.SleepTime;
import cn.selnorex.ledong.model.SportsData;
import cn.selnorex.ledong.model.SportsEveryDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataService {
	
	/**
	 * Log tag passed to both Logger and android.util.Log calls in this class.
	 */
	private static final String TAG = "DataService";
	
    /**
     * 按小时获取一天的运动数据
     */
    public static int[] get24HourSportsData(List<SportsData> mDaySportsDataList) {
        // Each of the 24 slots scans the whole list, so the work is 24 times the list size. A
        // record adds its steps to the slot equal to the local hour of its sport_time_stamp. For
        // example, records at 07:10 with 300 steps and 07:50 with 200 steps give data[7] = 500. An
        // empty list yields all zeros, and the list must not be null.
        int[] data = new int[24];

        // One Calendar is reused for every record. setTime replaces its time on each pass, so no
        // value carries over from the previous record.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 24; i++) {
            data[i] = 0;
            for (SportsData mSportsData : mDaySportsDataList) {
                // Date reads sport_time_stamp as milliseconds since the epoch.
                calendar.setTime(new Date(mSportsData.sport_time_stamp));
                if (i == calendar.get(Calendar.HOUR_OF_DAY)) {
                    data[i] += mSportsData.sport_steps;
                }
            }
        }

        return data;
    }
    
    /**
     * 按小时获取一天的运动数据
     */
    public static int[] get24HourSportsData2(SportsEveryDate sportsEveryDate) {
        int[] data = new int[24];
        Calendar calendar = Calendar.getInstance();
        // Date reads date_time_stamp as milliseconds, and the hour is taken in the default time
        // zone. The same record can therefore land in a different slot on a device set to another
        // zone.
        calendar.setTime(new Date(sportsEveryDate.date_time_stamp));
        // The whole day's date_steps goes into the one slot for the hour of date_time_stamp, and
        // every other slot stays 0. A stamp at local midnight fills slot 0. hour is only logged.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            data[i] = 0;
            if (i == calendar.get(Calendar.HOUR_OF_DAY)) {
                data[i] += sportsEveryDate.date_steps;
                Logger.i(TAG, "i="+i+" date="+hour);
            }
        }

        return data;
    }
    
    /**
     * 按小时获取一天的运动距离值
     */
    public static float[] get24HourSportsData2_Distance(SportsEveryDate sportsEveryDate) {
        // Uses the same single-slot layout as get24HourSportsData2, but the slot holds a distance
        // derived from date_steps instead of the raw count.
        float[] data = new float[24];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(sportsEveryDate.date_time_stamp));
        // hour feeds only the log line. The slot test reads the hour from the Calendar again.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            data[i] = 0;
            if (i == calendar.get(Calendar.HOUR_OF_DAY)) {
                // Math.round returns a long, so the value is scaled by 100 before rounding and
                // divided by 100 after, keeping two decimals. The final division is done in float.
                // Worked example: 12345 steps times 0.75 is 9258.75, divided by 1000 is 9.25875,
                // times 100 is 925.875, which rounds to 926, giving about 9.26. Zero steps gives
                // 0.0.
                float distance = (float)(Math.round(sportsEveryDate.date_steps * 0.75 / 1000 * 100)) / 100;
                data[i] += distance;
                Logger.i(TAG, "i="+i+" date="+hour);
            }
        }
        return data;
    }
    
    /**
     * 按小时获取一天的运动卡路里值
     */
    public static int[] get24HourSportsData2_Calories(SportsEveryDate sportsEveryDate) {
        // Uses the same single-slot layout, with date_cal placed in the hour slot of
        // date_time_stamp. For example, a stamp at 00:00 local time with date_cal 450 gives
        // data[0] = 450 and zeros elsewhere.
        int[] data = new int[24];

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(sportsEveryDate.date_time_stamp));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        for (int i = 0; i < 24; i++) {
            data[i] = 0;
            if (i == calendar.get(Calendar.HOUR_OF_DAY)) {
                data[i] += sportsEveryDate.date_cal;
                Logger.i(TAG, "i="+i+" date="+hour);
            }
        }

        return data;
    }
    
    /**
     * Sums sport_steps over every record whatever its time stamp, so the caller decides which day
     * the list covers. An empty list gives 0. A null list throws NullPointerException from the
     * for-each.
     */
    public static int getCurrentDaySteps(List<SportsData> mSportsDataList) {
        int i = 0;
        for (SportsData mSportsData : mSportsDataList) {
            i += mSportsData.sport_steps;
        }
        return i;
    }

    /**
     * Sums sport_cal the same way getCurrentDaySteps sums steps, and returns the total as an int.
     */
    public static int getCurrentDayEner(List<SportsData> mSportsDataList) {
        int i = 0;
        for (SportsData mSportsData : mSportsDataList) {
            i += mSportsData.sport_cal;
        }
        return i;
    }
    
    /**
     * 计算浅睡时间
     */
    public static long totalLightSleep(Map<String, List<SleepTime>> mMapDatas) {
    	// Returns 0 only when the map itself is null, which is what both builders return for fewer
    	// than two samples. A non-null map must hold a LIGHT key, because a missing key makes get
    	// return null and the loop throw. The sum is endTime minus startTime per entry, in the
    	// units of the sample stamps. The entries include the LIGHT padding interval that the
    	// builders append at the end.
    	long result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("LIGHT");
    		for(SleepTime mData : mDatas){
    			result += mData.endTime - mData.startTime;
    		}
    	}
    	return result;
    }
    
    /**
     * 计算深睡时间
     */
    public static long totalDeepSleep(Map<String, List<SleepTime>> mMapDatas) {
    	// Follows the same null and missing-key rules as totalLightSleep. DEEP also always
    	// contains the single padding interval the builders append, even when no sample was ever
    	// in deep sleep.
    	long result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("DEEP");
    		for(SleepTime mData : mDatas){
    			result += mData.endTime - mData.startTime;
    		}
    	}
    	return result;
    }
    
    /**
     * 计算清醒时间
     */
    public static long totalAwakeTime(Map<String, List<SleepTime>> mMapDatas) {
    	// In maps from either builder, AWAKE carries two padding entries, and their spans are part
    	// of this total. In getOneDaySleepTimeList's map, a span that is followed by another awake
    	// sample goes to AWAKE2 instead, so it is not counted here. In getOneDaySleepTimeList2's
    	// map, AWAKE also holds spans that began in state 3.
    	long result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("AWAKE");
    		for(SleepTime mData : mDatas){
    			result += mData.endTime - mData.startTime;
    		}
    	}
    	return result;
    }
    
    /**
     * 计算总睡眠时间
     */
    public static long totalSleepTime(Map<String, List<SleepTime>> mMapDatas) {
    	// Reads the SLEEP list, which only getOneDaySleepTimeList fills, with spans whose earlier
    	// sample had type 3. A map from getOneDaySleepTimeList2 has no SLEEP key, so it must not
    	// be passed here or the loop throws.
    	long result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("SLEEP");
    		for(SleepTime mData : mDatas){
    			result += mData.endTime - mData.startTime;
    		}
    	}
    	return result;
    }
    
    /**
     * 清醒次数（减去首尾两段）
     */
    public static int awakeTimes(Map<String, List<SleepTime>> mMapDatas) {
    	// Both builders append exactly two padding entries to AWAKE. The final loop pass always
    	// runs once there are two or more samples, so that padding is always present.
    	int result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("AWAKE");
    		// Subtracting 2 leaves only the intervals taken from the samples. For example, an
    		// AWAKE list of size 5 gives 3. The clamp to 0 matters only for a map whose AWAKE list
    		// has fewer than two entries.
    		result = mDatas.size() - 2;
    		result = result < 0 ? 0 : result;
    	}
        return result;

    }
    
    /**
     * 清醒次数2
     */
    public static int awakeTimes2(Map<String, List<SleepTime>> mMapDatas) {
    	// AWAKE2 exists only in maps from getOneDaySleepTimeList. There it holds spans whose
    	// earlier and later samples are both type 2. It gets no padding, so its size is used as
    	// is; a map without the key throws here.
    	int result = 0;
    	if(mMapDatas != null){
    		List<SleepTime> mDatas = mMapDatas.get("AWAKE2");
    		result = mDatas.size();
    		result = result < 0 ? 0 : result;
    	}
        return result;
    }
    
    /**
     * 第一个值作为前一个status的值
     * 前一个状态的时间点与当前时间点组成一个区间，按前一个状态的类型放到相应的列表里
     */
    public static Map<String, List<SleepTime>> getOneDaySleepTimeList(List<SleepData> mSleepDataList) {
    	Log.d(TAG, "==========<<getOneDaySleepTimeList>>==========size:"+(mSleepDataList == null ? 0 : mSleepDataList.size()));
        // Fewer than two samples yield null rather than an empty map. The total and count methods
        // turn a null map into 0.
        if (mSleepDataList == null || mSleepDataList.size() < 2) {
            return null;
        }
        Map<String, List<SleepTime>> mMapSleepTimes = new HashMap<String, List<SleepTime>>();
        
        List<SleepTime> mAwakeTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mLightSleepTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mDeepSleepTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mSleepSleepTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mAwakeTimeList2 = new ArrayList<SleepTime>();
        // Sample 0 only seeds the previous state. It opens the first span but is never filed on
        // its own. Each later sample closes the span from the previous sample's stamp to its own.
        // That span is filed by the previous sample's type, not by the current one.
        int pre_sleep_type = mSleepDataList.get(0).sleep_type;
        long pre_sleep_time_stamp = mSleepDataList.get(0).sleep_time_stamp;
        Log.d(TAG, "===前一个状态的类型为："+pre_sleep_type);
        // SimpleDateFormat reads the stamp as milliseconds. A new formatter is built for each log
        // line, and its output goes only to the log.
        Log.d(TAG, "===前一个状态时间点为："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pre_sleep_time_stamp)));
        for (int i = 1; i < mSleepDataList.size(); i++) {
        	Log.d(TAG, "======<<第："+i+" 个 | 睡眠类型："+mSleepDataList.get(i).sleep_type);
        	Log.d(TAG, "======<<前一个状态的类型为："+pre_sleep_type);
        	Log.d(TAG, "======<<前一个状态时间点为："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pre_sleep_time_stamp)));
        	// 睡眠数据类型，0表示深睡，1表示浅睡，2表示醒，3表示睡着了
            switch (mSleepDataList.get(i).sleep_type) {
                // Cases 1, 0, 3 and 17 file the span the same way: previous 0 goes to DEEP, 1 to
                // LIGHT, 2 to AWAKE and 3 to SLEEP. Any other previous type, including -1, 16 and
                // 17, adds nothing. The current sample then becomes the previous one.
                case 1:
                    // A previous type of -1 drops the span up to this sample. The current sample
                    // still becomes the new start.
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                            mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                            mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 0:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }

                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                // A type 2 sample closes the previous span like the other cases. The one
                // difference is when the previous sample was also type 2.
                case 2:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	// When two awake samples follow each other, the span between them goes
                        	// to AWAKE2 instead of AWAKE. AWAKE2 therefore collects back-to-back
                        	// awake samples only.
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList2.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 3:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 16:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                // This block is reached by type 17 and also by falling through from case 16, which
                // has no break. On the fall-through path the previous type has just been set to
                // 16, which matches none of 0 to 3. So the block adds no interval and only sets
                // the same two values again.
                case 17:
                    if (pre_sleep_type != -1) {
                    	if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mSleepSleepTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;

                // Samples of any other type are skipped without updating the previous state, so
                // the next recognised sample's span stretches back over them. Example: types 1, 9,
                // 0 at stamps 100, 200, 300 give one LIGHT interval from 100 to 300.
                default:
                    break;
            }
            // The check runs after the switch on the final pass. By then pre_sleep_time_stamp
            // holds the last recognised sample's stamp, or the seed stamp if none was recognised.
            if (i == mSleepDataList.size() - 1) {//最后一个睡眠状态只有起始时间点没有结束点，所以补充默认区间
            	Log.d(TAG, "<<== i="+i+" | mSleepDataList.size()="+mSleepDataList.size());
            	//在pre_sleep_time_stamp(前一个时间点)上依次加60的倍数，形成醒、浅、深、醒四段区间添加到相应的列表里
            	SleepTime mSleepTime1 = new SleepTime(pre_sleep_time_stamp + 60 * 1, pre_sleep_time_stamp + 60 * 2);
            	SleepTime mSleepTime2 = new SleepTime(pre_sleep_time_stamp + 60 * 3, pre_sleep_time_stamp + 60 * 4);
            	SleepTime mSleepTime3 = new SleepTime(pre_sleep_time_stamp + 60 * 5, pre_sleep_time_stamp + 60 * 6);
            	SleepTime mSleepTime4 = new SleepTime(pre_sleep_time_stamp + 60 * 7, pre_sleep_time_stamp + 60 * 8);
            	mAwakeTimeList.add(mSleepTime1);
            	mLightSleepTimeList.add(mSleepTime2);
            	mDeepSleepTimeList.add(mSleepTime3);
            	mAwakeTimeList.add(mSleepTime4);
            }
        }
        // All five keys are always put, each list possibly empty. Readers of this map therefore
        // never get null from get for these keys.
        mMapSleepTimes.put("AWAKE", mAwakeTimeList);
    	mMapSleepTimes.put("LIGHT", mLightSleepTimeList);
    	mMapSleepTimes.put("DEEP", mDeepSleepTimeList);
    	mMapSleepTimes.put("SLEEP", mSleepSleepTimeList);
    	mMapSleepTimes.put("AWAKE2", mAwakeTimeList2);

        return mMapSleepTimes;
    }
    
    /**
     * 第一个值作为前一个status的值
     * 前一个状态的时间点与当前时间点组成一个区间，按前一个状态的类型放到相应的列表里（睡着了算作醒）
     */
    public static Map<String, List<SleepTime>> getOneDaySleepTimeList2(List<SleepData> mSleepDataList) {
    	Log.d(TAG, "==========<<getOneDaySleepTimeList>>==========size:"+(mSleepDataList == null ? 0 : mSleepDataList.size()));
        // Returns null for fewer than two samples, the same as getOneDaySleepTimeList.
        if (mSleepDataList == null || mSleepDataList.size() < 2) {
            return null;
        }
        Map<String, List<SleepTime>> mMapSleepTimes = new HashMap<String, List<SleepTime>>();

        List<SleepTime> mAwakeTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mLightSleepTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mDeepSleepTimeList = new ArrayList<SleepTime>();
        List<SleepTime> mSleepSleepTimeList = new ArrayList<SleepTime>();
        // Seeding, span closing, skipping of unknown types and the end padding work as in
        // getOneDaySleepTimeList. The two differences: a previous type 3 is filed in AWAKE instead
        // of SLEEP, and back-to-back awake spans stay in AWAKE, since no AWAKE2 list is kept.
        int pre_sleep_type = mSleepDataList.get(0).sleep_type;
        long pre_sleep_time_stamp = mSleepDataList.get(0).sleep_time_stamp;
        Log.d(TAG, "===前一个状态的类型为："+pre_sleep_type);
        Log.d(TAG, "===前一个状态时间点为："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pre_sleep_time_stamp)));
        for (int i = 1; i < mSleepDataList.size(); i++) {
        	Log.d(TAG, "======<<第："+i+" 个 | 睡眠类型："+mSleepDataList.get(i).sleep_type);
        	Log.d(TAG, "======<<前一个状态的类型为："+pre_sleep_type);
        	Log.d(TAG, "======<<前一个状态时间点为："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pre_sleep_time_stamp)));
        	// 睡眠数据类型，0表示深睡，1表示浅睡，2表示醒，3表示睡着了
            switch (mSleepDataList.get(i).sleep_type) {
                case 1:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                            mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                            mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	// Type 3 counts as awake here, so totalAwakeTime on this map includes
                        	// time spent in state 3.
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        }
                        
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 0:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                            mAwakeTimeList.add(mSleepTime);
                        }

                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 2:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	// A previous type 2 goes to AWAKE whatever the current type is, unlike
                        	// the AWAKE2 split in the first builder.
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 3:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;
                case 16:
                    if (pre_sleep_type != -1) {
                        if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                // As in the first builder, a type-16 sample falls into this block with the
                // previous type already set to 16, so nothing is filed here.
                case 17:
                    if (pre_sleep_type != -1) {
                    	if (pre_sleep_type == 0) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mDeepSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 1) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mLightSleepTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 2) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        } else if (pre_sleep_type == 3) {
                        	SleepTime mSleepTime = new SleepTime(pre_sleep_time_stamp, mSleepDataList.get(i).sleep_time_stamp);
                        	mAwakeTimeList.add(mSleepTime);
                        }
                    }
                    pre_sleep_type = mSleepDataList.get(i).sleep_type;
                    pre_sleep_time_stamp = mSleepDataList.get(i).sleep_time_stamp;
                    break;

                // Unknown types leave the previous state unchanged, so the next recognised
                // sample's span covers them.
                default:
                    break;
            }
            if (i == mSleepDataList.size() - 1) {//最后一个睡眠状态只有起始时间点没有结束点，所以补充默认区间
            	Log.d(TAG, "<<== i="+i+" | mSleepDataList.size()="+mSleepDataList.size());
            	//在pre_sleep_time_stamp(前一个时间点)上依次加60的倍数，形成醒、浅、深、醒四段区间添加到相应的列表里
            	SleepTime mSleepTime1 = new SleepTime(pre_sleep_time_stamp + 60 * 1, pre_sleep_time_stamp + 60 * 2);
            	SleepTime mSleepTime2 = new SleepTime(pre_sleep_time_stamp + 60 * 3, pre_sleep_time_stamp + 60 * 4);
            	SleepTime mSleepTime3 = new SleepTime(pre_sleep_time_stamp + 60 * 5, pre_sleep_time_stamp + 60 * 6);
            	SleepTime mSleepTime4 = new SleepTime(pre_sleep_time_stamp + 60 * 7, pre_sleep_time_stamp + 60 * 8);
            	mAwakeTimeList.add(mSleepTime1);
            	mLightSleepTimeList.add(mSleepTime2);
            	mDeepSleepTimeList.add(mSleepTime3);
            	mAwakeTimeList.add(mSleepTime4);
            }
        }
        // Only AWAKE, LIGHT and DEEP are put, so totalSleepTime and awakeTimes2 must not be given
        // this map.
        mMapSleepTimes.put("AWAKE", mAwakeTimeList);
        mMapSleepTimes.put("LIGHT", mLightSleepTimeList);
        mMapSleepTimes.put("DEEP", mDeepSleepTimeList);

        return mMapSleepTimes;
    }

}
