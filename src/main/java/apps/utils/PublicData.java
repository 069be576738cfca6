package apps.utils;

/**
 * Values shared between screens. The pickers store their wheels' indexes here, and the wheels'
 * items come from the arrays below.
 */
public class PublicData {

	public static int heightVal_int;
	public static int heightVal_dec;
	public static int weightVal_int;
	public static int weightVal_dec;

	/** 身高：整数厘米、小数、英尺、英寸 */
	public static String[] arrHeight_Int = numbers(50, 250);
	public static String[] arrHeight_Dec = numbers(0, 9);
	public static String[] arrHeightFt_Int = numbers(1, 8);
	public static String[] arrHeightFt_Dec = numbers(0, 11);

	/** 体重：整数公斤、小数、磅 */
	public static String[] arrWeight_Int = numbers(10, 200);
	public static String[] arrWeight_Dec = numbers(0, 9);
	public static String[] arrWeightlbs_Int = numbers(22, 440);

	private static String[] numbers(int from, int to) {
		String[] arr = new String[to - from + 1];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = String.valueOf(from + i);
		}
		return arr;
	}
}
