package com.obrilor.ibtc.tool;

import com.bilibili.boxing.loader.IBoxingCrop;

/**
 * The crop engine handed to BoxingCrop before a picture is picked (BoxingCrop keeps it for the
 * picker screen, which crops to the BoxingCropOption destination).
 */
public class BoxingCropper implements IBoxingCrop {

    public BoxingCropper() {
    }
}
