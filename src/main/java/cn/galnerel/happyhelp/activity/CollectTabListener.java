/*
 * Switches MyCollectActivity between its "record" and "dynamic" fragments when the matching radio
 * button is checked. Before each switch it deactivates the activity's dataManager if it is active,
 * then logs an analytics event and starts an EventTimer under the same event name. Any other
 * checked id is ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class CollectTabListener implements RadioGroup.OnCheckedChangeListener
{

    final MyCollectActivity activity;

    CollectTabListener(MyCollectActivity myCollectActivity)
    {
        this.activity = myCollectActivity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        switch (checkedId)
        {
            default:
                break;
            case R.id.hh_myCollect_record_rb:
                // Deactivation comes before switchTo, so the new fragment is shown with the data
                // manager already inactive.
                if (activity.dataManager.isActive()) {
                    this.activity.dataManager.deactivate();
                }
                this.activity.fragmentSwitcher.switchTo("record");
                MobclickAgent.onEvent(this.activity.context, "A_COLLECT_RECORD");
                EventTimer.startEvent(this.activity.context, "A_COLLECT_RECORD");

                break;
            case R.id.hh_myCollect_dynamic_rb:
                if (activity.dataManager.isActive()) {
                    this.activity.dataManager.deactivate();
                }
                this.activity.fragmentSwitcher.switchTo("dynamic");
                MobclickAgent.onEvent(this.activity.context, "A_COLLECT_DYNAMIC");
                EventTimer.startEvent(this.activity.context, "A_COLLECT_DYNAMIC");

                break;
        }
    }
}
