package cn.galnerel.happyhelp.adapter;

/**
 * 图片选择监听
 *
 */
public interface SelectionListener {
    /**
     * 改变选中图片数量
     *
     * @param count 现在选中图片数量
     */
    void onSelectedCountChanged(int count);
}
