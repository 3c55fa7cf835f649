package zenbetix.od.guesssoundtrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import zenbetix.od.guesssoundtrack.Serials.Serials_2;

/** Serials_2 (serials level 2) as Levels_serials opens it, with the ad restores on the way. */
@RunWith(RobolectricTestRunner.class)
public class SerialsQuizTest {
    /** The right option (1..4) of questions 1..20, from the option listeners of Serials_2. */
    private static final String RIGHT = "21324132432314124123";
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
    /** Every media player created, made to act as on a device once created. */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private static Serials_2 open(Intent intent) {
        Serials_2 quiz = Robolectric.buildActivity(Serials_2.class, intent).setup().get();
        // Set after MediaPlayer.create, whose shadow would fail under it.
        players.forEach(p -> p.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        shadowOf(Looper.getMainLooper()).idle();
        return quiz;
    }

    private static void click(Activity quiz, int id) {
        quiz.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent answerRight(Activity quiz, int q) {
        click(quiz, OPTIONS[RIGHT.charAt(q - 1) - '1']);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(quiz).getNextStartedActivity();
    }

    /**
     * Restoring hints and then lives by the ad stops the tracks again and again (stop_all_music
     * once threw IllegalStateException on the released players); the level still plays through.
     */
    @Test
    public void runWithHintAndLifeRestoresByAdPlaysThroughToVictory() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Media as on a device: a released player throws IllegalStateException when stopped.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RuntimeEnvironment.getApplication().getSharedPreferences("help_count", Context.MODE_PRIVATE)
                .edit().putInt("null", 0).commit();
        // As Levels_serials builds it for level 2 with the random start 4: question 5 opens.
        Serials_2 quiz = open(new Intent(RuntimeEnvironment.getApplication(), Serials_2.class)
                .putExtra("name4", 4).putExtra("id_level", 2));
        click(quiz, R.id.help);
        press(DialogInterface.BUTTON_NEGATIVE); // watch the video for hints
        assertEquals("5", ((TextView) quiz.findViewById(R.id.help_count)).getText().toString());
        click(quiz, R.id.option1);
        click(quiz, R.id.option2);
        click(quiz, R.id.option3);
        Intent next = answerRight(quiz, 5);
        assertEquals(2, next.getIntExtra("name2", -1));
        assertEquals(2, next.getIntExtra("lifes", -1));

        quiz = open(next);
        click(quiz, R.id.option2);
        click(quiz, R.id.option3);
        press(DialogInterface.BUTTON_NEGATIVE); // restore lives
        press(DialogInterface.BUTTON_NEGATIVE); // yes, watch the video
        next = answerRight(quiz, 6);
        assertEquals(5, next.getIntExtra("lifes", -1));
        assertEquals(5, next.getIntExtra("name2", -1));

        // Questions 7..20 and then 1..4 answered right, then the run ends.
        for (int i = 2; i < 20; i++) {
            next = answerRight(open(next), (4 + i) % 20 + 1);
        }
        Intent victory = shadowOf(open(next)).getNextStartedActivity();
        assertEquals(Victory_serials.class.getName(), victory.getComponent().getClassName());
        assertEquals("95", victory.getStringExtra("name"));
        assertEquals(95, victory.getIntExtra("name2", -1));
        assertEquals(2, victory.getIntExtra("id_level", -1));
    }
}
