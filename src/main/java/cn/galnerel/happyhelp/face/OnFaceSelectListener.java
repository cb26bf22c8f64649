/*
 * Callback given the chosen face in ContentInputView.onItemClick, before its image is appended.
 */
package cn.galnerel.happyhelp.face;

public interface OnFaceSelectListener {

    /**
     * @param faceItem 选中的表情
     */
    void onFaceSelected(FaceItem faceItem);
}
