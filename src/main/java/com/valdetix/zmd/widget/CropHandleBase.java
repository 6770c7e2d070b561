package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * Base class for one or more crop edges
 */
abstract class CropHandleBase {

    /**
     * Snapping on selection passes this fixed ratio of 1, not the target ratio.
     */
    private static final float unitRatio = 1f;

    // Edges associated with this handle
    private Edge horizontalEdge, verticalEdge;

    // Pair of edges used for resize if user directly starts dragging this handle, e.g. if the
    // drag is started on a corner both edges of the corner will be used
    private EdgePair edgePair;

    CropHandleBase(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
        this.edgePair = new EdgePair(horizontalEdge, verticalEdge);
    }

    /**
     * Only this handle's own edges take the touch coordinates; the rest keep their current
     * positions.
     */
    private float getCurrentAspectRatio(float x, float y) {
        // aspect ratio the crop window would have if this handle's edges were moved to (x, y)
        float left = (verticalEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate());
        float top  = (horizontalEdge == Edge.TOP ? y : Edge.TOP.getCoordinate());
        float right = (verticalEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate());
        float bottom = (horizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate());

        return AspectRatioUtils.calculateAspectRatio(left, top, right, bottom);
    }

    /**
     * Access active edges for this handle
     */
    EdgePair getEdgePair() {
        return edgePair;
    }

    /**
     * Choose between checking left & right side of edges for constraints
     */
    EdgePair selectEdgePair(float x, float y, float targetAspectRatio) {
        // For example, a target of 1 and a touch giving 200x100 makes the ratio 2, so the vertical
        // edge leads and the horizontal one follows.
        boolean widerThanTarget = getCurrentAspectRatio(x, y) > targetAspectRatio;
        if (widerThanTarget) {
            // Changes the shared edgePair, so getEdgePair returns whatever was picked last.
            this.edgePair.primaryEdge = verticalEdge;
            this.edgePair.secondaryEdge = horizontalEdge;
        } else {
            this.edgePair.primaryEdge = horizontalEdge;
            this.edgePair.secondaryEdge = verticalEdge;
        }

        return this.edgePair;
    }

    /**
     * Client implements this method to update crop window appropriately for this crop handle
     * position.
     */
    abstract void updateCropRect(float x,
                                 float y,
                                 float targetAspectRatio,
                                 Rect imageRect,
                                 float snapRadius);

    /**
     * This method is called when this crop handle is selected for resize
     */
    void snapToImageBounds(float x, float y, Rect imageRect, float snapRadius) {
        EdgePair edges = getEdgePair();
        Edge primaryEdge = edges.primaryEdge;
        Edge secondaryEdge = edges.secondaryEdge;

        // Edges may be null: the center handle has none, and the single-edge handle has no
        // vertical edge.
        if (primaryEdge != null) {
            primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, unitRatio);
        }

        if (secondaryEdge != null) {
            secondaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, unitRatio);
        }
    }
}
