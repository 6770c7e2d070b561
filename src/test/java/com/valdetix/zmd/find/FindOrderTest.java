package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.GoodsReceiptInfoActivity;
import com.valdetix.zmd.activity.ImgActivity;
import com.valdetix.zmd.activity.MainActivity;
import com.valdetix.zmd.activity.MaterialSpecificationsActivity;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.OrderSubmissionActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.activity.neworder.SearchOrderPageActivity;
import com.valdetix.zmd.activity.order.OrderDetailNewActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.fragment.ChooseTypeFragment;
import com.valdetix.zmd.orders.OrderScreenTest;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ShopServer;

/** Find material: the type grid with the month's finds, the form with a photo and its example picture, the submitted order and its detail; the find-order search. */
@RunWith(RobolectricTestRunner.class)
public class FindOrderTest {
    private ShopServer server;

    /** The seeded buyer, logged in as the login screen leaves it (token and user id kept). */
    static void logIn(ShopServer server) {
        // BaseApplication keeps the first test's instance (setInstance: first caller wins) and
        // ServerUrls reads the server setting from it: give it this test's setting too.
        SpUtils.put(BaseApplication.getInstance(), "ip", "http://127.0.0.1");
        SpUtils.put(BaseApplication.getInstance(), "port", ":" + server.port());
        ServerUrls.refresh();
        JsonObject user = server.state().find("users", "id", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", server.state().issueToken(user));
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        logIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * The main screen's 找料 tab, the type showing the word tapped once the month's count is in and the
     * main screen has kept the server's specifications (the form's rows): the main screen.
     */
    private MainActivity tapType(String word) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View find = TestApp.tab(main, R.id.zhaoliao_ll);
        TextView count = find.findViewById(R.id.tv_vip_count);
        TestApp.waitFor(() -> count.getVisibility() == View.VISIBLE && !"".equals(SpUtils.get(main, "specification", "")));
        assertTrue(count.getText().toString().matches("您本月找料\\d+次，剩余[1-9]\\d*次可用"));
        TestApp.tapText(find, word);
        return main;
    }

    /** The find order's detail, as its row in 找版订单 opens it, once it shows the order's code. */
    static NewOrderDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class).putExtra("advanceOrderId", id);
        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(String.format("ZB%08d", Integer.parseInt(id))));
        return detail;
    }

    /** Find order 1's detail, its first match tapped: the match's detail. */
    static NewOrderMatchDetailActivity match() {
        NewOrderDetailActivity detail = detail("1");
        ListView matches = detail.findViewById(R.id.list_view);
        TestApp.waitFor(() -> matches.getChildCount() > 0);
        matches.performItemClick(matches.getChildAt(0), 0, 0);
        return TestApp.next(detail, NewOrderMatchDetailActivity.class);
    }

    /** Taps the text (a picker's 确定, say) on the dialog. */
    public static void click(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The 找料 tab's 面料 type, its notice confirmed: the form. */
    private MaterialSpecificationsActivity fabricForm() {
        MainActivity host = tapType("面料");
        // the notice, not the first-run guide the main screen shows
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否继续"));
        click(ShadowDialog.getLatestDialog(), "确定");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaterialSpecificationsActivity spec = TestApp.next(host, MaterialSpecificationsActivity.class);
        assertEquals("面料", spec.getIntent().getStringExtra("choose_type"));
        return spec;
    }

    /** A photo picked for the form, then 提交订单: the find order the server keeps. */
    private JsonObject submitWithAPhoto(MaterialSpecificationsActivity spec) throws Exception {
        GridView photos = spec.findViewById(R.id.grid_view);
        photos.performItemClick(null, 0, 0);
        Intent picker = shadowOf(spec).getNextStartedActivity();
        File photo = File.createTempFile("fabric", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(spec).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        TestApp.tapText(spec, "提交订单");
        TestApp.waitFor(() -> shadowOf(spec).peekNextStartedActivity() != null);

        JsonArray orders = server.state().table("advanceOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void aFabricFoundByPhotoBecomesAnOrderWithItsDetail() throws Exception {
        MaterialSpecificationsActivity spec = fabricForm();
        // the server's 面料 has two required rows, 材质 and 工艺 below it
        TestApp.tapText(spec, "材质");
        click(ShadowDialog.getLatestDialog(), "确定");
        TestApp.tapText(spec, "工艺");
        click(ShadowDialog.getLatestDialog(), "确定");

        JsonObject order = submitWithAPhoto(spec);
        assertEquals("面料", order.get("specificationsName").getAsString());
        assertEquals("材质:全棉 工艺:梭织", order.get("productSpecification").getAsString());
        assertTrue(order.getAsJsonArray("userPics").get(0).getAsString().startsWith("/files/"));

        OrderSubmissionActivity done = Robolectric.buildActivity(OrderSubmissionActivity.class, shadowOf(spec).getNextStartedActivity()).setup().get();
        done.findViewById(R.id.show_order_tv).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        NewOrderDetailActivity shown = Robolectric.buildActivity(NewOrderDetailActivity.class, detail).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(shown).contains(order.get("code").getAsString()));
        assertTrue(TestApp.screenText(shown).contains("匹配中"));
    }

    /**
     * 工艺 提花 adds a 花型 row and 材质 真皮 a 皮种 row; 材质 back to 全棉 takes only 皮种 away, and
     * each row is sent under its own code.
     */
    @Test
    public void eachRowIsSentUnderItsOwnCodeAfterAnAddedRowGoes() throws Exception {
        MaterialSpecificationsActivity spec = fabricForm();
        TestApp.tapText(spec, "工艺");
        OrderScreenTest.pick("提花");
        TestApp.tapText(spec, "材质");
        OrderScreenTest.pick("真皮");
        assertTrue(TestApp.screenText(spec).contains("皮种"));
        TestApp.tapText(spec, "材质");
        OrderScreenTest.pick("全棉");
        ArrayList<String> rows = new ArrayList<>();
        rowWords(spec.getWindow().getDecorView(), rows);
        assertEquals(Arrays.asList("材质", "工艺", "花型"), rows);

        ArrayList<String> sent = new ArrayList<>();
        for (JsonElement e : submitWithAPhoto(spec).getAsJsonArray("advanceSpecifications")) {
            sent.add(e.getAsJsonObject().get("specificationLabel").getAsString() + ":" + e.getAsJsonObject().get("specificationCode").getAsString());
        }
        assertEquals(Arrays.asList(":M", "材质:M1", "工艺:M2", "花型:M4"), sent);
    }

    /**
     * The receipt step, given the form's data and photo as the find flow hands them on: the
     * free urgent finds and the saved address shown, a wrong phone refused, then the order placed
     * and its detail opened with the receiver entered.
     */
    @Test
    public void receiptInfoRefusesAWrongPhoneThenPlacesTheOrder() throws Exception {
        TestApp.online();
        File photo = File.createTempFile("fabric", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(photo.getPath());
        String data = "{\"count\":\"10\",\"unit\":\"米\",\"specificationsId\":4,\"advanceSpecifications\":["
                + "{\"specificationName\":\"面料\"},{\"specificationLabel\":\"成分\",\"specificationName\":\"棉\",\"specificationVal\":\"\"}]}";
        GoodsReceiptInfoActivity receipt = Robolectric.buildActivity(GoodsReceiptInfoActivity.class, new Intent()
                .putExtra("choose_type", "面料").putExtra("data", data).putStringArrayListExtra("imgs", imgs)).setup().get();
        EditText phone = receipt.findViewById(R.id.phone_et);
        TestApp.waitFor(() -> TestApp.screenText(receipt).contains("13800000000") && receipt.findViewById(R.id.show_urgent_count_ll).isShown());
        assertEquals("1", ((TextView) receipt.findViewById(R.id.urgent_count_tv)).getText().toString());

        phone.setText("1380000");
        receipt.findViewById(R.id.next_tv).performClick();
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        receipt.findViewById(R.id.next_tv).performClick();
        TestApp.waitFor(() -> shadowOf(receipt).peekNextStartedActivity() != null);
        Intent detail = shadowOf(receipt).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject order = server.state().find("advanceOrders", "id", detail.getStringExtra("advanceOrderId"));
        assertEquals("成分:棉", order.get("productSpecification").getAsString());
        OrderDetailNewActivity shown = Robolectric.buildActivity(OrderDetailNewActivity.class, detail).setup().get();
        TestApp.waitFor(() -> TestApp.screenText(shown).contains("收货信息 : 王经理 13900000009 浙江省 绍兴市 柯桥区 轻纺城大道1号"));
    }

    @Test
    public void noFindsLeftThisMonthShowsTheNoticeAndNoForm() {
        server.state().record("advanceQuota").addProperty("totalCount", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChooseTypeFragment()).commitNow();
        TextView count = host.findViewById(R.id.tv_vip_count);
        TestApp.waitFor(() -> count.getVisibility() == View.VISIBLE);
        RecyclerView grid = host.findViewById(R.id.rv_choose_type);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.waitFor(() -> "可用找版次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /** The 面料 form shows each of its rows once, by its word, with no unlabelled copy of them. */
    @Test
    public void eachRowOfTheFormShowsOnceByItsWord() {
        ArrayList<String> rows = new ArrayList<>();
        rowWords(fabricForm().getWindow().getDecorView(), rows);
        assertEquals(Arrays.asList("材质", "工艺"), rows);
    }

    /** The words of the form rows (name_tv) shown under the view, top to bottom. */
    private static void rowWords(View view, ArrayList<String> out) {
        if (view.isShown() && view.getId() == R.id.name_tv) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rowWords(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The form's 示例 shows the type's example picture; back closes it. */
    @Test
    public void examplePictureOfTheTypeClosesWithBack() {
        ImgActivity img = TestApp.tapInto(fabricForm(), R.id.example_pic_ll, ImgActivity.class);
        assertEquals(R.mipmap.eg_mianliao, shadowOf(((ImageView) img.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        img.findViewById(R.id.back_ll).performClick();
        assertTrue(img.isFinishing());
    }

    /** My tab → 找版订单 → 搜索. */
    @Test
    public void searchingFindOrdersByASpecificationListsOnlyThose() {
        MyOrderActivity orders = TestApp.tapInto(TestApp.myTab(), R.id.find_ban_ll, MyOrderActivity.class);
        SearchOrderPageActivity search = TestApp.tapInto(orders, R.id.search_ll, SearchOrderPageActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("鞋底");
        search.findViewById(R.id.search_tv).performClick();
        TestApp.waitFor(() -> TestApp.screenText(search).contains("订单号 : ZB00000002"));
        assertTrue(!TestApp.screenText(search).contains("ZB00000001"));
    }
}
