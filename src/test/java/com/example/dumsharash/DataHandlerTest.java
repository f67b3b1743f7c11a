/*
 * Tests DataHandler lookups against two movies that are stored before each test.
 */
package com.example.dumsharash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    DataHandler dh;

    @Before
    public void storeTwoMovies() {
        // The expected ids 1 and 2 assume the table starts empty, so rows come only from these
        // inserts.
        dh = new DataHandler(RuntimeEnvironment.getApplication());
        dh.insertMovies("Jaws");
        dh.insertMovies("Alien");
    }

    @Test
    public void verifyMovieNameMatchesExactlyAndCaseSensitively() {
        assertTrue(dh.verifyMovieName("Alien"));
        // A lowercase or shortened name must not count as stored.
        assertFalse(dh.verifyMovieName("alien"));
        assertFalse(dh.verifyMovieName("Alie"));
    }

    @Test
    public void idsRunFromOneToTheLastRow() {
        // Rows get ids in insertion order, so "Jaws" is 1 and "Alien" is 2.
        assertEquals(2, dh.getLastId());
        assertEquals("Jaws", dh.getMovieName(1));
        assertEquals("Alien", dh.getMovieName(2));
    }
}
