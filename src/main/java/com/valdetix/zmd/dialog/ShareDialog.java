/*
 * Bottom sheet that shares a web link to one of two platforms. The caller builds the arguments
 * with buildArguments and may set a share listener before showing the sheet. Each button reads its
 * own ShareModel from those arguments when it is tapped. share turns that model into a web card
 * with a title, a description and a thumbnail, starts the share through the social library and
 * then closes the sheet.
 */
package com.valdetix.zmd.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.ShareModel;

/**
 * 底部分享弹框: 微信好友 / 朋友圈, 两者各用一份分享内容 (见 buildArguments)
 */
public class ShareDialog extends DialogFragment {
    /**
     * These are the argument keys: buildArguments writes under them and the click handlers read
     * from them, so both sides must use the same keys.
     */
    private static final String KEY_FRIEND = "shareFriend";
    private static final String KEY_CIRCLE = "shareCircle";
    /**
     * Passed to ShareAction as its callback; if the caller never sets it, null is passed.
     */
    private UMShareListener shareListener;

    //friend: 分享给微信好友的内容; circle: 分享到朋友圈的内容
    public static Bundle buildArguments(ShareModel friend, ShareModel circle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FRIEND, friend);
        bundle.putSerializable(KEY_CIRCLE, circle);
        return bundle;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.my_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.share_friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The friend model is read from the arguments on each tap, so the bundle from
                // buildArguments must be set before the sheet is shown.
                share(SHARE_MEDIA.WEIXIN, (ShareModel) getArguments().getSerializable(KEY_FRIEND));
            }
        });
        view.findViewById(R.id.share_circle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, (ShareModel) getArguments().getSerializable(KEY_CIRCLE));
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts: it anchors the window to the bottom edge at full
        // width and content height, with the sheet animation.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
    }

    private void share(SHARE_MEDIA platform, ShareModel model) {
        UMWeb web = new UMWeb(model.getUrl());
        web.setTitle(model.getTitle());
        web.setDescription(model.getDescription());
        // TextUtils.isEmpty also treats null as empty, so a missing image URL falls back to the
        // bundled thumb drawable.
        if (TextUtils.isEmpty(model.getImageUrl())) {
            web.setThumb(new UMImage(getContext(), R.drawable.thumb));
        } else {
            web.setThumb(new UMImage(getContext(), model.getImageUrl()));
        }
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
        // The sheet is dismissed right after the share starts, without waiting for the result,
        // which goes to shareListener.
        dismiss();
    }
}
