package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Crop handle that drags a single edge while keeping the aspect ratio.
 * <p>
 * The height is derived from the current width; top and bottom are
 * padded evenly and pulled back inside the image if they overshoot.
 */
class EdgeSnapper extends CropHandleBase {
    private Edge edge;

    /**
     * Init snapper along with the associated edge.
     */
    EdgeSnapper(Edge e) {
        super(null, e);
        edge = e;
    }

    /**
     * The dragged edge moves first. Top and bottom are then resized about their midpoint to the
     * height the new width requires.
     */
    @Override
    void updateCropRect(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        // Move the dragged edge
        edge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        // Get aspect ratio rect
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float ratioHeight = bottom - top;
        float ratioHeightUsingWidth = AspectRatioUtils.getHeightForRatio(left, right, targetAspectRatio);

        // Calculate new bounds using the width
        float padding = (ratioHeightUsingWidth - ratioHeight) / 2f;
        top -= padding;
        bottom += padding;

        Edge.TOP.setCoordinate(top);
        Edge.BOTTOM.setCoordinate(bottom);

        // Check if new bounds exceed the bounds using width.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            if (!edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
                // Use the old top
                Edge.BOTTOM.offset(-Edge.TOP.snapOffset(imageRect));
                edge.adjustToAspectRatio(targetAspectRatio);
            }
        }
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            if (!edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
                Edge.TOP.offset(-Edge.BOTTOM.snapOffset(imageRect));
                edge.adjustToAspectRatio(targetAspectRatio);
            }
        }
    }
}
