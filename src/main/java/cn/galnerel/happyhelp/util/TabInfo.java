/*
 * Holds one FragmentSwitcher tab: tag, fragment class and arguments are fixed, and fragment is
 * filled once found or created.
 */
package cn.galnerel.happyhelp.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    final String tag;
    final Class<?> clazz;
    final Bundle args;
    Fragment fragment;
    TabInfo(String tag,Class<?> clazz,Bundle args){
        this.tag=tag;
        this.clazz=clazz;
        this.args=args;
    }
}
