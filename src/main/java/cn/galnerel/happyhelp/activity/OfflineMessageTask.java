/*
 * Runnable that builds a CountQuery with the code string "28,28", stamps it with the next value
 * from SequenceGenerator and sends it through ConnectionService.sendNoticeQ on whatever thread
 * executes it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.CountQuery;
import cn.galnerel.happyhelp.net.SequenceGenerator;

import com.fct.android.util.Logger;

class OfflineMessageTask implements Runnable
{
    final ModifyPwdActivity activity;

    OfflineMessageTask(ModifyPwdActivity modifyPwdActivity)
    {
        this.activity = modifyPwdActivity;
    }

    public void run()
    {
        CountQuery query = new CountQuery("28,28");
        query.setSequence(SequenceGenerator.next());
        Logger.debug("", "===========>>获取私聊离线消息");
        ConnectionService.sendNoticeQ(query);
    }
}
