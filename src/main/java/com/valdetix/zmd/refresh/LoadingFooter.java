/*
 * Draws the load-more footer from one layout in three looks: a spinner with optional loading text
 * (state 1), an end-of-list message (state 0) and a pull-to-load hint (state 4). Other states
 * leave the view unchanged. createView must run first, since it stores the views and the layout's
 * own end text that updateState and the show methods use. Empty custom texts fall back to string
 * resources or to that layout text.
 */
package com.valdetix.zmd.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdetix.zmd.R;

public class LoadingFooter extends LoadMoreFooter {

    private ProgressBar progressBar;
    private TextView    loadTextView;
    private TextView    endTextView;
    private CharSequence defaultEndText;

    @Override public void updateState(View v, int state) {
        if (state == 1) { // 加载中
            if (TextUtils.isEmpty(loadingText)) {
                showLoadingState(v.getContext().getResources().getString(R.string.rv_with_footer_loading));
            } else {
                showLoadingState(loadingText);
            }
        } else if (state == 0) { // 已到底
            // Resets to the layout text first, so a pull hint shown by state 4 does not linger
            // when endText is empty.
            endTextView.setText(defaultEndText);
            showEndState(endText);
        } else if (state == 4) { // 上拉加载更多提示文字
            if (TextUtils.isEmpty(pullText)) {
                showEndMessage(v.getContext().getResources().getString(R.string.rv_with_footer_pull_load_more));
            } else {
                showEndMessage(pullText);
            }
        }
    }

    @Override public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View           view     = inflater.inflate(R.layout.rv_with_footer_loading, parent, false);

        progressBar = view.findViewById(R.id.rv_with_footer_loading_progress);
        endTextView = view.findViewById(R.id.rv_with_footer_loading_end);
        // Kept so that state 0 can restore it after showEndState has replaced the text.
        defaultEndText = endTextView.getText();
        loadTextView = view.findViewById(R.id.rv_with_footer_loading_load);

        return view;
    }
    public void showEndState(CharSequence text) {
        endTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadTextView.setVisibility(View.GONE);
        // An empty text keeps whatever the end view already shows.
        if (!TextUtils.isEmpty(text)) {
            endTextView.setText(text);
        }
    }

    public void showLoadingState(CharSequence text) {
        endTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            loadTextView.setVisibility(View.VISIBLE);
            loadTextView.setText(text);
        } else {
            loadTextView.setVisibility(View.GONE);
        }
    }


    public void showEndMessage(CharSequence text) {

        showEndState(text);
    }



}
