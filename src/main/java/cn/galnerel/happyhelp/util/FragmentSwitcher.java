/*
 * Switches among fragments in one container by tag, hiding the shown one and then showing,
 * attaching or first creating the chosen one. addTab registers a tab and detaches any fragment
 * already held under its tag; showTab then makes that tab current.
 */
package cn.galnerel.happyhelp.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentSwitcher {
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabInfo current;
    private FragmentActivity activity;
    private int containerId;
    
    public FragmentSwitcher(FragmentActivity activity,int containerId){
    	this.activity = activity;
    	this.containerId = containerId;
    }
    
    public void addTab(String tag,Class<?> clazz,Bundle args){
    	TabInfo info = new TabInfo(tag, clazz, args);
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment the manager already holds under this tag, such as one restored with the
        // activity, is detached so it appears only once showTab picks it.
        if(info.fragment!=null && !info.fragment.isDetached()){
        	FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commitAllowingStateLoss();
        }
        tabs.put(tag,info);
    }
    
    public void showTab(String tag){
    	TabInfo info = tabs.get(tag);
    	// Also returns when both are null; otherwise an unknown tag hides the current fragment and
    	// leaves nothing shown.
    	if(current==info) return;
    	FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
         
        if(current != null && current.fragment != null){
            ft.hide(current.fragment);
        }
     
        if(info != null){
            if(info.fragment != null){
                // attach undoes the detach from addTab and show undoes an earlier hide; either
                // state may apply, so both are needed.
                ft.attach(info.fragment);
                ft.show(info.fragment);
            } else {
                info.fragment = Fragment.instantiate(activity, info.clazz.getName(), info.args);                
                ft.add(containerId, info.fragment,info.tag); 
            }
        }
     
        current = info;
        
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so the fragment exists when showTab returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public void switchTo(String tag) {
        showTab(tag);
    }

    public void showFragment(String tag) {
        showTab(tag);
    }
}
