/*
 * Runs one question of a twenty-question multiple-choice quiz. onCreate reads the running totals
 * from the launching intent, advances the question index, fills the image and the four option
 * buttons, and wires their click handlers. A correct click adds the remaining per-question points
 * to the total, then waits two seconds on a CountDownTimer and restarts this same activity with
 * the updated counters as extras. Each question is therefore a fresh instance, and all game state
 * except the hint count travels through the intent. A wrong click costs a point and a life, and
 * Loss opens the out-of-lives dialogs, which either offer the rewarded ad loaded in onCreate or
 * end on the victory screen; hints strike out two wrong options and their count is kept in
 * SharedPreferences.
 */
package zenbetix.od.guesssoundtrack.AnimatedSeries;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import zenbetix.od.guesssoundtrack.Levels_animatedSeries;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_animatedSeries;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The activity itself listens only for the on-screen back button. Each option and the help button
 * get their own anonymous listeners in onCreate, which read and change the fields below directly,
 * so these fields are the shared state of one question.
 */
public class AnimatedSeries_6 extends Activity implements View.OnClickListener{

    Button help,help_count, back, option1, option2, option3, option4;
    TextView answer;

    /**Цвета для кнопок: зеленый, красный, черный и серый*/
    int greencolor = 0xFF00FF00;
    int redcolor = 0xFFFF0000;
    int blackcolor = 0xFF000000;
    /**
     * Gray marks the help label as spent, both when the count loaded in onCreate is already zero
     * and right after a hint is used on this question.
     */
    int graycolor = 0xFF888888;

    /**
     * The default 5 is overwritten twice in onCreate, first by the "help2" extra and then by
     * loadHelp, so the stored preference is the value the handlers actually use.
     */
    int helpCount = 5; // количество помощи
    int playerPoints = 0; // очки игрока
    /**
     * Never passed between instances, so every question starts at 5. Each wrong click and each
     * hint subtracts one before a correct click adds what is left; for example one hint and one
     * wrong click leave 3 to add to playerPoints.
     */
    int points = 5; // очки за каждый уровень
    /**
     * Count of questions reached, including this one after the increment in onCreate. It drives
     * the progress bar, and the value 21 ends the run.
     */
    int levels = 0; // пройденные уровни
    /**
     * Index of the current question, 1 to 20 once onCreate has advanced it. It selects the image
     * and labels, which button counts as correct, and which two buttons a hint disables.
     */
    int level = 0; // уровень
    /**
     * The 6 here is replaced in onCreate by the "id_level" extra, which defaults to 0 when absent.
     * The value is only forwarded, to the next question or to the victory screen.
     */
    int id_level = 6; // ID уровня
    /**
     * Carried between questions in the "lifes" extra. Loss reacts only when it reaches 0, and an
     * earned rewarded ad sets it back to 5.
     */
    int lifes = 5; // жизни
    /**
     * Set asynchronously by the load callback in onCreate and set to null right after each show,
     * so one instance shows at most one ad. Its null check decides which dialog Loss and the help
     * button open.
     */
    private RewardedAd rewardedAd;  // Объект видео-рекламы

    /**
     * Its text is also what the "name" extra carries forward, so it must hold the current total
     * whenever a transition starts.
     */
    TextView allPoints; // подсчет очков
    ProgressBar levelProgressBar; //progressbar для отслеживания прогресса

    /**
     * Seconds, multiplied by 1000 for the CountDownTimer; with 2, the next question starts 2000 ms
     * after a correct answer.
     */
    int secTimer = 2; // время ожидания перед следующим вопросом
    /**
     * Used only as the preference key through String.valueOf. Because the Integer reference is
     * null, the Object overload applies and the key is the text "null"; saveHelp and loadHelp must
     * keep using the same expression so they read and write one entry.
     */
    final Integer HELP_COUNT = null;

    /**
     * Kept in a field so the back button and the quit dialog can cancel a pending restart. Without
     * the cancel, the timer would still fire onFinish and start the next question after this
     * screen has been closed.
     */
    CountDownTimer nextTimer;
    /**
     * Each sound is created once per instance in onCreate and released in onDestroy, so a new set
     * exists for every question.
     */
    MediaPlayer AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioContextMenu;
    ImageView imageView1;
    /**
     * Reassigned by both saveHelp and loadHelp, always to the same "help_count" preferences file.
     */
    SharedPreferences sPref;    // чтение и запись данных

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animated_series_6);
        // The fullscreen flag is set after setContentView but still applies to this window before
        // it is first shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The rewarded ad is requested as soon as the screen opens, so it may be ready by the time
        // lives or hints run out. Until onAdLoaded fires, rewardedAd stays null and the dialogs
        // without an ad option are chosen.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves null, which sends Loss to lifes_off_end and the
                        // help button to help_off_end.
                        rewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });

        answer = findViewById(R.id.answer);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        imageView1 = findViewById(R.id.imageView1);
        // MediaPlayer.create returns prepared players, which is why the handlers can call start on
        // them directly without a prepare step.
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);
        // Declared final so the anonymous help listener can capture them: anim8 pulses the help
        // button, while anim10 and anim11 run one after the other on the hint counter.
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);
        levelProgressBar = findViewById(R.id.levelProgressBar);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);

        /**
         * Получаем данные из прошлой активити
         */
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        Intent intent = getIntent();

        // The "help" string is shown only for the moment before loadHelp runs; the setText after
        // loadHelp replaces it before the screen is first drawn.
        String helpText = intent.getStringExtra("help");
        help_count.setText(helpText);

        // Read, but then overwritten by loadHelp, because the hint count travels through
        // SharedPreferences and the extras this activity sends forward never include "help" or
        // "help2".
        helpCount = intent.getIntExtra("help2", 5);

        String name = intent.getStringExtra("name");
        // The "name" extra is the displayed total as text, while the integer total arrives
        // separately as "name2"; both are kept in step by the transitions below.
        allPoints.setText(name);

        // Extra keys map as: name2 the integer total, name3 the questions reached so far, name4
        // the previous question index. Their defaults of 0 apply when the first question is opened
        // without them.
        playerPoints = intent.getIntExtra("name2", 0);
        levels = intent.getIntExtra("name3", 0);
        level = intent.getIntExtra("name4", 0);
        id_level = intent.getIntExtra("id_level", 0);
        lifes = intent.getIntExtra("lifes", 5);

        // Counts this question. A run opened without extras shows levels 1, and the twentieth
        // correct answer sends 20, which becomes 21 here.
        levels++;

        // After twenty questions the run ends on the victory screen with the text total, the
        // integer total and id_level. finish does not return from onCreate, so the rest of the
        // setup below still runs on this instance before it is destroyed.
        if (levels==21){
            Intent intent2 = new Intent(AnimatedSeries_6.this, Victory_animatedSeries.class);
            intent2.putExtra("name", allPoints.getText().toString());
            intent2.putExtra("name2", playerPoints);
            intent2.putExtra("id_level", id_level);
            startActivity(intent2);
            finish();
        }
        // Called after the extras are read, so the stored hint count takes precedence over
        // "help2".
        loadHelp();
        help_count.setText(helpCount+"");

        // Only greys the label. Clicks still reach the help listener, which at zero opens a dialog
        // instead of giving a hint.
        if (helpCount==0) { help.setTextColor(graycolor);}

        // Each question is worth 5 units of progress, so levels 1 to 20 map to progress 5 to 100.
        levelProgressBar.setProgress(levels*5);

        // Advances to the next question and wraps after 20. For example an incoming name4 of 20
        // becomes 21 and then 1, and a missing extra of 0 becomes 1.
        level++;
        if (level > 20) {
            level = 1;
        }

        // Each of the twenty blocks sets the image and the four option labels for one question.
        // The button that counts as correct is decided separately by the level lists in the option
        // listeners, and the two buttons a hint removes by the table in the help listener, so
        // changing a question means editing all three places together.
        if (level == 1) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 2) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 3) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 4) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 5) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 6) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 7) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 8) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 9) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 10) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 11) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 12) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 13) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 14) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 15) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 16) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 17) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 18) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 19) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }

        if (level == 20) {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }



        /**
         * Первая кнопка option1
         */
        option1.setOnClickListener(new View.OnClickListener() {
            // Option 1 is correct on levels 2, 7, 11 and 16. Checked against the other three
            // listeners, the four level lists cover each of the 20 levels exactly once, so every
            // question has exactly one correct button.
            @Override
            public void onClick(View view) {
                /**
                 * Неправильный ответ
                 */
                if (level != 2 && level != 7 && level != 11 && level != 16){
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    // Only the clicked wrong button is locked, so the player can keep guessing
                    // among the others; each further wrong guess costs another point and another
                    // life.
                    view.setClickable(false);
                    option1.setBackgroundColor(redcolor);
                    option1.setTextColor(blackcolor);

                    // points is lowered here and by each hint, which reduces what the eventual
                    // correct click adds to playerPoints.
                    points--;
                    //Потеря жизни
                    lifes--;
                    // Loss checks the already decremented lifes, so the out-of-lives dialog opens
                    // on the very click that takes it from 1 to 0.
                    Loss();
                }

                /**
                 * Правильный ответ
                 */
                else  {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    // All four options and the help button are locked so that no second answer or
                    // hint can change the score during the two-second wait before the restart.
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option1.setBackgroundColor(greencolor);
                    option1.setTextColor(blackcolor);

                    playerPoints += points;
                    // This local TextView shadows the field but finds the same view; the timer
                    // callback below captures it to pass the updated text as the "name" extra.
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");

                    // onTick is empty, so only onFinish matters; it fires once after secTimer
                    // seconds.
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {

                            // Restarts this activity for the next question with every counter
                            // except the hint count, which the next instance reads from
                            // SharedPreferences. finish removes the current instance, so questions
                            // do not pile up on the back stack.
                            Intent intent = new Intent(AnimatedSeries_6.this, AnimatedSeries_6.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
            }
        });

        /**
         * Вторая кнопка option2
         */
        option2.setOnClickListener(new View.OnClickListener() {
            // Option 2 is correct on levels 5, 8, 12, 15 and 18; both branches otherwise behave
            // exactly as those of option 1.
            @Override
            public void onClick(View view) {
                /**
                 * Неправильный ответ
                 */
                if (level != 5 && level != 8 && level != 12 && level != 15 && level != 18){
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option2.setBackgroundColor(redcolor);
                    option2.setTextColor(blackcolor);

                    points--;
                    //Потеря жизни
                    lifes--;
                    // As with option 1, the dialog only opens once this wrong click has brought
                    // lifes to exactly 0.
                    Loss();
                }

                /**
                 * Правильный ответ
                 */
                else  {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option2.setBackgroundColor(greencolor);
                    option2.setTextColor(blackcolor);

                    // points at this moment already reflects any earlier wrong clicks and a used
                    // hint on this question.
                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {

                            Intent intent = new Intent(AnimatedSeries_6.this, AnimatedSeries_6.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
            }
        });

        /**
         * Третья кнопка option3
         */
        option3.setOnClickListener(new View.OnClickListener() {
            // Option 3 is correct on levels 1, 4, 9, 10, 14, 17 and 19, the largest of the four
            // lists.
            @Override
            public void onClick(View view) {
                /**
                 * Неправильный ответ
                 */
                if (level != 1 && level != 4 && level != 9 && level != 10 && level != 14 && level != 17 && level != 19){
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option3.setBackgroundColor(redcolor);
                    option3.setTextColor(blackcolor);

                    points--;
                    //Потеря жизни
                    lifes--;
                    Loss();
                }

                /**
                 * Правильный ответ
                 */
                else  {
                    // The correct branch mirrors the other options: lock every button and the help
                    // button, add the remaining points, then schedule the restart.
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option3.setBackgroundColor(greencolor);
                    option3.setTextColor(blackcolor);

                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {

                            Intent intent = new Intent(AnimatedSeries_6.this, AnimatedSeries_6.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
            }
        });

        /**
         * Четвертая кнопка option4
         */
        option4.setOnClickListener(new View.OnClickListener() {
            // Option 4 is correct on levels 3, 6, 13 and 20.
            @Override
            public void onClick(View view) {
                /**
                 * Неправильный ответ
                 */
                if (level != 3 && level != 6 && level != 13 && level != 20){
                    AudioWrongAnswer.start();
                    answer.setText(R.string.wrong);
                    view.setClickable(false);
                    option4.setBackgroundColor(redcolor);
                    option4.setTextColor(blackcolor);

                    points--;
                    //Потеря жизни
                    lifes--;
                    Loss();
                }

                /**
                 * Правильный ответ
                 */
                else  {
                    AudioRightAnswer.start();
                    answer.setText(R.string.right);
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    help.setEnabled(false);
                    option4.setBackgroundColor(greencolor);
                    option4.setTextColor(blackcolor);

                    playerPoints += points;
                    TextView allPoints = findViewById(R.id.allPoints);
                    allPoints.setText(playerPoints+"");

                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {

                            // Same hand-off as the other options; the level sent here is the
                            // current index, which the next instance increments.
                            Intent intent = new Intent(AnimatedSeries_6.this, AnimatedSeries_6.class);
                            intent.putExtra("name", allPoints.getText().toString());
                            intent.putExtra("name2", playerPoints);
                            intent.putExtra("name3", levels);
                            intent.putExtra("name4", level);
                            intent.putExtra("id_level", id_level);
                            intent.putExtra("lifes", lifes);
                            startActivity(intent);
                            finish();
                        }
                    }.start();
                }
            }
        });

        /**
         * Кнопка помощи
         */
        help.setOnClickListener(new View.OnClickListener() {
            // With no hints left, the ad state picks the dialog: help_off offers an ad to refill
            // the count, help_off_end only informs. Both checks read rewardedAd at the same
            // moment, so exactly one dialog opens.
            @Override
            public void onClick(final View view) {

                if (helpCount==0) {
                    if (rewardedAd != null) {
                        help_off();
                    }
                    if (rewardedAd == null) {
                        help_off_end();
                    }
                }
                else{
                    // Each level entry below disables and dims two buttons. Checked against the
                    // option listeners, the pair never includes that level's correct button; for
                    // example level 1 dims options 2 and 4 while option 3 is the answer, and level
                    // 20 dims options 1 and 2 while option 4 is correct.
                    AudioDownButton.start();

                    /**
                     * Блокируем и делаем полупрозрачными два варианта ответа
                     */
                    if (level==1){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==2){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==3){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==4){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==5){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==6){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==7){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==8){
                        option4.setClickable(false);
                        option3.setClickable(false);
                        option4.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==9){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==10){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==11){
                        option4.setClickable(false);
                        option2.setClickable(false);
                        option4.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==12){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==13){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if (level==14){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==15){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==16){
                        option3.setClickable(false);
                        option2.setClickable(false);
                        option3.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if (level==17){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==18){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==19){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if (level==20){
                        option2.setClickable(false);
                        option1.setClickable(false);
                        option2.setAlpha(0.5f);
                        option1.setAlpha(0.5f);
                    }

                    // view is the help button itself, so at most one hint can be used per
                    // question; the correct-answer branches additionally disable it with
                    // setEnabled.
                    view.setClickable(false);
                    help.setTextColor(graycolor);
                    help.startAnimation(anim8);
                    // Saved at once, because the next question reads the count only from the
                    // preference and not from the extras.
                    helpCount--;
                    saveHelp();

                    TextView help_count = findViewById(R.id.help_count);
                    help_count.setText(helpCount+"");
                                    // The listener is attached right after the start; this still
                                    // catches the end, because the animation runs on later frames,
                                    // and it then plays anim11 on the counter so the two run in
                                    // sequence.
                                    help_count.startAnimation(anim10);
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            TextView help_count = findViewById(R.id.help_count);
                            help_count.startAnimation(anim11);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    // A hint lowers this question's reward by one, the same as a wrong click, but
                    // leaves lives untouched.
                    points--;
                }
            }
        });
    }

    /**
     * При нажатии на кнопку "назад" вызывается метод onBackPressed
     */
    @Override
    public void onBackPressed() {
        // The system back key does not leave directly; it asks for confirmation first, unlike the
        // on-screen back button handled in onClick.
        AudioContextMenu.start();
        openQuitDialog();
    }

    /**
     * Меню "Выхода"
     */
    private void openQuitDialog() {

        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.exit);

        // The positive button carries the "no" label and only closes the dialog. The negative
        // "yes" button cancels any pending restart timer before finishing, so a question cannot
        // reopen after the player has chosen to quit.
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
            }
        });

        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AudioDownButton.start();
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });

        quitDialog.show();
    }

    /*
        Обработчик
     */
    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener. It opens the level list
        // explicitly and cancels the timer, so a pending restart of the next question cannot
        // follow the player there.
        switch (v.getId()){
            case R.id.back:
                AudioDownButton.start();
                Intent intent1 = new Intent(this, Levels_animatedSeries.class);
                startActivity(intent1);
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;
        }
    }

    /** Ошибки
     */
    private void Loss(){

        // This acts only when lives reach exactly 0. The dialog chosen depends on whether an ad
        // is loaded and not yet shown.
        if (lifes == 0 && rewardedAd != null) {
            lifes_off();
        }
        // Both checks read rewardedAd at the same moment, so exactly one dialog opens when lifes
        // is 0 and neither opens for any other value.
        if (lifes == 0 && rewardedAd == null) {
            lifes_off_end();
        }
    }

    /**
     * Жизни закончились
     */
    public void lifes_off(){
        // Создаем экземпляр AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Присвоим заголовок для AlertDialog
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.lifes_restore,
                        new DialogInterface.OnClickListener() {
                            // Restoring lives goes through a second confirmation in watch_video
                            // rather than showing the ad from here directly.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                watch_video();
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            // Ending the run sends only the text total, the integer total and
                            // id_level; the victory screen receives no lives or question counters.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(AnimatedSeries_6.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // getButton returns the dialog's buttons only after show has created them, which is why
        // the styling follows show. setBackground then replaces the color set just before it, so
        // the drawable is what stays visible.
        Button queryButton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        queryButton1.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton1.setPadding(15, 5, 15, 5);
        queryButton1.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button queryButton2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        queryButton2.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton2.setPadding(15, 5, 15, 5);
        queryButton2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Если закончились жизни и видео-реклама не готова
    public void lifes_off_end(){
        // Создаем экземпляр AlertDialog.Builder
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Присвоим заголовок для AlertDialog
        b.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_question_films2)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setPositiveButton(R.string.lifes_end,
                        new DialogInterface.OnClickListener() {
                            // With no ad available the only way forward is the victory screen. The
                            // dialog cannot be cancelled, so play cannot continue at zero lives.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(AnimatedSeries_6.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });

        AlertDialog a = b.create();
        a.show();

        // Styled after show for the same reason as in lifes_off; this dialog has only the positive
        // button.
        Button b2 = a.getButton(DialogInterface.BUTTON_POSITIVE);
        b2.setBackgroundColor(Color.rgb(14, 47, 65));
        b2.setPadding(15, 5, 15, 5);
        b2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /**
     * Видео-реклама для жизней
     */
    public void watch_video(){

        // Создаем экземпляр AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Присвоим заголовок для AlertDialog
        builder.setTitle(R.string.lifes_ended)
                .setMessage(R.string.lifes_watch_video)
                .setIcon(R.drawable.life)
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            // Accepting shows the ad only if one is still loaded; the callbacks
                            // set up below decide what happens to lives once it closes.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();

                                if (rewardedAd != null) {
                                    // lifes is reset to 5 in the reward callback, only when the
                                    // reward is earned. When the ad is closed, Loss runs again and,
                                    // with lifes still 0, opens lifes_off_end.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Loss();
                                        }
                                    });
                                    // The reward lambda runs only when the user earns the reward.
                                    // rewardedAd is cleared immediately after show, so the same ad
                                    // object is never shown twice and a later Loss falls through
                                    // to lifes_off_end.
                                    rewardedAd.show(AnimatedSeries_6.this, item -> {
                                        lifes = 5;
                                    });
                                    rewardedAd = null;
                                }

                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining the ad ends the run the same way as the end button of
                            // lifes_off, sending the totals and id_level to the victory screen.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();

                                Intent intent = new Intent(AnimatedSeries_6.this, Victory_animatedSeries.class);
                                intent.putExtra("name", allPoints.getText().toString());
                                intent.putExtra("name2", playerPoints);
                                intent.putExtra("id_level", id_level);
                                startActivity(intent);
                                finish();
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Styled after show, as in the other dialogs, so that getButton finds both buttons.
        Button queryButton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        queryButton1.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton1.setPadding(15, 5, 15, 5);
        queryButton1.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button queryButton2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        queryButton2.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton2.setPadding(15, 5, 15, 5);
        queryButton2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /** Помощь
     */
    /**
     * Помощь для всех вопросов закончилась
     */
    public void help_off(){
        // Создаем экземпляр AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Присвоим заголовок для AlertDialog
        builder.setTitle(R.string.help_ended)
                .setMessage(R.string.help_question)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setNegativeButton(R.string.help_restore,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();

                                // As with lives, the count is set to 5, and saved, in the reward
                                // callback once the reward is earned. The label is refreshed
                                // whether or not an ad was shown.
                                if (rewardedAd != null) {
                                    // Inside the lambda, help_count is the Button field, which is
                                    // bound to the same R.id.help_count view as the local TextView
                                    // declared further down.
                                    rewardedAd.show(AnimatedSeries_6.this, item -> {
                                        helpCount = 5;
                                        saveHelp();
                                        help_count.setText(helpCount + "");
                                    });
                                    rewardedAd = null;
                                }

                                // Refreshes the label immediately; when the reward comes later,
                                // the lambda updates it again with the restored count.
                                TextView help_count = findViewById(R.id.help_count);
                                help_count.setText(helpCount+"");

                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining leaves helpCount at 0, so the next help click opens this
                            // same choice again while the ad is still loaded.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();

                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button queryButton1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        queryButton1.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton1.setPadding(15, 5, 15, 5);
        queryButton1.setBackground(getResources().getDrawable(R.drawable.bluebutton));

        Button queryButton2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        queryButton2.setBackgroundColor(Color.rgb(14, 47, 65));
        queryButton2.setPadding(15, 5, 15, 5);
        queryButton2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    //Если закончились помощи и видео-реклама не готова
    public void help_off_end(){
        // Создаем экземпляр AlertDialog.Builder
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Присвоим заголовок для AlertDialog
        b.setTitle(R.string.help_ended)
                .setIcon(R.drawable.help)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            // Only acknowledges the message; helpCount stays 0 and no hint is
                            // given.
                            public void onClick(DialogInterface dialog, int id) {
                                AudioDownButton.start();
                                dialog.cancel();
                            }
                        });

        AlertDialog a = b.create();
        a.show();

        Button b2 = a.getButton(DialogInterface.BUTTON_POSITIVE);
        b2.setBackgroundColor(Color.rgb(14, 47, 65));
        b2.setPadding(15, 5, 15, 5);
        b2.setBackground(getResources().getDrawable(R.drawable.bluebutton));
    }

    /** СОХРАНЕНИЕ
     */
    private void saveHelp() {
        // commit writes synchronously, so the reduced count is already stored when the
        // correct-answer timer starts the next instance, which calls loadHelp.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(String.valueOf(HELP_COUNT), helpCount);
        editor.commit();
    }

    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // Defaults to 5 when nothing has been stored yet, so play on a fresh install starts with
        // five hints.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the four players of this instance. Every question creates a new set, so without
        // these calls each restart would keep its players' resources held.
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
