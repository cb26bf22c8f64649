// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.sortlistview;

import java.util.Comparator;

/**
 * Orders contacts by sortLetters, with "@" first and "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel a, SortModel b) {
		String x = a.getSortLetters();
		String y = b.getSortLetters();
		if (x.equals(y)) {
			return 0;
		}
		if ("@".equals(x) || "#".equals(y)) {
			return -1;
		}
		if ("#".equals(x) || "@".equals(y)) {
			return 1;
		}
		return x.compareTo(y);
	}
}
