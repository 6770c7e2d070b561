/*
 * Holds a single evaluation: free text, a list of label notes and a level code, all read-only.
 */
package com.valdetix.zmd.model.orderModel;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateInfoModel {
    private String content;
    /**
     * Plain strings; the list may be null or empty.
     */
    private List<String> labelNotes;
    private String level;//1 满意

    public String getContent() {
        return content;
    }

    public List<String> getLabelNotes() {
        return labelNotes;
    }

    public String getLevel() {
        return level;
    }
}
