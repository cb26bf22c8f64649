package cn.galnerel.happyhelp.callback;

/**
 * 任务的回调接口通知Activity更新UI等工作
 * 
 */
public interface TaskCallback {

    /**
     * 
     * 任务开始时候的回调接口，通常用于显示Loading..
     *
     */
    public void onStart();

    /**
     * 
     * 任务请求成功的回调接口，回传返回值
     *
     * @param json
     */
    public void onSuccess(String json);

    /**
     * 
     * 任务的回调接口，通常关闭Loading..
     *
     */
    public void onFinish();

}
