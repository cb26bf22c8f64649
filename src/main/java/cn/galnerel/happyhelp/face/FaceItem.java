/*
 * Holds one emoji cell: its drawable id, the code inserted into text and its name. A new FaceItem
 * has id 0 and no code, which pages use as blank filler.
 */
package cn.galnerel.happyhelp.face;

public class FaceItem {
    private int resId;
    private String faceCode;
    private String faceName;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
