/*
 * Drives PlayArea under Robolectric. Before each test the static scores are reset, "Jaws" is
 * stored and the screen is built, and the screen then shows a pass dialog. The helpers read the
 * latest alert dialog, press its positive button, click views, read text and advance the main
 * looper's clock so that the countdown ticks fire without real waiting. The tests cover setting
 * the time, displaying a movie, Done, timeout and teardown.
 */
package com.example.dumsharash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayAreaTest {

    ActivityController<PlayArea> controller;
    PlayArea screen;

    @Before
    public void openWithOneStoredMovie() {
        // The scores are static, so they carry over from earlier tests unless they are zeroed
        // before the screen is built.
        PlayArea.score1 = PlayArea.score2 = 0;
        new DataHandler(RuntimeEnvironment.getApplication()).insertMovies("Jaws");
        controller = Robolectric.buildActivity(PlayArea.class).setup();
        screen = controller.get();
    }

    String prompt() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the test makes its
        // assertions.
        shadowOf(getMainLooper()).idle();
    }

    void click(int id) {
        screen.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void seconds(long n) {
        // Advancing the looper's clock by n seconds fires every delayed post that falls due in
        // that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void opensWithPassToTeam1AndOkMakesTeam1Play() {
        assertEquals("Pass to Team 1", prompt());
        ok();
        assertEquals("Team2", screen.teamTurn);
        assertFalse(screen.findViewById(R.id.btnDone).isClickable());
    }

    @Test
    public void setTimeLocksTheEntryForARoundOfThatManyMinutes() {
        // With the entry empty, Set Time leaves the button clickable, so no time is locked in.
        click(R.id.btnTimeVal);
        assertTrue(screen.findViewById(R.id.btnTimeVal).isClickable());
        ((TextView) screen.findViewById(R.id.edxTimer)).setText("1");
        click(R.id.btnTimeVal);
        assertFalse(screen.findViewById(R.id.btnTimeVal).isClickable());
        assertFalse(screen.findViewById(R.id.edxTimer).isClickable());
        ok();
        click(R.id.btnDisplay);
        // A 1-minute round is 60 seconds: after 59 ticks one second remains, and the 60th tick
        // ends the round and unlocks the entry.
        seconds(59);
        assertEquals("Team 1 remaining time: 1 seconds... ", text(R.id.txtTimer));
        seconds(1);
        assertEquals("Time Completed!!!", text(R.id.txtTimer));
        assertTrue(screen.findViewById(R.id.btnTimeVal).isClickable());
        assertTrue(screen.findViewById(R.id.edxTimer).isClickable());
    }

    @Test
    public void displayShowsAStoredMovieAndCountsDownEachSecond() {
        ok();
        click(R.id.btnDisplay);
        assertEquals("Jaws", text(R.id.txtMovie));
        seconds(1);
        // The default round is 120 seconds, and the text drops by one each second.
        assertEquals("Team 1 remaining time: 119 seconds... ", text(R.id.txtTimer));
        seconds(1);
        assertEquals("Team 1 remaining time: 118 seconds... ", text(R.id.txtTimer));
    }

    @Test
    public void displayWithNoStoredMoviesStartsNoRound() {
        // Deleting the database removes the row stored in setup, so Display has no movie to show.
        RuntimeEnvironment.getApplication().deleteDatabase("movie_data");
        ok();
        click(R.id.btnDisplay);
        // A full default round passes with no timeout penalty, which shows that no countdown was
        // started.
        seconds(120);
        assertEquals("", text(R.id.txtMovie));
        assertEquals(0, PlayArea.score1);
    }

    @Test
    public void doneStopsTheClockScoresThePlayingTeamAndPasses() {
        ok();
        click(R.id.btnDisplay);
        seconds(5);
        click(R.id.btnDone);
        // The score text is the number followed by a space.
        assertEquals("1 ", text(R.id.txtScore1));
        assertEquals("Pass to Team 2", prompt());
        // Running well past the round length leaves "Done!!!" in place and the score unchanged, so
        // Done cancelled the countdown.
        seconds(200);
        assertEquals("Done!!!", text(R.id.txtTimer));
        assertEquals(1, PlayArea.score1);

        ok();
        click(R.id.btnDisplay);
        // Done is clicked with no time elapsed, and the point goes to Team 2 because it is now the
        // playing team.
        click(R.id.btnDone);
        assertEquals("1 ", text(R.id.txtScore2));
        assertEquals("Pass to Team 1", prompt());
    }

    @Test
    public void timeRunningOutTakesAPointFromThePlayingTeamAndPasses() {
        ok();
        click(R.id.btnDisplay);
        seconds(120);
        assertEquals("Time Completed!!!", text(R.id.txtTimer));
        assertEquals("-1 ", text(R.id.txtScore1));
        assertEquals("Pass to Team 2", prompt());
    }

    @Test
    public void closingTheScreenMidRoundStopsItsClock() {
        ok();
        click(R.id.btnDisplay);
        // If the countdown still ran after destroy, the 120 seconds that follow would cost Team 1
        // a point.
        controller.pause().stop().destroy();
        seconds(120);
        assertEquals(0, PlayArea.score1);
    }

    @Test
    public void leavingTheScreenPutsBothScoresBackToZero() {
        PlayArea.score1 = 3;
        PlayArea.score2 = -2;
        // Pausing alone is enough to reset both static scores.
        controller.pause();
        assertEquals(0, PlayArea.score1);
        assertEquals(0, PlayArea.score2);
    }
}
