package stubserver;

import com.google.gson.JsonObject;

/** The requests of the start: splash image (StartPageActivity), update check and cache versions (MainActivity, SettingActivity). */
final class StartRoutes {
    static void register() {
        Routes.add("/pic/remote/findBootPage", r -> r.paged(r.state().rows("bootPages", p -> State.is(p, "status", "1"))));
        Routes.add("/apk/remote/getApkUpdateByAndroid", StartRoutes::apkUpdate);
        Routes.add("/apk/remote/getApkCache.do", r -> r.state().record("cache"));
    }

    /**
     * mode "1": the installed version is below minVersion, update is forced; "2": a newer version is
     * offered. Up to date: no data, which the app reads as "the newest version".
     */
    private static Object apkUpdate(Req r) {
        String version = r.need("version");
        JsonObject apk = r.state().record("apk");
        if (compare(version, apk.get("version").getAsString()) >= 0) {
            return null;
        }
        JsonObject data = apk.deepCopy();
        data.addProperty("mode", compare(version, apk.get("minVersion").getAsString()) < 0 ? "1" : "2");
        return data;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
