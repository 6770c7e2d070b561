// Stands in for AndroidPicker (cn.qqtheme.framework:WheelPicker, not on Maven Central): WheelView,
// a scrolling column of texts that settles on one item and reports it.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out items between offset blank rows above and below, sizes itself to show offset*2+1 rows,
 * and marks the middle row with two lines. When a finger lifts, settle checks the scroll every 50
 * ms until it stops, then snaps to the nearest row and reports it as a user pick.
 */
public class WheelView extends ScrollView {
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private OnWheelViewListener listener;
    private int textSize = 16, textColorNormal = 0xFF999999, textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private int offset = 1, selectedIndex, lastScrollY;

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        linePaint.setColor(0xFF83CDE6);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) views.addView(makeItem(""));
        for (String item : items) views.addView(makeItem(item));
        for (int i = 0; i < offset; i++) views.addView(makeItem(""));
        requestLayout();
        // setItems reports its clamped index with isUserScroll false. The scroll to that index is
        // posted so that it runs after the new rows are laid out.
        select(Math.max(0, Math.min(index, items.size() - 1)), false);
        post(() -> scrollTo(0, selectedIndex * itemHeight()));
    }

    private TextView makeItem(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight()));
        return view;
    }

    private int itemHeight() {
        return (int) (textSize * 2.5f * getResources().getDisplayMetrics().scaledDensity);
    }

    private void select(int index, boolean isUserScroll) {
        selectedIndex = index;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index + offset ? textColorFocus : textColorNormal);
        }
        if (listener != null && !items.isEmpty()) listener.onSelected(isUserScroll, index, items.get(index));
    }

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            int index = Math.max(0, Math.min(Math.round(getScrollY() / (float) itemHeight()), items.size() - 1));
            smoothScrollTo(0, index * itemHeight());
            if (index != selectedIndex) select(index, true);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = -1;
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible) {
            float top = getScrollY() + offset * itemHeight(), bottom = top + itemHeight();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
