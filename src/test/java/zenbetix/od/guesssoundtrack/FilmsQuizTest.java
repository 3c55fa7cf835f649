/*
 * Drives Films_1, the first films level, through intents shaped like the ones Levels_films sends,
 * on Robolectric with a shadowed MediaPlayer and the main looper idled by hand. Each question is
 * its own activity: a right answer waits two seconds, then starts the next Films_1 with the score,
 * lives, question count and question number as extras, and finishes itself. The tests chain these
 * intents through open and answerRight, and they check wrong answers, hints, the lives and hints
 * ads, the back dialog and the hand-off to Victory_films. The hint count is kept in the
 * "help_count" preference under the key "null" and carries from one screen to the next.
 */
package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import zenbetix.od.guesssoundtrack.Films.Films_1;

/** Films_1 (films level 1) as Levels_films opens it: answers, lives, hints, ads, back, the end. */
@RunWith(RobolectricTestRunner.class)
public class FilmsQuizTest {
    /** The right option (1..4) of questions 1..20, from the option listeners of Films_1. */
    private static final String RIGHT = "31432412331243213234";
    /**
     * Maps an option number 1..4 to its button id at index option - 1.
     */
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
    /** Every media player created, made to act as on a device once created. */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Media as on a device: a released player throws IllegalStateException when stopped. */
    @Before
    public void media() {
        // Any media source gets an empty MediaInfo, so MediaPlayer.create finds its media and does
        // not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The list is static and outlives each test, so it is emptied here so that EMULATE is
        // applied only to this test's players.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The intent Levels_films builds for level 1 with the random start 7, so question 8 opens. */
    private static Intent fromLevels() {
        return new Intent(RuntimeEnvironment.getApplication(), Films_1.class)
                .putExtra("name4", 7).putExtra("id_level", 1);
    }

    /** Opens a question and lets the ad load. */
    private static Films_1 open(Intent intent) {
        // setup() runs the whole create, start and resume sequence, so the question and its player
        // are ready when this returns.
        Films_1 quiz = Robolectric.buildActivity(Films_1.class, intent).setup().get();
        // Set after MediaPlayer.create, whose shadow would fail under it.
        players.forEach(p -> p.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Runs the tasks posted while the screen was set up, such as the ad load, before the test
        // touches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    /**
     * Clicks option 1..4 and then runs whatever the click posted, so any dialog it opens is
     * already showing.
     */
    private static void click(Activity quiz, int option) {
        quiz.findViewById(OPTIONS[option - 1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one button, such as DialogInterface.BUTTON_NEGATIVE, on the dialog shown most
     * recently, then runs the main looper so the button's effects have landed.
     */
    private static void press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers question q right and returns the intent started after the 2 s wait. */
    private static Intent answerRight(Activity quiz, int q) {
        // RIGHT.charAt(q - 1) - '0' gives the option number; for question 8 the character at index
        // 7 is '2', so option 2 is clicked.
        click(quiz, RIGHT.charAt(q - 1) - '0');
        // The next question starts only after the screen's two-second delay, so the looper must be
        // advanced by that much virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity also removes the intent it returns, so a second call for the same
        // screen gives null.
        return shadowOf(quiz).getNextStartedActivity();
    }

    private static String text(Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Falls back to 5 when nothing is stored, which matches the 5 hints a new player's screen
     * shows.
     */
    private static int savedHints() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("help_count", Context.MODE_PRIVATE).getInt("null", 5);
    }

    @Test
    public void runFromLevelsFilmsScoresEachRightAnswerAndEndsOnVictoryAfterTwentyQuestions() {
        Films_1 quiz = open(fromLevels());
        assertEquals("5", text(quiz, R.id.help_count));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.imageHidden).getVisibility());
        assertEquals(5, ((ProgressBar) quiz.findViewById(R.id.levelProgressBar)).getProgress());

        // With start 7 this screen asks question 8, whose right option is 2.
        click(quiz, 2);
        assertEquals("Right!", text(quiz, R.id.answer));
        assertEquals("5", text(quiz, R.id.allPoints));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.imageHidden).getVisibility());
        // The pause is exactly two seconds: at 1.9 s nothing has been started yet, and the next
        // 100 ms starts the next question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Films_1.class.getName(), next.getComponent().getClassName());
        // The score travels twice, as the string "name" and as the int "name2", and both must
        // agree.
        assertEquals("5", next.getStringExtra("name"));
        assertEquals(5, next.getIntExtra("name2", -1));
        assertEquals(1, next.getIntExtra("id_level", -1));
        assertTrue(quiz.isFinishing());

        // Questions 9..20 and then 1..7, each answered right on the screen the last one started.
        for (int i = 1; i < 20; i++) {
            // The loop runs with i from 1 to 19 and asks question (7 + i) % 20 + 1, so i = 12
            // gives 20 and i = 13 wraps round to 1; before each answer the shown score is 5 * i.
            quiz = open(next);
            assertEquals(String.valueOf(5 * i), text(quiz, R.id.allPoints));
            next = answerRight(quiz, (7 + i) % 20 + 1);
        }
        quiz = open(next);
        // Once twenty questions are answered, the next Films_1 starts Victory_films as soon as it
        // opens, without asking anything; the score is 20 * 5 = 100.
        Intent victory = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Victory_films.class.getName(), victory.getComponent().getClassName());
        assertEquals("100", victory.getStringExtra("name"));
        assertEquals(100, victory.getIntExtra("name2", -1));
        assertEquals(1, victory.getIntExtra("id_level", -1));
    }

    @Test
    public void wrongAnswerBlocksItsButtonAndCostsAPointAndALife() {
        Films_1 quiz = open(fromLevels());
        // Option 1 is wrong for question 8, so its button is blocked, and answering right
        // afterwards scores 5 - 1 = 4.
        click(quiz, 1);
        assertEquals("Wrong!", text(quiz, R.id.answer));
        assertFalse(quiz.findViewById(R.id.option1).isClickable());

        Intent next = answerRight(quiz, 8);
        assertEquals(4, next.getIntExtra("name2", -1));
        // With no "lifes" extra on the first screen, a single wrong answer leaves 4 lives in the
        // next intent.
        assertEquals(4, next.getIntExtra("lifes", -1));
    }

    @Test
    public void hintDimsTwoWrongOptionsAndCostsAHintAndAPoint() {
        Films_1 quiz = open(fromLevels());
        quiz.findViewById(R.id.help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int option = 1; option <= 4; option++) {
            View button = quiz.findViewById(OPTIONS[option - 1]);
            // On question 8 the hint dims options 1 and 4 to half alpha and blocks them, and
            // leaves the right option 2 and option 3 usable.
            boolean dimmed = option == 1 || option == 4;
            assertEquals(dimmed ? 0.5f : 1f, button.getAlpha(), 0.001f);
            assertEquals(!dimmed, button.isClickable());
        }
        assertEquals("4", text(quiz, R.id.help_count));
        assertEquals(4, savedHints());
        // The help button is blocked after one use, so a question can take only one hint.
        assertFalse(quiz.findViewById(R.id.help).isClickable());

        assertEquals(4, answerRight(quiz, 8).getIntExtra("name2", -1));
    }

    @Test
    public void outOfLivesTheAdRestoresThem() {
        // Starting with one life, the wrong answer opens the out-of-lives dialog, and the two
        // NEGATIVE presses go through the restore-by-ad path.
        Films_1 quiz = open(fromLevels().putExtra("lifes", 1));
        click(quiz, 1);
        press(DialogInterface.BUTTON_NEGATIVE); // restore lives
        press(DialogInterface.BUTTON_NEGATIVE); // yes, watch the video
        // A second wrong answer (option 3) opens no new dialog, which shows the lives were
        // restored.
        click(quiz, 3);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        Intent next = answerRight(quiz, 8);
        assertEquals(Films_1.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("lifes", -1));
        // The two wrong answers each cost a point, so the score is 5 - 2 = 3; lives read 4 after
        // the one wrong answer made since the restore.
        assertEquals(3, next.getIntExtra("name2", -1));
    }

    @Test
    public void outOfLivesEndingTheGameOpensVictoryWithTheScoreSoFar() {
        // Resumes a run with 35 points after 7 questions and one life, so that a wrong answer runs
        // out of lives at once.
        Films_1 quiz = open(fromLevels().putExtra("lifes", 1)
                .putExtra("name", "35").putExtra("name2", 35).putExtra("name3", 7));
        click(quiz, 4);
        // On the out-of-lives dialog POSITIVE ends the game; Victory_films gets the earlier 35,
        // with no deduction for this last wrong answer.
        press(DialogInterface.BUTTON_POSITIVE); // end the game

        Intent victory = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Victory_films.class.getName(), victory.getComponent().getClassName());
        assertEquals("35", victory.getStringExtra("name"));
        assertEquals(35, victory.getIntExtra("name2", -1));
        assertEquals(1, victory.getIntExtra("id_level", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void noHintsLeftOffersTheAdAndItsRewardRestoresThem() {
        // A stored count of 0 makes the help button offer the ad instead of dimming options; the
        // unchanged alpha of option 1 shows nothing was dimmed.
        RuntimeEnvironment.getApplication().getSharedPreferences("help_count", Context.MODE_PRIVATE)
                .edit().putInt("null", 0).commit();
        Films_1 quiz = open(fromLevels());
        Button help = quiz.findViewById(R.id.help);
        help.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, quiz.findViewById(R.id.option1).getAlpha(), 0.001f);
        press(DialogInterface.BUTTON_NEGATIVE); // watch the video
        assertEquals("5", text(quiz, R.id.help_count));
        assertEquals(5, savedHints());

        // With the hints restored to 5, the same button now dims option 1 and saves 4.
        help.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, quiz.findViewById(R.id.option1).getAlpha(), 0.001f);
        assertEquals(4, savedHints());
    }

    @Test
    public void backAsksBeforeQuittingAndTheBackButtonOpensTheLevelScreen() {
        Films_1 quiz = open(fromLevels());
        // In the back dialog POSITIVE means no and keeps the screen, and NEGATIVE means yes and
        // finishes it.
        quiz.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_POSITIVE); // no
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_NEGATIVE); // yes
        assertTrue(quiz.isFinishing());

        quiz = open(fromLevels());
        click(quiz, 2);
        // Pressing back during the two-second wait after a right answer opens Levels_films, and
        // the pending next question is never started, as the second null read shows.
        quiz.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Levels_films.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertTrue(quiz.isFinishing());
    }
}
