/*
 * Starts MainActivity under Robolectric and checks the work App does at startup. The application
 * must be App, App's static context must be that same application, and NetUtils's request headers
 * must already hold the token and version while the camera button shows.
 */
package com.fentalio.dqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fentalio.dqt.activity.MainActivity;
import com.fentalio.net.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThenShowsMainActivityWithHeadersSet() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // The header map is a private static field, so it is read by reflection with a null
        // instance; renaming that field breaks this test.
        Field field = NetUtils.class.getDeclaredField("header");
        field.setAccessible(true);
        Map<?, ?> header = (Map<?, ?>) field.get(null);
        assertEquals("dqt", header.get("access_token"));
        assertEquals("1.0.0", header.get("app_version"));
        assertTrue(activity.findViewById(R.id.btn_camera).isShown());
    }
}
