package com.valdetix.zmd.activity.lous;

import kotlin.jvm.functions.Function1;

// Forwards the boolean argument to the bill page activity
public final class BillPageStateAction implements Function1 {
    public final LousBillPageActivity billPage;

    public BillPageStateAction(LousBillPageActivity receiver) {
        this.billPage = receiver;
    }

    @Override
    public final Object invoke(Object p1) {
        billPage.checkRepaymentConditions((Boolean) p1);
        return null;
    }
}
