/*
 * Draws a barcode-scanning overlay around a square frame that is frameWidth pixels wide, centered
 * horizontally and frameTopOffset pixels below the top, with everything outside it darkened. Each
 * onDraw computes the frame and paints the mask, then takes one of two paths: it draws the barcode
 * bitmap at the frame's top-left, or it draws the border, corners, hint text and a laser oval and
 * schedules a delayed redraw of the frame area, which moves the laser. The laser position lives in
 * the static fields scanLineY and scanLineLimit, which every instance shares. setBarcodeBitmap and
 * clearBarcodeBitmap switch between the two paths and request a redraw.
 */
package com.valdetix.zmd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.util.api.ContextUtilsKt;

/**
 * Scan frame overlay: darkened mask, frame border, corner marks, hint text and an animated laser line.
 */
public final class HwViewfinderView extends View {

    /**
     * Used to restore full alpha before drawing the bitmap, because drawMaskOutside leaves the
     * paint holding the mask color's alpha.
     */
    private static final int ALPHA_OPAQUE = 255;

    /**
     * 扫描线每帧移动的距离
     */
    private static final int SCAN_STEP = 5;

    /**
     * 中间扫描椭圆高度
     */
    private static final int OVAL_HEIGHT = 10;

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;

    /**
     * 四个边角对应的长度
     */
    private static final int CORNER_LENGTH = 40;

    /**
     * 四个边角对应的厚度
     */
    private static final int CORNER_THICKNESS = 8;

    /**
     * 扫描线起始Y坐标
     */
    public static int scanLineY;

    /**
     * 扫描线终点Y坐标
     */
    public static int scanLineLimit;

    /**
     * Shared by every draw helper, so each helper sets its own color first, and drawLaser removes
     * its shader before returning.
     */
    private final Paint paint;
    /**
     * When non-null, onDraw shows this bitmap and the darker result mask instead of the animated
     * frame.
     */
    private Bitmap barcodeBitmap;
    private final int laserColor;
    private final int cornerColor;
    private final int frameBorderColor;
    private final int maskColor;
    private final int resultMaskColor;
    private final int hintTextColor;
    /**
     * Null when the attribute is absent; drawHintText then draws nothing.
     */
    private String hintText;
    /**
     * Read as a plain float rather than a dimension, so it is applied as a raw pixel text size.
     */
    private final float hintTextSize;
    private final int frameTopOffset;
    private final int frameWidth;

    public HwViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read the styled attributes once here rather than every time in onDraw().
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        // These three defaults have an alpha of zero, so without the attributes the laser, corners
        // and border are fully transparent.
        laserColor = typedArray.getColor(R.styleable.ViewfinderView_laser_color, 0x0000FF00);
        cornerColor = typedArray.getColor(R.styleable.ViewfinderView_corner_color, 0x0000FF00);
        frameBorderColor = typedArray.getColor(R.styleable.ViewfinderView_frame_border_color, 0x00FFFFFF);
        maskColor = typedArray.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultMaskColor = typedArray.getColor(R.styleable.ViewfinderView_result_mask, 0xB0000000);
        hintTextColor = typedArray.getColor(R.styleable.ViewfinderView_hint_text_color, 0x90FFFFFF);
        hintText = typedArray.getString(R.styleable.ViewfinderView_hint_text);
        hintTextSize = typedArray.getFloat(R.styleable.ViewfinderView_hint_text_size, 36);
        frameTopOffset = typedArray.getDimensionPixelSize(R.styleable.ViewfinderView_frame_top_offset, 120);
        frameWidth = typedArray.getDimensionPixelSize(R.styleable.ViewfinderView_frame_width, 260);
        // Recycled only after every value has been copied into the final fields.
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Draw the four corner marks of the scan frame
     */
    private void drawCorners(Canvas canvas, Rect previewFrame) {
        // Each corner is two filled bars inside the frame: one CORNER_THICKNESS wide and
        // CORNER_LENGTH tall, the other CORNER_LENGTH wide and CORNER_THICKNESS tall. With left
        // 410 and top 120, the top-left bars span 410..418 by 120..160 and 410..450 by 120..128.
        paint.setColor(cornerColor);
        /*
         *  ___
         * |
         */
        // top-left
        int topLeftLeftX = previewFrame.left, topLeftLeftY = previewFrame.top;
        int topleftRightX = previewFrame.left + CORNER_THICKNESS, topleftRightY = previewFrame.top + CORNER_LENGTH;
        canvas.drawRect(topLeftLeftX, topLeftLeftY, topleftRightX, topleftRightY, paint);
        int topLeftPngLX = previewFrame.left, topLeftPngLY = previewFrame.top;
        int topLeftPngRX = previewFrame.left + CORNER_LENGTH, topLeftPngRY = previewFrame.top + CORNER_THICKNESS;
        canvas.drawRect(topLeftPngLX, topLeftPngLY, topLeftPngRX, topLeftPngRY, paint);

        /*
         * ___
         *    |
         */
        // top-right
        int topRightLineLX = previewFrame.right - CORNER_THICKNESS, topRightLineLY = previewFrame.top;
        int topRightLineRX = previewFrame.right, topRightLineRY = previewFrame.top + CORNER_LENGTH;
        canvas.drawRect(topRightLineLX, topRightLineLY, topRightLineRX, topRightLineRY, paint);
        int topRightPngLX = previewFrame.right - CORNER_LENGTH, topRightPngLY = previewFrame.top;
        int topRightPngRX = previewFrame.right, topRightPngRY = previewFrame.top + CORNER_THICKNESS;
        canvas.drawRect(topRightPngLX, topRightPngLY, topRightPngRX, topRightPngRY, paint);

        /*
         *
         * |___
         *
         */
        // bottom-left
        int bottomLeftPngLX = previewFrame.left, bottomLeftPngLY = previewFrame.bottom - CORNER_THICKNESS;
        int bottomLeftPngRX = previewFrame.left + CORNER_LENGTH, bottomLeftPngRY = previewFrame.bottom;
        canvas.drawRect(bottomLeftPngLX, bottomLeftPngLY, bottomLeftPngRX, bottomLeftPngRY, paint);
        int bottomLeftLLX = previewFrame.left, bottomLeftLLY = previewFrame.bottom - CORNER_LENGTH;
        int bottomLeftLRX = previewFrame.left + CORNER_THICKNESS, bottomLeftLRY = previewFrame.bottom;
        canvas.drawRect(bottomLeftLLX, bottomLeftLLY, bottomLeftLRX, bottomLeftLRY, paint);

        /*
         *
         *     |
         * ___|
         */
        // bottom-right
        int bottomRightLLX = previewFrame.right - CORNER_THICKNESS, bottomRightLLY = previewFrame.bottom - CORNER_LENGTH;
        int bottomRightLRX = previewFrame.right, bottomRightLRY = previewFrame.bottom;
        canvas.drawRect(bottomRightLLX, bottomRightLLY, bottomRightLRX, bottomRightLRY, paint);
        int bottomRightPngLX = previewFrame.right - CORNER_LENGTH, bottomRightPngLY = previewFrame.bottom - CORNER_THICKNESS;
        int bottomRightPngRX = previewFrame.right, bottomRightPngRY = previewFrame.bottom;
        canvas.drawRect(bottomRightPngLX, bottomRightPngLY, bottomRightPngRX, bottomRightPngRY, paint);
    }


    /**
     * Draw the exterior (i.e. outside the framing rect) darkened
     */
    private void drawMaskOutside(Canvas canvas, Rect previewFrame, int width, int height) {
        // Uses the darker result mask while a barcode bitmap is shown.
        paint.setColor(barcodeBitmap != null ? resultMaskColor : maskColor);
        canvas.drawRect(0, 0, width, previewFrame.top, paint);
        // The side strips run to bottom + 1 and the right strip starts at right + 1, so the
        // frame's right column and bottom row stay unmasked and match the border, which extends to
        // right + 1 and bottom + 1.
        canvas.drawRect(0, previewFrame.top, previewFrame.left, previewFrame.bottom + 1, paint);
        canvas.drawRect(previewFrame.right + 1, previewFrame.top, width, previewFrame.bottom + 1, paint);
        canvas.drawRect(0, previewFrame.bottom + 1, width, height, paint);
    }

    private void drawFrameBorder(Canvas canvas, Rect previewFrame) {
        paint.setColor(frameBorderColor);
        // The border is 2 px thick: a top band, left and right bands, and a bottom band from
        // bottom - 1 to bottom + 1.
        canvas.drawRect(previewFrame.left, previewFrame.top, previewFrame.right + 1, previewFrame.top + 2, paint);
        canvas.drawRect(previewFrame.left, previewFrame.top + 2, previewFrame.left + 2, previewFrame.bottom - 1, paint);
        canvas.drawRect(previewFrame.right - 1, previewFrame.top, previewFrame.right + 1, previewFrame.bottom - 1, paint);
        canvas.drawRect(previewFrame.left, previewFrame.bottom - 1, previewFrame.right + 1, previewFrame.bottom + 1, paint);
    }

    /**
     * 扫描线
     */
    private void drawLaser(Canvas canvas, Rect previewFrame) {
        //核心代码，线的渐变效果
        //由线颜色渐变到同色的半透明色
        paint.setColor(laserColor);
        // Radial gradient centered on the frame's horizontal middle and just below the current
        // line, radius 360, mirrored, fading from laserColor to its 0x20-alpha form.
        RadialGradient shader = new RadialGradient(previewFrame.left + previewFrame.width() / 2, scanLineY + SCAN_STEP, 360, laserColor, toTranslucent(laserColor), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        // While the line is within the limit, draws an oval 2 * SCAN_STEP = 10 px tall, inset
        // CORNER_LENGTH / 2 = 20 px on each side, then advances 5 px. For a frame spanning
        // 120..380, it draws at 120, 125, ... 380 (53 ovals), and the next frame resets to 120
        // without drawing.
        if (scanLineY <= scanLineLimit) {
            RectF rectF = new RectF(previewFrame.left + CORNER_LENGTH / 2, scanLineY, previewFrame.right - CORNER_LENGTH / 2, scanLineY + SCAN_STEP * 2);
            canvas.drawOval(rectF, paint);
            scanLineY += SCAN_STEP;
        } else {
            scanLineY = previewFrame.top;
        }
        // 取消渐变
        paint.setShader(null);
    }

    private void drawHintText(Canvas canvas, Rect frame) {
        paint.setColor(hintTextColor);
        paint.setTextSize(hintTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        if (hintText != null) {
            // Baseline sits CORNER_LENGTH px above the frame top, centered on the frame.
            canvas.drawText(hintText, frame.left + frame.width() / 2, frame.top - CORNER_LENGTH, paint);
        }
    }

    /**
     * Invalidating makes the next onDraw switch to the bitmap path.
     */
    public void setBarcodeBitmap(Bitmap barcodeBitmap) {
        this.barcodeBitmap = barcodeBitmap;
        invalidate();
    }

    public void clearBarcodeBitmap() {
        this.barcodeBitmap = null;
        invalidate();
    }

    /**
     * 获取扫码可视区域
     */
    public Rect getScanRect() {
        Rect rect = new Rect();
        // Centers on the screen width, while onDraw centers on the view width, so the two rects
        // match only when the view is as wide as the screen.
        rect.left = ContextUtilsKt.getScreenWidth(getContext()) / 2 - frameWidth / 2;
        rect.right = ContextUtilsKt.getScreenWidth(getContext()) / 2 + frameWidth / 2;
        rect.top = frameTopOffset;
        // The frame is square: its height equals frameWidth.
        rect.bottom = frameWidth + frameTopOffset;
        return rect;
    }

    /**
     * 将颜色的透明度替换为 0x20，颜色值不变
     *
     * @param color 颜色码
     */
    public int toTranslucent(int color) {
        // Keeps the RGB bits and replaces the alpha with 0x20, e.g. 0xFF00FF00 becomes 0x2000FF00.
        int data = (color & 0x00FFFFFF) | 0x20000000;
        return data;
    }

    /**
     * Suppressed because onDraw allocates a Rect, and drawLaser a gradient and RectF, on every
     * frame.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // With a view width of 1080, frameWidth 260 and offset 120, the frame is left 410, top
        // 120, right 670, bottom 380.
        Rect previewFrame = new Rect((getWidth() - frameWidth) / 2, (frameTopOffset), (getWidth() + frameWidth) / 2, (frameTopOffset + frameWidth));
        // Zero serves as the unset marker. Because both fields are static, the first view to draw
        // sets them, and later instances reuse those values unless one of them is zero.
        if (scanLineY == 0 || scanLineLimit == 0) {
            scanLineY = previewFrame.top;
            scanLineLimit = previewFrame.bottom;
        }
        // 画一个蒙版
        drawMaskOutside(canvas, previewFrame, getWidth(), getHeight());
        // On the bitmap path no redraw is scheduled, so the laser stops. On the other path only
        // the frame region is invalidated every 10 ms, which keeps the animation going.
        if (barcodeBitmap != null) {
            paint.setAlpha(ALPHA_OPAQUE);
            // The bitmap is drawn at its own size from the frame's top-left and is not scaled to
            // fit the frame.
            canvas.drawBitmap(barcodeBitmap, previewFrame.left, previewFrame.top, paint);
        } else {
            //画一个矩形四个边
            drawFrameBorder(canvas, previewFrame);
            //画一个矩形四个角
            drawCorners(canvas, previewFrame);
            //画提示文字
            drawHintText(canvas, previewFrame);
            //画扫描线
            drawLaser(canvas, previewFrame);
            // 只刷新扫描区域
            postInvalidateDelayed(ANIMATION_DELAY, previewFrame.left, previewFrame.top, previewFrame.right, previewFrame.bottom);
        }
    }
}
