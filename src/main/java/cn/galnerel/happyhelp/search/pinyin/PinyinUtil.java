/*
 * Turns a string into pinyin. Each Han character gets its readings from pinyin4j in lowercase,
 * without tones and with ü written as v. Latin letters are kept and any other character becomes an
 * empty string. combinations joins the per-character readings into every possible spelling.
 * toPinyinSet keeps only the first spelling, in a one-element set, and joinWithComma turns a set
 * into one uppercase string.
 */
package cn.galnerel.happyhelp.search.pinyin;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * Join set strings with comma
	 */
	public static String joinWithComma(Set<String> theSet) {
		int count=0;
		StringBuilder sb = new StringBuilder();
		for(String item : theSet) {
			// The last item gets no trailing comma: a set of "zhang" and "san" gives "ZHANG,SAN"
			// or "SAN,ZHANG", depending on the set's iteration order.
			if(count == theSet.size()-1){
				sb.append(item);
			}else {
				sb.append(item + ",");
			}
			count++;
		}
		return sb.toString().toUpperCase();
	}
	public static Set<String> toPinyinSet(String chinese) {
		// Null, empty or whitespace-only input returns null instead of a set.
		if (TextUtils.isEmpty(chinese) || chinese.trim().equalsIgnoreCase(""))
			return null;
		char[] chars = chinese.toCharArray(); //把汉字分割成单个的字
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 输出拼音格式
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 不带声调拼音
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		/*
		 * WITH_TONE_NUMBER：1-4数字表示声调 WITH_TONE_MARK：直接用音标符（必须WITH_U_UNICODE否则异常）
		 * WITHOUT_TONE：不带声调
		 */
		/**
		 * WITH_U_UNICODE：          ü
		 * WITH_V：                  v
		 * WITH_U_AND_COLON：        u:
		 */
		String[][] pinyin = new String[chinese.length()][];
		try {
			for (int i = 0, len = chars.length; i < len; i++) {
				// The range covers the basic CJK unified ideographs; only characters in it are
				// looked up in pinyin4j.
				if (String.valueOf(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
					pinyin[i] = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
				} else if ((chars[i] >= 'A' && chars[i]<='Z') || (chars[i]>='a' && chars[i]<='z')){
					pinyin[i] = new String[]{String.valueOf(chars[i])};
				} else {
					// Digits, spaces and punctuation add an empty string, so they drop out of the
					// joined spelling.
					pinyin[i] = new String[]{""};
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		if (pinyin == null || pinyin.length <= 0)
			return null;
		// Only row 0 of the combined result is used, which holds every full spelling.
		String[] res = PinyinUtil.firstCombination(pinyin); //转换多音字
		Set<String> resultSet = null;
		resultSet = new HashSet<String>();
		for (int i = 0, l = res.length; i < l; i++) {
			// Only the first spelling is added, so the set never holds more than one element.
			if(i == 0) {
				resultSet.add(res[i]);
			}
		}
		return resultSet;
	}
	
	public static String[] firstCombination(String[][] orgpinArr) { // 数组全排列组合
		return combinations(orgpinArr)[0];
	}

	public static String[][] combinations(String[][] orgpinArr) {
		int size = orgpinArr.length;
		// A single row is already fully combined and ends the recursion.
		if (size < 2) {
			return orgpinArr;
		}
		int len1 = orgpinArr[0].length;
		int len2 = orgpinArr[1].length;

		// The first two rows are merged into their product: [["a","b"],["c"],["d","e"]] becomes
		// [["ac","bc"],["d","e"]] and then [["acd","ace","bcd","bce"]].
		String[] tmpArr = new String[len1 * len2];
		int count = 0;
		for (int i = 0; i < len1; i++) {
			for (int j = 0; j < len2; j++) {
				tmpArr[count] = orgpinArr[0][i] + (orgpinArr[1][j]);
				count++;
			}
		}
		String[][] newArr = new String[size - 1][];
		// Rows from index 2 onward shift down by one, so each call shortens the array by one row
		// until one remains.
		for (int i = 2; i < size; i++) {
			newArr[i - 1] = orgpinArr[i];
		}
		newArr[0] = tmpArr;
		return combinations(newArr);
	}

}
