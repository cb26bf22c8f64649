/*
 * Handles the reply to a contact-list request for AddressBookActivity. Gson parses the body into a
 * generic data bean. On status "1", each contact gets a sort letter taken from the spelling
 * returned by characterParser.getSelling, is added to the activity's contactList, and the list is
 * sorted with pinyinComparator and given to the adapter. All state is read from and written to the
 * activity's fields. When allContacts ends up null or empty, and on every request failure, the
 * side bar is hidden and showImage is called for the no-data view.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.AppUtils;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.sortlistview.SortModel;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;

class AddressBookListCallback extends BaseResponseHandler {

    AddressBookListCallback(final AddressBookActivity addressBookActivity,
                            Context context, boolean showDialog) {
        super(context, showDialog);
        activity = addressBookActivity;
    }

    @Override
    public void success(String response) {
        Logger.info(activity.pageName, response);
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            BaseDataBean dataBean = null;
            try {
                // SortModelTypeToken gives Gson the full generic type to build. A malformed body
                // throws JsonSyntaxException, which leaves dataBean null, so the next check shows
                // a data error.
                dataBean = (BaseDataBean) gson
                        .fromJson(
                                response,
                                (new SortModelTypeToken(this))
                                        .getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (dataBean == null) {
                ToastUtil.showDataError(activity.context);
            } else if ("1".equals(dataBean.getStatus())) {
                BaseDataListBean listBean = (BaseDataListBean) dataBean
                        .getInfo();
                // allContacts is replaced by the new list, while each contact is also appended to
                // contactList in the loop below.
                activity.allContacts = listBean.getList();
                String sortString;
                for (SortModel sortModel : activity.allContacts) {
                    sortString = activity.characterParser.getSelling(sortModel.getName());
                    // Only the first character of the spelling is kept, lower-cased. For example,
                    // a spelling "Zhang" gives "z". substring(0, 1) needs a non-empty spelling.
                    sortString = sortString.substring(0, 1).toLowerCase();
                    // A single letter a to z becomes the sort letter. Anything else, such as a
                    // digit, groups the contact under "#".
                    if (sortString.matches("[a-z]"))
                        sortModel.setSortLetters(sortString.toLowerCase());
                    else
                        sortModel.setSortLetters("#");
                    activity.contactList.add(sortModel);
                    if (!activity.contactList.isEmpty() && activity.contactList.size() > 0) {
                        // The list is re-sorted and set on the adapter after each append, so after
                        // the last contact the adapter holds the whole sorted list.
                        Collections.sort(activity.contactList,activity.pinyinComparator);
                        activity.contactAdapter.setData(activity.contactList);
                    }
                }
            } else {
                CustomToast.showToast(activity.context,
                        dataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
        // This runs after every success path, including data errors and a non-"1" status. A
        // missing or empty contact list hides the side bar and calls showImage with false.
        if (activity.allContacts == null || activity.allContacts.isEmpty()) {
            activity.sideBar.setVisibility(View.GONE);
            activity.showImage(activity.noDataView, false, R.drawable.t_no_data);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.warn(activity.pageName, error.getMessage());
        if (!AppUtils.isNetworkAvailable(activity.context))
            ToastUtil.showNoNetwork(activity.context);
        else
            ToastUtil.showRequestFailed(activity.context);
        // Failure always hides the side bar and calls showImage with true, regardless of which
        // contacts were already loaded.
        activity.sideBar.setVisibility(View.GONE);
        activity.showImage(activity.noDataView, true, R.drawable.t_no_data);
    }

    /**
     * The activity whose fields this callback reads and writes.
     */
    final AddressBookActivity activity;
}
