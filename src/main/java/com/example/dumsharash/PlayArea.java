/*
 * Runs a two-team guessing game in which each round shows a random stored movie title alongside a
 * countdown. The playing team gains a point by pressing Done before time runs out and loses one on
 * a timeout. TurnDecide shows a pass dialog whose Ok button flips teamTurn, so during a round
 * teamTurn names the team that is not playing, and Done, onFinish and the score updates all read
 * it that way. Buttons are toggled clickable to keep a round's steps in order: set length,
 * Display, then Done or timeout. Scores live in static fields and are cleared whenever the screen
 * pauses.
 */
package com.example.dumsharash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class PlayArea extends AppCompatActivity {


    TextView txtMovie, txtTimer, tScore1, tScore2;
    Button btnDone, btnDisplay, btnTimeVal;
    EditText edxTimer;
    long timer;
    /**
     * Holds "Team1" or "Team2" and, once the pass dialog's Ok is pressed, names the team that
     * plays next, not the one currently playing.
     */
    String teamTurn;
    CountDownTimer countDownTimer;
    AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog;
    /**
     * Static, so the counts are shared by every PlayArea instance; onPause resets both to 0.
     */
    static int score1, score2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_area);

        txtMovie = findViewById(R.id.txtMovie);
        txtTimer = findViewById(R.id.txtTimer);
        btnDisplay = findViewById(R.id.btnDisplay);
        btnTimeVal = findViewById(R.id.btnTimeVal);
        edxTimer = findViewById(R.id.edxTimer);
        btnDone = findViewById(R.id.btnDone);
        tScore1 = findViewById(R.id.txtScore1);
        tScore2 = findViewById(R.id.txtScore2);

        DataHandler dh = new DataHandler(PlayArea.this);

        // Round length in minutes until btnTimeVal sets another value; 2 becomes 120000 ms in
        // btnDisplay's handler.
        timer = 2;
        alertDialogBuilder = new AlertDialog.Builder(this);

        teamTurn = "Team1";

        TurnDecide();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                countDownTimer.cancel();
                txtTimer.setText("Done!!!");
                btnDisplay.setClickable(true);
                btnTimeVal.setClickable(true);
                edxTimer.setClickable(true);

                // teamTurn "Team2" means Team 1 was playing, so Team 1 scores: for example, score1
                // at 3 becomes 4.
                if (teamTurn.equals("Team2")) {
                    score1++;
                    tScore1.setText(score1 + " ");
                } else if (teamTurn.equals("Team1")) {
                    score2++;
                    tScore2.setText(score2 + " ");
                }
                // Queues the next pass dialog, which on Ok hands the turn to the other team.
                TurnDecide();
                btnDone.setClickable(false);
            }
        });
        // Done waits for a round; Display makes it clickable.
        btnDone.setClickable(false);

        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored movies there is nothing to show, so no round starts.
                int lastId = dh.getLastId();
                if (lastId == 0) return;
                // Converts minutes to milliseconds with a long factor: for example, 3 gives 3 * 60
                // * 1000 = 180000 ms.
                long time = timer * 60 * 1000L;

                // Ticks every 1000 ms; onFinish runs only if Done has not cancelled the timer
                // first.
                countDownTimer = new CountDownTimer(time, 1000L)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (teamTurn.equals("Team2")) {
                            // Integer division floors the seconds, so 119999 ms shows 119.
                            txtTimer.setText("Team 1 remaining time: " + millisUntilFinished / 1000 + " seconds... ");
                        } else if (teamTurn.equals("Team1")) {
                            txtTimer.setText("Team 2 remaining time: " + millisUntilFinished / 1000 + " seconds... ");
                        }
                    }

                    @Override
                    public void onFinish() {
                        txtTimer.setText("Time Completed!!!");
                        btnDisplay.setClickable(true);
                        btnTimeVal.setClickable(true);
                        edxTimer.setClickable(true);
                        btnDone.setClickable(false);

                        // A timeout costs the playing team a point, so a score of 0 drops to -1
                        // and scores can go below zero.
                        if (teamTurn.equals("Team2")) {
                            score1--;
                            tScore1.setText(score1 + " ");
                        } else if (teamTurn.equals("Team1")) {
                            score2--;
                            tScore2.setText(score2 + " ");
                        }

                        TurnDecide();
                    }
                };

                Random r = new Random();
                countDownTimer.start();
                // Movie ids start at 1, so pick from 1..lastId
                int index = r.nextInt(lastId) + 1;
                String movie = dh.getMovieName(index);
                txtMovie.setText(movie);
                // Display stays locked until the round ends by Done or by timeout, both of which
                // make it clickable again.
                btnDisplay.setClickable(false);
                btnDone.setClickable(true);

            }
        });



        btnTimeVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parsed as whole minutes; text like 1.5 fails the parse and goes to the
                    // catch.
                    timer = Long.parseLong(edxTimer.getText().toString());
                } catch (NumberFormatException e) {
                    // An empty or unreadable entry keeps the current length and leaves the entry open.
                    return;
                }
                // Locks the length entry after a valid value; Done and onFinish unlock it again.
                btnTimeVal.setClickable(false);
                edxTimer.setClickable(false);
            }
        });


    }

    /**
     * Builds and shows a dialog from the one shared builder, replacing its message and Ok listener
     * each time; the listener flips teamTurn to the other team only when Ok is pressed.
     */
    public void TurnDecide() {
        if (teamTurn.equals("Team1")) {

            alertDialogBuilder.setMessage("Pass to Team 1");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    teamTurn = "Team2";
                }
            });
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else if (teamTurn.equals("Team2"))

        {

            alertDialogBuilder.setMessage("Pass to Team 2");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    teamTurn = "Team1";
                }
            });
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A round's clock must not outlive the screen it scores on.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, even briefly, wipes both static scores.
        score1 = 0;
        score2 = 0;
    }
}
