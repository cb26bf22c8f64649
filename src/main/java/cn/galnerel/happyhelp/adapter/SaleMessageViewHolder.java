package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

/**
 * 拍卖详情留言列表
 *
 */
class SaleMessageViewHolder {
    /** 发言者 */
    TextView nameView;
    /** 时间 */
    TextView dateView;
    /** 发言内容 */
    TextView contentView;
    /** 删除按钮 */
    TextView deleteView;
}
