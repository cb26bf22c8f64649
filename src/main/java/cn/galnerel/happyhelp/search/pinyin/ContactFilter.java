/*
 * Filters a contact list against a search string and returns the matches in a new list, leaving
 * the source list's order intact. A query that starts with 0, 1 or + is treated as a phone search.
 * It is matched as a substring of each number or name, and each hit has its group set to the
 * query. Any other query becomes an uppercase pinyin string from PinyinUtil and is tested against
 * each contact by matchesQuery.
 */
package cn.galnerel.happyhelp.search.pinyin;

import com.fct.android.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactFilter {

	/**
	 * 方法说明：使用EditText的输入匹配到的联系人<br>
	 * @param str 搜索关键字
	 * @param filterContactList 原联系人列表
	 */
	public static ArrayList<SortModel> filterContacts(String str, List<SortModel> filterContactList) {
		ArrayList<SortModel> filterContacts = new ArrayList<SortModel>();
		if(str.startsWith("0") || str.startsWith("1") || str.startsWith("+")) {
			for(SortModel contactBean : filterContactList) {
				// Contacts lacking either a number or a name are skipped in the phone path.
				if(contactBean.getTelNum() != null && contactBean.getName() != null) {
					if(contactBean.getTelNum().contains(str) || contactBean.getName().contains(str)) {
						// This writes the query into the contact object itself, which is shared
						// with the source list.
						contactBean.setGroup(str);
						filterContacts.add(contactBean);
					}
				}
			}
		} else {
			Set<String> pinyinSet = PinyinUtil.toPinyinSet(str); //整个字串的全拼集合
			String pinyinStr = PinyinUtil.joinWithComma(pinyinSet);
			for(SortModel filterContactBean : filterContactList) {
				if(matchesQuery(filterContactBean, pinyinStr)) {
					filterContacts.add(filterContactBean);
				}
			}
		}
		return filterContacts;
	}
	
	public static boolean matchesQuery(SortModel contactBean, String pinyinStr) {
		boolean matchFlag = false;
		if(!"".equals(contactBean.getName()) && !"".equals(pinyinStr)) {
			// Queries shorter than 6 characters first try a case-insensitive prefix match on the
			// name's initials: for example, "ZS" matches initials that begin with ZS.
			if(pinyinStr.length() < 6) {
				String nameFirstString =InitialsUtil.getInitials(contactBean.getName()); //名字首字母集合
				Pattern pattern = Pattern.compile("^" + pinyinStr, Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(nameFirstString);
				matchFlag = matcher.find();
			}
			if(!matchFlag) {
				String fullPinyinStr = PinyinUtil.joinWithComma(PinyinUtil.toPinyinSet(contactBean.getName())); //名字全拼集合
				// When the initials fail, the query is used as an unanchored regex, so it may
				// match anywhere in the comma-joined full pinyin of the name.
				Pattern pattern = Pattern.compile(pinyinStr, Pattern.CASE_INSENSITIVE);
				Matcher matcher = pattern.matcher(fullPinyinStr);
				matchFlag = matcher.find();
			}
		}
		return matchFlag;
	}
	
 
}
