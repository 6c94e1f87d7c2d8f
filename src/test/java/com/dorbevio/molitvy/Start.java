/*
 * Runs the app as the launcher would and prints the main screen's title, drawer items and list
 * entries. It asserts nothing, so it fails only if launching or reading the screen throws.
 */
package com.dorbevio.molitvy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: Robolectric launches the activity that the launcher intent resolves to, as
 * Android does, and this prints what the main screen shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The MAIN/LAUNCHER intent, limited to this package, is matched against the manifest,
        // which names the activity's package and class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by the resolved name, so whichever activity the manifest marks as
        // launcher is built, not a fixed one.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        System.out.println("== " + activity.getTitle() + " ==");
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        System.out.println("Меню:");
        // Items are printed in menu order, including those that run actions rather than switching
        // lists.
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("  " + drawer.getItem(i).getTitle());
        }
        ListView list = activity.findViewById(R.id.list);
        System.out.println("Список:");
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is a map whose "name" value is the text the list shows.
            System.out.println("  " + ((java.util.Map<?, ?>) list.getItemAtPosition(i)).get("name"));
        }
    }
}
