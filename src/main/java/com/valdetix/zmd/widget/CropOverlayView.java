package com.valdetix.zmd.widget;

/**
 * Crop window touch settings: a touch inside the window moves it unless edges are preferred.
 */
public class CropOverlayView {

    public static boolean isEdgeTouchPreferred() {
        return false;
    }
}
