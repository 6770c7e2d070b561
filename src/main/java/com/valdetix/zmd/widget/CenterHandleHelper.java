/*
 * Moves the whole crop window when the user drags its interior. The window is recentred on the
 * touch point by offsetting all four shared Edge coordinates by the same amounts, then pushed back
 * inside the image bounds. updateCropRect ignores the target aspect ratio, since translating keeps
 * width and height unchanged.
 */
package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Helper class to handle center of crop area touch events
 */
class CenterHandleHelper extends CropHandleBase {

    /**
     * No edges are given to the base class, because a move works on all four edges directly.
     */
    CenterHandleHelper() {
        super(null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void updateCropRect(float x,
                        float y,
                        float targetAspectRatio,
                        Rect imageRect,
                        float snapRadius) {
        snapToImageBounds(x, y, imageRect, snapRadius);
    }

    /**
     * 移动相框边界保持边界不越界
     */
    @Override
    void snapToImageBounds(float x, float y, Rect imageRect, float snapRadius) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        //cropX,cropY是裁切框中点的坐标
        float cropX = (left + right) / 2f;
        float cropY = (top + bottom) / 2f;

        //x和y是当前手指坐标（相框四条边分别减去x/y得到的就是移动的坐标，x减去中点坐标得到的就是移动的距离，或y）
        float moveX = x - cropX;
        // Example: a window spanning 0..100 on both axes has its centre at 50,50, so a touch at
        // 70,40 gives moves of 20 and -10.
        float moveY = y - cropY;

        //下面是计算相框移动后的四个边界
        Edge.LEFT.offset(moveX);
        Edge.TOP.offset(moveY);
        Edge.RIGHT.offset(moveX);
        Edge.BOTTOM.offset(moveY);

        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            // The value returned by snapToRect is added to the opposite edge, so that edge follows
            // the snapped one.
            Edge.RIGHT.offset(Edge.LEFT.snapToRect(imageRect));
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            Edge.LEFT.offset(Edge.RIGHT.snapToRect(imageRect));
        }

        // The vertical check runs regardless of the horizontal one, so overshooting at a corner is
        // corrected on both axes.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            Edge.BOTTOM.offset(Edge.TOP.snapToRect(imageRect));
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            Edge.TOP.offset(Edge.BOTTOM.snapToRect(imageRect));
        }
    }

}
