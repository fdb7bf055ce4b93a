// Stand-in for the Baidu OCR SDK's IDCardParams: the ID-card photo to recognise and which side it shows.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide = ID_CARD_SIDE_FRONT;
    private boolean detectDirection;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }
}
