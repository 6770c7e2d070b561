package com.valdetix.zmd.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.activity.neworder.OrderScreeningActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order filter (F14): the categories come from the server; the chosen one goes back to the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreeningTest {

    @Before
    public void setUp() throws Exception {
        FindOrderTest.logIn(TestApp.startServer());
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void chosenCategoryGoesBackToTheOrderList() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("orderCategory", "1")).setup().get();
        orders.findViewById(R.id.screening_ll).performClick();
        TestApp.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderScreeningActivity.class.getName(), next.getComponent().getClassName());
        OrderScreeningActivity screen = Robolectric.buildActivity(OrderScreeningActivity.class, next).setup().get();
        ViewGroup big = screen.findViewById(R.id.flow_layout_big);
        TestApp.waitFor(() -> big.getChildCount() == 5);
        big.getChildAt(0).performClick();
        screen.findViewById(R.id.sure_tv).performClick();
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals("4", shadowOf(screen).getResultIntent().getStringExtra("specificationIds"));
    }
}
