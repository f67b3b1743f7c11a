/*
 * Robolectric tests for the app's launcher entries and for adding movies. The first test resolves
 * every launcher activity in this package, builds each one through setup and requires a support
 * action bar, then checks that AddMovie and PlayArea are among them. The second test types names
 * into the name field, clicks add and reads the latest toast. It then counts the stored rows
 * through DataHandler.
 */
package com.example.dumsharash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddMovieTest {

    @Test
    public void launcherStartsEachScreenWithItsActionBar() throws Exception {
        // Limiting the query to this package keeps activities from other apps out of the loop.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.dumsharash");
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
            // asSubclass throws if a launcher activity does not extend AppCompatActivity, so such
            // an entry fails the test.
            Class<? extends AppCompatActivity> screen = Class.forName(info.activityInfo.name).asSubclass(AppCompatActivity.class);
            // setup drives the activity through its creation and resume callbacks, so the action
            // bar exists by the time get returns.
            assertNotNull(Robolectric.buildActivity(screen, launcher).setup().get().getSupportActionBar());
        }
        assertTrue(names.contains(AddMovie.class.getName()));
        assertTrue(names.contains(PlayArea.class.getName()));
    }

    @Test
    public void addsNewNamesAndRefusesOneAlreadyStored() {
        AddMovie screen = Robolectric.buildActivity(AddMovie.class).setup().get();
        EditText name = screen.findViewById(R.id.edxMovieName);

        for (String movie : new String[]{"Jaws", "Alien"}) {
            name.setText(movie);
            screen.findViewById(R.id.btnAddMovie).performClick();
            assertEquals("Movie Added Successfully!!!", ShadowToast.getTextOfLatestToast());
        }
        name.setText("Jaws");
        screen.findViewById(R.id.btnAddMovie).performClick();
        assertEquals("Movie Already Exists!!!", ShadowToast.getTextOfLatestToast());
        // Two accepted names and one refused duplicate leave the last id at 2, which shows the
        // duplicate was never inserted.
        assertEquals(2, new DataHandler(screen).getLastId());
    }
}
