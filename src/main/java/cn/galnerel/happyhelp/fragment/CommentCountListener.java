/*
 * Receives the four counts that CommentDataOneselfCallback reports as strings after a first-page
 * load.
 */
package cn.galnerel.happyhelp.fragment;

public interface CommentCountListener {
    void setUseAndSysCounts(String UseCount,String SysCount);

    void setPeopleAndEveCounts(String PeopleCount,String EveCount);
}
