/*
 * Binds the views of a ShopBuySheetActivity layout to that activity's fields, and later clears
 * them. A constructor looks up each view by id under a root view and stores it, cast to its
 * declared type, in the matching field. unbind() sets those fields back to null. It can run only
 * once per binding, and the target reference doubles as the marker of whether the bindings are
 * still live.
 */
package com.valdetix.zmd.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ShopBuySheetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are bound; unbind() sets it to null, and a null value means
     * the bindings were already cleared.
     */
    private ShopBuySheetActivity target;

    @UiThread
    public ShopBuySheetActivity_ViewBinding(ShopBuySheetActivity target) {
        // The window's decor view is the search root, so the activity's content view must be set
        // before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopBuySheetActivity_ViewBinding(ShopBuySheetActivity target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and casts the result to the given class; a
        // missing view or wrong type throws, and the quoted field name is put in the error
        // message.
        target.factoryTv = Utils.findRequiredViewAsType(source, R.id.factory_tv, "field 'factoryTv'", TextView.class);
        target.factoryLl = Utils.findRequiredViewAsType(source, R.id.factory_ll, "field 'factoryLl'", LinearLayout.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.goods_code_tv, "field 'goodsCodeTv'", TextView.class);
        target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
        target.countEt = Utils.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
        target.setNumTv = Utils.findRequiredViewAsType(source, R.id.set_num_tv, "field 'setNumTv'", TextView.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
        target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
        target.commitOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_order_tv, "field 'commitOrderTv'", TextView.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
        target.chooseAddressLl = Utils.findRequiredViewAsType(source, R.id.choose_address_ll, "field 'chooseAddressLl'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.stockLl = Utils.findRequiredViewAsType(source, R.id.stock_ll, "field 'stockLl'", LinearLayout.class);

        // This second group follows the same rule: every id here must exist in the layout being
        // bound, or construction throws.
        target.chooseColorTv = Utils.findRequiredViewAsType(source, R.id.choose_color_tv, "field 'chooseColorTv'", TextView.class);
        target.chooseColorEt = Utils.findRequiredViewAsType(source, R.id.choose_color_et, "field 'chooseColorEt'", EditText.class);
        target.chooseColorLl = Utils.findRequiredViewAsType(source, R.id.choose_color_ll, "field 'chooseColorLl'", LinearLayout.class);
        target.noAddressTv = Utils.findRequiredViewAsType(source, R.id.no_address_tv, "field 'noAddressTv'", TextView.class);
        target.colorArrowIv = Utils.findRequiredViewAsType(source, R.id.color_arrow_iv, "field 'colorArrowIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled below.
        ShopBuySheetActivity target = this.target;
        // A second call throws instead of passing silently, so a double unbind is reported.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first means a later call takes the exception path above.
        this.target = null;

        // After this point every bound field on the activity is null, so code that reads them
        // after unbinding gets a NullPointerException.
        target.factoryTv = null;
        target.factoryLl = null;
        target.goodsNameTv = null;
        target.goodsCodeTv = null;
        target.goodsPriceTv = null;
        target.countEt = null;
        target.unitTv = null;
        target.setNumTv = null;
        target.remarkEt = null;
        target.customerServiceTelephoneNumbersTv = null;
        target.commitOrderTv = null;
        target.mainPage = null;
        target.goodsImgIv = null;
        target.chooseAddressLl = null;
        target.scroll = null;
        target.stockLl = null;

        target.chooseColorTv = null;
        target.chooseColorEt = null;
        target.chooseColorLl = null;
        target.noAddressTv = null;
        target.colorArrowIv = null;

    }
}
