package stubserver;

import com.google.gson.JsonObject;

/**
 * The main screen's requests: the home pop-up ad (HomeFragment), the app advertising (MainActivity
 * and LoginActivity), the base data MainActivity keeps in files when its cache version changes
 * (specifications, tag classify, areas), and the page-view counts it saves.
 */
final class MainRoutes {
    static void register() {
        Routes.add("/pic/remote/findHomePage", r -> r.paged(r.state().rows("homePages", p -> State.is(p, "status", "1"))));
        Routes.add("/advertising/remote/selectAppAdvertising", r -> r.state().table("appAdvertisings"));
        Routes.add("/specifications/remote/selectPageBy.do", r -> r.state().table("specifications"));
        Routes.add("/tag/classify/remote/selectPageBy.do", r -> r.state().table("classifies"));
        Routes.add("/area/remote/findArea.do", r -> r.state().table("areas"));
        Routes.add("/statistics/remote/save", MainRoutes::pageView);
    }

    private static Object pageView(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("type", r.need("type"));
        return r.state().insert("pageViews", row);
    }
}
