/*
 * Handles a tap on one address-book row by picking an action from the owning AddressBookAdapter's
 * mode and the row model's type string. In mode 1 and in mode 2, a type "0" row sends a fixed SMS
 * to the row's phone number. Mode 1 with type "5" adds the row's hhpid to a group. Mode 2 with
 * type "2" or "3" follows the user through the captured holder and position.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import com.fct.android.sortlistview.SortModel;

/**
 * contact action
 *
 */
class ContactActionClickListener implements View.OnClickListener {
    
    	/**
    	ContactActionClickListener constructor
    	@param model sortmodel
    	@param holder viewholder
    	@param position postion
    	*/
    	ContactActionClickListener(AddressBookAdapter adapter,
    		SortModel model, ViewHolder holder, int position) {
    		super();
    		this.adapter = adapter;
    		this.model = model;
    		this.holder = holder;
    		this.position = position;
    	}
    
        /** 
        * onclick
         */
        @Override
        public void onClick(View v) {
        	// Mode is read at click time, so any other mode or unmatched type does nothing.
        	switch (adapter.mode) {
    		case 1:
    			if ("0".equals(model.getType())) {
    				NetworkUtil.sendSms(adapter.context, model.getTelNum(), "乐助:你助人我买单！好玩！任性！");
    			} else if ("5".equals(model.getType())) {
    				adapter.addToGroup(model.getHhpid());
    			}
    			break;
    		case 2:
    			if ("0".equals(model.getType())) {
    				NetworkUtil.sendSms(adapter.context, model.getTelNum(), "乐助:你助人我买单！好玩！任性！");
    			} else if ("2".equals(model.getType())
    					|| "3".equals(model.getType())) {
    				adapter.followUser(holder, position);
    			}
    			break;
    		default:
    			break;
    		}
           
        }
        
    	// sortmodel
    	private final SortModel model;
    	// viewholder
    	private final ViewHolder holder;
    	// position
    	private final int position;
    	// addressbookadapter句柄
    	final AddressBookAdapter adapter;
}
