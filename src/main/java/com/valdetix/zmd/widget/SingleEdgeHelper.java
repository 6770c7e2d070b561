package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Handle to maintain aspect ratio while mapping a single edge resize to change in all four edges
 */
class SingleEdgeHelper extends CropHandleBase {

    private Edge edge;

    SingleEdgeHelper(Edge edge) {
        super(edge, null);
        this.edge = edge;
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
        // The dragged edge moves first. Width is then rebuilt from the new height.
        edge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        // Adjust the crop window so it maintains the target aspect ratio by pushing/pulling
        // the left & right edges equally.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float targetWidth = AspectRatioUtils.getWidthForRatio(top, bottom, targetAspectRatio);
        float currentWidth = right - left;
        // Example: height 100, ratio 1.5 gives a target width of 150. With a current width of 120,
        // halfDx is 15, so left moves by −15 and right by +15.
        float halfDx = (targetWidth - currentWidth) / 2f;

        Edge.LEFT.setCoordinate(left - halfDx);
        Edge.RIGHT.setCoordinate(right + halfDx);

        // If widening pushed a side past the image, that side is snapped and the opposite side is
        // shifted by the negated snap amount. The dragged edge is then re-derived from the ratio.
        // This is skipped when the resulting rectangle would itself fall outside the image.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, targetAspectRatio)) {
            Edge.RIGHT.offset(-Edge.LEFT.snapToRect(imageRect));
            edge.adjustToAspectRatio(targetAspectRatio);
        }

        if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, targetAspectRatio)) {
            Edge.LEFT.offset(-Edge.RIGHT.snapToRect(imageRect));
            edge.adjustToAspectRatio(targetAspectRatio);
        }
    }
}
