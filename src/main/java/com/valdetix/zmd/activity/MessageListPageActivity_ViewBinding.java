/*
 * Binds thirteen views from the message list activity's layout into its fields and clears them
 * again on unbind. Construction finds each id under a root view and assigns it. unbind() nulls the
 * same fields, and it works only once for each binding.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class MessageListPageActivity_ViewBinding implements Unbinder {
    private MessageListPageActivity target;
    
    /**
     * Searches the activity's window decor view, so the layout must be in place before this
     * constructor runs.
     */
    @UiThread
    public MessageListPageActivity_ViewBinding(MessageListPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public MessageListPageActivity_ViewBinding(MessageListPageActivity target, View source) {
        // The target is stored first; unbind() later reads it and also uses it to tell whether
        // clearing has already happened.
        this.target = target;
        
        // A missing id or a wrong view class throws at once, and the field name in quotes shows up
        // in the error.
        target.systemMessageTv = Utils.findRequiredViewAsType(source, R.id.system_message_tv, "field 'systemMessageTv'", TextView.class);
        target.systemMessageLl = Utils.findRequiredViewAsType(source, R.id.system_message_ll, "field 'systemMessageLl'", LinearLayout.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
        target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
        target.orderMessageTv = Utils.findRequiredViewAsType(source, R.id.order_message_tv, "field 'orderMessageTv'", TextView.class);
        target.orderMessageLl = Utils.findRequiredViewAsType(source, R.id.order_message_ll, "field 'orderMessageLl'", LinearLayout.class);
        target.supplyCommodityTv = Utils.findRequiredViewAsType(source, R.id.supply_commodity_tv, "field 'supplyCommodityTv'", TextView.class);
        target.supplyCommodityLl = Utils.findRequiredViewAsType(source, R.id.supply_commodity_ll, "field 'supplyCommodityLl'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
        // The three count text views are looked up like the rest, so each must exist in the layout
        // as well.
        target.systemMsgCountTv = Utils.findRequiredViewAsType(source, R.id.system_msg_count_tv, "field 'systemMsgCountTv'", TextView.class);
        target.orderMsgCountTv = Utils.findRequiredViewAsType(source, R.id.order_msg_count_tv, "field 'orderMsgCountTv'", TextView.class);
        target.collectMsgCountTv = Utils.findRequiredViewAsType(source, R.id.collect_msg_count_tv, "field 'collectMsgCountTv'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        MessageListPageActivity target = this.target;
        // Calling this a second time throws instead of quietly doing nothing.
        if (target == null){throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;
        
        // Nulls each field set by the constructor; both lists must be kept the same when views are
        // added or removed.
        target.systemMessageTv = null;
        target.systemMessageLl = null;
        target.commentTv = null;
        target.commentLl = null;
        target.orderMessageTv = null;
        target.orderMessageLl = null;
        target.supplyCommodityTv = null;
        target.supplyCommodityLl = null;
        target.swipe = null;
        target.mainPageLl = null;
        target.systemMsgCountTv = null;
        target.orderMsgCountTv = null;
        target.collectMsgCountTv = null;
    }
}
