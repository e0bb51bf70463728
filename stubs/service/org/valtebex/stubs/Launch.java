/*
 * The host's part of the start command: Android here is Robolectric. It starts the replacement
 * web service, points the app at it through AppDelegate.setServerUrl, starts the activity of the
 * manifest's launcher intent (Main), lets its loading finish, and prints what the first screen
 * shows: its title and each station marker's title and snippet.
 *
 *     mvn -q test -Dtest=Launch
 */
package org.valtebex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.Main;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        WebService service = new WebService(0).start();
        AppDelegate.getInstance().setServerUrl(service.url());

        Context context = RuntimeEnvironment.getApplication();
        // The device draws maps with OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Main main = (Main) Robolectric.buildActivity(start, launch).setup().get();

        long end = System.currentTimeMillis() + 30000;
        while ((main.map == null || main.map.getMarkers().isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        System.out.println(main.getSupportActionBar().getTitle());
        for (Marker marker : main.map.getMarkers()) {
            System.out.println("  " + marker.getTitle() + (marker.getSnippet() == null ? "" : "  (" + marker.getSnippet() + ")"));
        }
        service.stop();
    }
}
