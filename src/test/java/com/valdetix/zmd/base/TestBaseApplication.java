package com.valdetix.zmd.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.valdetix.zmd.util.api.GlobalData;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseApplication for tests (robolectric.properties): Robolectric makes a new application for each
 * test in one process, while BaseApplication keeps the first instance for the life of the process.
 * Each test's application becomes the instance before the app's own start runs, and the screens a
 * test leaves open are destroyed after it, so that their observers of the app-wide data
 * (GlobalData) and their windows don't run on in the next test.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    private final List<Activity> open = new ArrayList<>();

    @Override
    public void onCreate() {
        try {
            Field instance = BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // a new process starts with the app-wide data unset (no value, so it is loaded again when read)
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            Field data = LiveData.class.getDeclaredField("mData");
            Field version = LiveData.class.getDeclaredField("mVersion");
            for (Field f : new Field[]{notSet, data, version}) {
                f.setAccessible(true);
            }
            for (LiveData<?> store : new LiveData<?>[]{GlobalData.INSTANCE.getMyPageCountStore(), GlobalData.INSTANCE.getUserInfoModelStore()}) {
                data.set(store, notSet.get(null));
                version.setInt(store, -1);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                open.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                open.remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (Activity activity : new ArrayList<>(open)) {
            try {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException ignored) {
                // a screen that fails while closing is the test's concern, not the next test's
            }
        }
        open.clear();
    }
}
