/*
 * Switches NewsBoxActivity between the news box and suggestion fragments as the radio buttons
 * change. It records the shown tab in currentTab, so reselecting the current tab does not swap
 * fragments again.
 */
package cn.galnerel.happyhelp.activity;

import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;

class NewsBoxTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final NewsBoxActivity activity;

    NewsBoxTabChangeListener(NewsBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.hh_news_box_newsBox_rb:
                if (activity.currentTab != NewsBoxTab.NEWS_BOX) {
                    activity.switchFragment(activity.newsBoxFragment);
                    activity.currentTab = NewsBoxTab.NEWS_BOX;
                }
                break;
            case R.id.hh_news_box_suggust_rb:
                // Leaving for the suggestion tab stops dataManager if it is running; returning to
                // the news box does not restart it here.
                if (activity.dataManager.isActive()) {
                    activity.dataManager.stop();
                }
                if (activity.currentTab != NewsBoxTab.SUGGUST) {
                    activity.switchFragment(activity.suggustFragment);
                    activity.currentTab = NewsBoxTab.SUGGUST;
                }
                break;
        }
    }
}
