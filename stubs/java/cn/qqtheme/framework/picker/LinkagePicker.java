// Stands in for AndroidPicker (cn.qqtheme.framework:WheelPicker, not on Maven Central): LinkagePicker,
// two or three linked wheels; the subclass makes the wheels and reads the picked indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Holds the linked lists and picked indexes of up to three wheels. setSelectedItem finds each
 * index by text and stops at the first text it cannot find. The third index falls back to 0.
 */
public abstract class LinkagePicker extends WheelPicker {
    protected ArrayList<String> firstList = new ArrayList<>();
    protected ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    protected OnLinkageListener onLinkageListener;
    protected int selectedFirstIndex = 0, selectedSecondIndex = 0, selectedThirdIndex = 0;
    protected boolean onlyTwo = false;

    public LinkagePicker(Activity activity) {
        super(activity);
    }

    public void setSelectedItem(String firstText, String secondText, String thirdText) {
        int first = firstList.indexOf(firstText);
        if (first < 0) return;
        selectedFirstIndex = first;
        int second = secondList.get(first).indexOf(secondText);
        if (second < 0) return;
        selectedSecondIndex = second;
        if (!onlyTwo && first < thirdList.size() && second < thirdList.get(first).size()) {
            selectedThirdIndex = Math.max(0, thirdList.get(first).get(second).indexOf(thirdText));
        }
    }

    public void setOnLinkageListener(OnLinkageListener onLinkageListener) {
        this.onLinkageListener = onLinkageListener;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return selectedSecondIndex;
    }

    public int getSelectedThirdIndex() {
        return selectedThirdIndex;
    }

    protected int[] getColumnWidths(boolean onlyTwoColumn) {
        int columns = onlyTwoColumn ? 2 : 3;
        int[] widths = new int[3];
        for (int i = 0; i < columns; i++) widths[i] = screenWidthPixels / columns;
        return widths;
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
