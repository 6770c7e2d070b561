package com.valdetix.zmd.activity.lous;

import kotlin.jvm.functions.Function1;

// Forwards the string argument to the home page activity
public final class HomePageTitleAction implements Function1 {
    public final IousHomePageActivity homePage;

    public HomePageTitleAction(IousHomePageActivity homePage) {
        this.homePage = homePage;
    }

    @Override
    public final Object invoke(Object p1) {
        homePage.startFundAccount((String) p1);
        return null;
    }
}
