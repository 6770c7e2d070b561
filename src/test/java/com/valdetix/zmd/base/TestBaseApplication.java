package com.valdetix.zmd.base;

import java.lang.reflect.Field;

/**
 * BaseApplication for tests (robolectric.properties): Robolectric makes a new application for each
 * test in one process, while BaseApplication keeps the first instance for the life of the process.
 * Each test's application becomes the instance before the app's own start runs.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
