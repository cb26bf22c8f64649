/*
 * A Runnable that reloads the user's info and, only while settings say the contacts are not yet
 * uploaded, uploads them as well.
 */
package cn.galnerel.happyhelp.fragment;

/**
 * 延时刷新数据请求
 */
class HomeRefreshTask implements Runnable {

	final HomeFragment fragment;
	
	HomeRefreshTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		// 获取用户信息
		fragment.requestUserInfo();
		if (!fragment.settings.isContactsUploaded()) {

			// 上传通讯录
			fragment.uploadContacts();
		}
	}
}
