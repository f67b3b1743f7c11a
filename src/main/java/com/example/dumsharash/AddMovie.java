/*
 * Stores a new movie title typed by the user in the local movie database and refuses duplicates.
 * On each button press the text is checked with DataHandler.verifyMovieName and inserted with
 * insertMovies only when no row already holds that exact name. A toast reports which case
 * happened.
 */
package com.example.dumsharash;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AddMovie extends AppCompatActivity {

    Button btnAddMovie;
    EditText edxMovieName;
    String name;
    DataHandler dh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_movie);
        edxMovieName = findViewById(R.id.edxMovieName);
        btnAddMovie = findViewById(R.id.btnAddMovie);

        dh = new DataHandler(getApplicationContext());
        btnAddMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = edxMovieName.getText().toString();

                // The check is an exact SQL match, so titles that differ only in letter case or
                // spacing count as new.
                if (!dh.verifyMovieName(name)) {
                    dh.insertMovies(name);
                    Toast.makeText(getApplicationContext(), "Movie Added Successfully!!!", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), "Movie Already Exists!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
