/*
 * Resizes the crop window from a corner while keeping the target aspect ratio. The base class
 * picks which of the corner's two edges follows the finger; that edge is moved, and the other one
 * is then derived from the ratio.
 */
package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Helper class to handle corner crop handle touch events
 */
class CornerHandleHelper extends CropHandleBase {

    CornerHandleHelper(Edge edge1, Edge edge2) {
        super(edge1, edge2);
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
        EdgePair activeEdges = selectEdgePair(x, y, targetAspectRatio);

        Edge primaryEdge = activeEdges.primaryEdge;
        Edge secondaryEdge = activeEdges.secondaryEdge;

        primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        secondaryEdge.adjustToAspectRatio(targetAspectRatio);

        // If the derived edge lands past the image margin, it is clamped and the primary edge is
        // recomputed from the ratio instead.
        if (secondaryEdge.isOutsideMargin(imageRect, snapRadius)) {
            secondaryEdge.snapToRect(imageRect);
            primaryEdge.adjustToAspectRatio(targetAspectRatio);
        }
    }
}
