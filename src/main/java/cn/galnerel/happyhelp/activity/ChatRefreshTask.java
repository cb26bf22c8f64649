/*
 * Widens the chat history window by ten entries (pageLimit 20 becomes 30), reloads the history,
 * then ends the pull-refresh animation.
 */
package cn.galnerel.happyhelp.activity;

class ChatRefreshTask implements Runnable {
    final ChatRefreshListener outer;
    ChatRefreshTask(ChatRefreshListener outer){
        this.outer=outer;
    }
    @Override
    public void run() {
        this.outer.activity.pageLimit = this.outer.activity.pageLimit + 10;
        this.outer.activity.loadHistory();
        this.outer.activity.refreshList.onRefreshComplete();
    }
}
