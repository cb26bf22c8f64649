package cn.galnerel.happyhelp.search.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

public class InitialsUtil {

	/**
	 * 名字首字母集合: 每个汉字取其拼音的首字母, 其余字符原样保留
	 */
	public static String getInitials(String name) {
		StringBuilder sb = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
				sb.append(pinyin[0].charAt(0));
			} else {
				sb.append(c);
			}
		}
		return sb.toString().toUpperCase();
	}
}
