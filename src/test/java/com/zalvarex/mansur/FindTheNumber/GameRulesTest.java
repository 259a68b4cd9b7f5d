/*
 * Unit tests of Game's evaluation in each mode, of how secrets are made, of RowItem's mapping from
 * evaluation to circle images and of MyStringSet's list-like behaviour. Each Game gets a set
 * secret and an empty list of earlier guesses.
 */
package com.zalvarex.mansur.FindTheNumber;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class GameRulesTest {

    static Game game(Mode mode, String number) {
        return new Game(number, mode, new ArrayList<String>());
    }

    @Test
    public void beginnerMarksEachDigitInItsPlaceAndRefusesARepeatedGuess() {
        Game game = game(Mode.Beginner, "5274");
        // Secret 5274, guess 5491: 5 is in place (G), 4 is elsewhere in the secret (R), and 9 and
        // 1 are absent (B).
        assertEquals("GRBB", game.tryThisNumber("5491"));
        assertFalse(game.allGood());
        // Repeating a guess yields the empty string instead of an evaluation.
        assertEquals("", game.tryThisNumber("5491"));
        assertEquals("GGGG", game.tryThisNumber("5274"));
        assertTrue(game.allGood());
    }

    @Test
    public void classicOnlyCountsRightPlacesAndOtherPlaces() {
        Game game = game(Mode.Classic, "5274");
        // 5 is in place, while 4, 2 and 7 are all in the secret but in other places, which gives
        // 1G3R.
        assertEquals("1G3R", game.tryThisNumber("5427"));
        assertEquals("4G0R", game.tryThisNumber("5274"));
        assertTrue(game.allGood());
    }

    @Test
    public void freeStyleCountsRepeatedDigitsNoMoreThanBothHaveThem() {
        Game game = game(Mode.FreeStyle, "1123");
        // Against 1123, guess 1211 has one 1 in place; of the rest, the 2 and only one of the two
        // 1s match, which gives 1G2R.
        assertEquals("1G2R", game.tryThisNumber("1211"));
        assertEquals("2G0R", game.tryThisNumber("1111"));
        // No digit of 3211 is in place, but each digit count matches the secret's, which gives
        // 0G4R.
        assertEquals("0G4R", game.tryThisNumber("3211"));
        assertFalse(game.allGood());
    }

    @Test
    public void beginnerAndClassicSecretsHaveFourDifferentDigitsAndNoLeadingZero() {
        // Secrets are random, so a hundred are checked.
        for (int i = 0; i < 100; i++) {
            Game game = new Game(Mode.Classic);
            assertTrue(game.allDifferent(game.getNumber()));
            assertNotEquals('0', game.getNumber().charAt(0));
        }
    }

    @Test
    public void rowCirclesFollowTheEvaluation() {
        int g = R.drawable.greensmall, y = R.drawable.yellowsmall, r = R.drawable.redsmall;
        // G maps to green, R to yellow and B to red; the Classic counts fill green first, then
        // yellow, then red.
        assertArrayEquals(new int[]{g, y, r, r}, new RowItem("5491", "GRBB", Mode.Beginner).getImages_id());
        assertArrayEquals(new int[]{g, y, y, r}, new RowItem("5427", "1G2R", Mode.Classic).getImages_id());
        assertArrayEquals(new int[]{r, r, r, r}, new RowItem("1234", "0G0R", Mode.FreeStyle).getImages_id());
    }

    @Test
    public void myStringSetKeepsEveryAddedElementInOrder() {
        MyStringSet<String> set = new MyStringSet<>();
        set.add("a");
        set.add("a");
        set.addAll(Arrays.asList("b", "c"));
        assertEquals(4, set.size());
        assertEquals("b", set.elemAt(2));
        assertTrue(set.containsAll(Arrays.asList("a", "c")));

        set.remove("a");
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(set.toArray()));
        set.removeAll(Arrays.asList("a"));
        set.retainAll(Arrays.asList("c", "d"));
        Iterator it = set.iterator();
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        set.clear();
        assertTrue(set.isEmpty());
    }
}
