/*
 * Shows the film quiz's level-select screen. It reads each level's stored score, the progress
 * bar's level, value and label from SharedPreferences, then works out which levels unlock, which
 * medal icons show and the medal total. onCreate must run the load methods before any of the score
 * checks, because those checks read the playerPoints fields that the loads fill. Tapping a level
 * button plays a click sound, starts the matching Films_N activity with a random number and the
 * level index as extras, and finishes this screen; Back returns to Main_menu the same way.
 * onDestroy writes the shown score texts and the loaded scores back to their preference files and
 * releases the shared MediaPlayer.
 */
package zenbetix.od.guesssoundtrack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenbetix.od.guesssoundtrack.Films.Films_1;
import zenbetix.od.guesssoundtrack.Films.Films_2;
import zenbetix.od.guesssoundtrack.Films.Films_3;
import zenbetix.od.guesssoundtrack.Films.Films_4;
import zenbetix.od.guesssoundtrack.Films.Films_5;
import zenbetix.od.guesssoundtrack.Films.Films_6;
import zenbetix.od.guesssoundtrack.Films.Films_7;

/**
 * Acts as the click handler for the seven level buttons and Back; the progress bar gets its own
 * anonymous listener at the end of onCreate.
 */
public class Levels_films extends AppCompatActivity implements View.OnClickListener {

    /**
     * progressBar and progressBarLevel hold the stored bar value and bar level.
     * ProgressBarScoreVisibility is 0 while the bar score is hidden and 1 while it is shown.
     * playerPoints to playerPoints7 are the per-level scores read in onCreate, and medals counts
     * the medals earned across all seven levels.
     */
    int progressBar = 0, progressBarLevel = 1, ProgressBarScoreVisibility = 0,
            playerPoints = 0, playerPoints2 = 0, playerPoints3 = 0, playerPoints4 = 0,
            playerPoints5 = 0, playerPoints6 = 0, playerPoints7 = 0,
            level = 0, id_level = 0, medals = 0;

    /**
     * Three medal icons per level; score thresholds in onCreate decide which ones become visible.
     */
    ImageView bronza1, serebro1, zoloto1, bronza2, serebro2, zoloto2, bronza3, serebro3, zoloto3,
            bronza4, serebro4, zoloto4, bronza5, serebro5, zoloto5, bronza6, serebro6, zoloto6,
            bronza7, serebro7, zoloto7;

    Button back, level1, level2, level3, level4, level5, level6, level7;

    /**
     * Its max is chosen from progressBarLevel and its progress comes from progressBar.
     */
    ProgressBar levelProgressBar;

    /**
     * One player is shared by every button; it is created in onCreate and released in onDestroy.
     */
    MediaPlayer AudioDownButton;

    /**
     * allPoints to allPoints7 show each level's score as "N/100" or a placeholder string;
     * medals_count shows the medal total, and the last two label the progress bar.
     */
    TextView allPoints, allPoints2, allPoints3, allPoints4, allPoints5, allPoints6, allPoints7, medals_count, levelProgressBarText, levelProgressBarScore;

    /**
     * Each level's text key is also stored in its own preference file, text_films1 to text_films7.
     */
    final String SAVED_TEXT_FILMS = "saved_text_films1";
    /**
     * Every Integer key in this block is null, and String.valueOf turns a null Integer into the
     * text "null"; values stay apart because each one is read from and written to a separate
     * preference file.
     */
    final Integer SAVED_SCORE_FILMS = null;

    final String SAVED_TEXT_FILMS_LV2 = "saved_text_films2";
    final Integer SAVED_SCORE_FILMS_LV2 = null;

    final String SAVED_TEXT_FILMS_LV3 = "saved_text_films3";
    final Integer SAVED_SCORE_FILMS_LV3 = null;

    final String SAVED_TEXT_FILMS_LV4 = "saved_text_films4";
    final Integer SAVED_SCORE_FILMS_LV4 = null;

    final String SAVED_TEXT_FILMS_LV5 = "saved_text_films5";
    final Integer SAVED_SCORE_FILMS_LV5 = null;

    final String SAVED_TEXT_FILMS_LV6 = "saved_text_films6";
    final Integer SAVED_SCORE_FILMS_LV6 = null;

    final String SAVED_TEXT_FILMS_LV7 = "saved_text_films7";
    final Integer SAVED_SCORE_FILMS_LV7 = null;

    /**
     * Key for the bar's label inside the level_progress_bar_text file.
     */
    final String PROGRESS_LEVEL_TEXT = "progress_level";
    /**
     * Used as the key "null" in the level_progress_bar_score file.
     */
    final Integer PROGRESS_LEVEL_SCORE = null;

    /**
     * Used as the key "null" in the progress_bar_score file.
     */
    final Integer PROGRESS_BAR_SCORE = null;

    /**
     * Used as the key "null" in the medals_films file, written by saveMedals.
     */
    final Integer MEDALS_FILMS = null;

    /**
     * Every load and save method reassigns this to the file it uses, so no method depends on the
     * value another method left behind.
     */
    SharedPreferences sPref;

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, since those lookups search this layout.
        setContentView(R.layout.levels_films);

        // Hides the status bar for this window while the screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //индикаторная полоса и уровни

        levelProgressBar = findViewById(R.id.levelProgressBar); levelProgressBar.setOnClickListener(this);

        // All seven buttons share this activity as their listener; onClick tells them apart by
        // view id.
        level1 = findViewById(R.id.level1); level1.setOnClickListener(this);
        level2 = findViewById(R.id.level2); level2.setOnClickListener(this);
        level3 = findViewById(R.id.level3); level3.setOnClickListener(this);
        level4 = findViewById(R.id.level4); level4.setOnClickListener(this);
        level5 = findViewById(R.id.level5); level5.setOnClickListener(this);
        level6 = findViewById(R.id.level6); level6.setOnClickListener(this);
        level7 = findViewById(R.id.level7); level7.setOnClickListener(this);

        levelProgressBarText = findViewById(R.id.levelProgressBarText);

        levelProgressBarScore = findViewById(R.id.levelProgressBarScore);

        //очки

        allPoints = findViewById(R.id.allPoints);
        allPoints2 = findViewById(R.id.allPoints2);
        allPoints3 = findViewById(R.id.allPoints3);
        allPoints4 = findViewById(R.id.allPoints4);
        allPoints5 = findViewById(R.id.allPoints5);
        allPoints6 = findViewById(R.id.allPoints6);
        allPoints7 = findViewById(R.id.allPoints7);

        //медали

        medals_count = findViewById(R.id.medals_count);

        //назад

        back = findViewById (R.id.back); back.setOnClickListener(this);

        //выдача медали за результаты 1 уровня

        bronza1 = findViewById (R.id.bronza1);
        serebro1 = findViewById (R.id.serebro1);
        zoloto1 = findViewById (R.id.zoloto1);

        // выдача медали за результаты 2 уровня

        bronza2 = findViewById (R.id.bronza2);
        serebro2 = findViewById (R.id.serebro2);
        zoloto2 = findViewById (R.id.zoloto2);

        // выдача медали за результаты 3 уровня

        bronza3 = findViewById (R.id.bronza3);
        serebro3 = findViewById (R.id.serebro3);
        zoloto3 = findViewById (R.id.zoloto3);

        // выдача медали за результаты 4 уровня

        bronza4 = findViewById (R.id.bronza4);
        serebro4 = findViewById (R.id.serebro4);
        zoloto4 = findViewById (R.id.zoloto4);

        // выдача медали за результаты 5 уровня

        bronza5 = findViewById (R.id.bronza5);
        serebro5 = findViewById (R.id.serebro5);
        zoloto5 = findViewById (R.id.zoloto5);

        // выдача медали за результаты 6 уровня

        bronza6 = findViewById (R.id.bronza6);
        serebro6 = findViewById (R.id.serebro6);
        zoloto6 = findViewById (R.id.zoloto6);

        // выдача медали за результаты 7 уровня

        bronza7 = findViewById (R.id.bronza7);
        serebro7 = findViewById (R.id.serebro7);
        zoloto7 = findViewById (R.id.zoloto7);

        //звуки

        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);

        // анимации кнопок

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        // anim plays when the bar score is shown and anim2 when it is hidden; both are final so
        // the anonymous listener below can capture them.
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

        //информация с 1-го по 7-й уровень

        loadText();
        // Each loadTextN fills its allPoints view from storage and each loadScoreN fills
        // playerPointsN. The texts for all seven levels are replaced again just below, so only the
        // scores decide what is shown.
        loadScore();
        loadText2();
        loadScore2();
        loadText3();
        loadScore3();
        loadText4();
        loadScore4();
        loadText5();
        loadScore5();
        loadText6();
        loadScore6();
        loadText7();
        loadScore7();

        // загрузка изменения полосы и уровней

        loadLevelProgressBarText();

        // Must run before the chain that chooses the bar's max, because that chain reads
        // progressBarLevel; with nothing stored it is 1.
        loadLevelProgressBarScore();

        // Fills progressBar, which feeds setProgress and the score text shown on the bar.
        loadProgressBarScore();

        ((TextView) this.findViewById(R.id.allPoints)).setText(playerPoints+"/100");

        // 2 уровень при пройденном 1 го уровне

        ((TextView) this.findViewById(R.id.allPoints2)).setText(playerPoints2+"/100");
        // Level 2 unlocks once level 1 has any score above zero. For example, a stored 5 enables
        // it, while a stored 0 (also the default when nothing is saved) leaves the state the
        // layout gives.
        if (playerPoints > 0) {
            level2.setEnabled(true);
            allPoints2.setEnabled(true);
            // bronza2 gets the bronze image but stays hidden here; the threshold check below makes
            // it visible only if playerPoints2 is above 79.
            bronza2.setVisibility(View.INVISIBLE);
            bronza2.setImageResource(R.drawable.bronza);
        }

        // 3 уровень при пройденном 2 го уровне

        ((TextView) this.findViewById(R.id.allPoints3)).setText(playerPoints3+"/100");
        // Same rule one step on: level 3 unlocks on any positive level 2 score.
        if (playerPoints2 > 0) {
            level3.setEnabled(true);
            allPoints3.setEnabled(true);
            // As with level 2, the bronze icon is prepared but shown only by the level 3 threshold
            // check.
            bronza3.setVisibility(View.INVISIBLE);
            bronza3.setImageResource(R.drawable.bronza);
        }

        //4, 5, 6 и 7 уровни в разработке

        ((TextView) this.findViewById(R.id.allPoints4)).setText(R.string.soon);
        ((TextView) this.findViewById(R.id.allPoints5)).setText(R.string.soon);
        ((TextView) this.findViewById(R.id.allPoints6)).setText(R.string.soon);
        ((TextView) this.findViewById(R.id.allPoints7)).setText(R.string.soon);

        // показ медалей 1-го уровня

        if (playerPoints > 79) {
            // The thresholds stack. A score of 80 to 89 earns bronze only, 90 to 97 bronze and
            // silver, and 98 or more all three. For example, 95 passes >79 and >89 but not >97,
            // which adds 2 to medals.
            bronza1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints > 89) {
            serebro1.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints > 97) {
            zoloto1.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 2 уровня

        if (playerPoints2 > 79) {
            // Level 2 uses the same three thresholds and adds to the same running total.
            bronza2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 89) {
            serebro2.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints2 > 97) {
            zoloto2.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 3 уровня

        if (playerPoints3 > 79) {
            // Level 3 medals follow the same stacking rule.
            bronza3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints3 > 89) {
            serebro3.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints3 > 97) {
            zoloto3.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 4 уровня

        if (playerPoints4 > 79) {
            // Levels 4 to 7 use the same checks; their scores come from storage like the others,
            // even though their labels show the placeholder string.
            bronza4.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints4 > 89) {
            serebro4.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints4 > 97) {
            zoloto4.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 5 уровня

        if (playerPoints5 > 79) {
            bronza5.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints5 > 89) {
            serebro5.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints5 > 97) {
            zoloto5.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 6 уровня

        if (playerPoints6 > 79) {
            bronza6.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints6 > 89) {
            serebro6.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints6 > 97) {
            zoloto6.setVisibility(View.VISIBLE);
            medals++;
        }

        //медали для 7 уровня

        if (playerPoints7 > 79) {
            bronza7.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7 > 89) {
            serebro7.setVisibility(View.VISIBLE);
            medals++;
        }
        if (playerPoints7 > 97) {
            zoloto7.setVisibility(View.VISIBLE);
            medals++;
        }

        // рaсчет MEDALS_FILMS

        ((TextView) this.findViewById(R.id.medals_count)).setText(medals+"/9");

        // medals starts at 0 for each new instance, so the stored total is worked out again from
        // the scores on every creation rather than added to the old value.
        saveMedals();

        //текст PROGRESS_BAR_TEXT

        if (progressBarLevel == 2) {    //уровень на индикаторной полосе
            // Each bar level from 2 to 20 replaces the stored label with its own string and sets a
            // max. For level 1, or any value outside 2 to 20, the stored label and the layout's
            // max stay as they are.
            levelProgressBarText.setText(R.string.level2);
            // The max rises with the level: level 2 has 150 and level 9 has 500, and some
            // neighbouring levels share a max, such as 11 to 13 at 600.
            levelProgressBar.setMax(150);	    //ограничение для 2 уровня
        }
        if (progressBarLevel == 3) {
            levelProgressBarText.setText(R.string.level3);
            levelProgressBar.setMax(200);	    //ограничение для 3 уровня
        }
        if (progressBarLevel == 4) {
            levelProgressBarText.setText(R.string.level4);
            levelProgressBar.setMax(250);	    //ограничение для 4 уровня
        }
        if (progressBarLevel == 5) {
            levelProgressBarText.setText(R.string.level5);
            levelProgressBar.setMax(300);	    //ограничение для 5 уровня
        }
        if (progressBarLevel == 6) {
            levelProgressBarText.setText(R.string.level6);
            levelProgressBar.setMax(350);	    //ограничение для 6 уровня
        }
        if (progressBarLevel == 7) {
            levelProgressBarText.setText(R.string.level7);
            levelProgressBar.setMax(400);	    //ограничение для 7 уровня
        }
        if (progressBarLevel == 8) {
            levelProgressBarText.setText(R.string.level8);
            levelProgressBar.setMax(450);	    //ограничение для 8 уровня
        }
        if (progressBarLevel == 9) {
            levelProgressBarText.setText(R.string.level9);
            levelProgressBar.setMax(500);	    //ограничение для 9 уровня
        }
        if (progressBarLevel == 10) {
            levelProgressBarText.setText(R.string.level10);
            // Level 10 keeps the same max as level 9.
            levelProgressBar.setMax(500);	    //ограничение для 10 уровня
        }
        if (progressBarLevel == 11) {
            levelProgressBarText.setText(R.string.level11);
            levelProgressBar.setMax(600);	    //ограничение для 11 уровня
        }
        if (progressBarLevel == 12) {
            levelProgressBarText.setText(R.string.level12);
            levelProgressBar.setMax(600);	    //ограничение для 12 уровня
        }
        if (progressBarLevel == 13) {
            levelProgressBarText.setText(R.string.level13);
            levelProgressBar.setMax(600);	    //ограничение для 13 уровня
        }
        if (progressBarLevel == 14) {
            levelProgressBarText.setText(R.string.level14);
            levelProgressBar.setMax(700);	    //ограничение для 14 уровня
        }
        if (progressBarLevel == 15) {
            levelProgressBarText.setText(R.string.level15);
            levelProgressBar.setMax(700);	    //ограничение для 15 уровня
        }
        if (progressBarLevel == 16) {
            levelProgressBarText.setText(R.string.level16);
            levelProgressBar.setMax(700);	    //ограничение для 16 уровня
        }
        if (progressBarLevel == 17) {
            levelProgressBarText.setText(R.string.level17);
            levelProgressBar.setMax(800);	    //ограничение для 17 уровня
        }
        if (progressBarLevel == 18) {
            levelProgressBarText.setText(R.string.level18);
            levelProgressBar.setMax(800);	    //ограничение для 18 уровня
        }
        if (progressBarLevel == 19) {
            levelProgressBarText.setText(R.string.level19);
            levelProgressBar.setMax(800);	    //ограничение для 19 уровня
        }
        if (progressBarLevel == 20) {
            levelProgressBarText.setText(R.string.level20);
            // Highest level handled here; 900 is the largest max this chain sets.
            levelProgressBar.setMax(900);	    //ограничение для 20 уровня
        }

        //обновление индикаторной полосы из памяти

        levelProgressBar.setProgress(progressBar);


        //показа очков на индикаторной полосе

        levelProgressBar.setOnClickListener(new View.OnClickListener() {

            // This listener replaces the activity listener set on the bar earlier, so bar taps
            // never reach onClick below. Each tap flips the score label between shown and hidden.
            public void onClick(View v) {

                // The text is refreshed on every tap. For example, progressBar 120 with max 150
                // gives "120/150".
                levelProgressBarScore.setText(progressBar+"/"+levelProgressBar.getMax());

                // 0 means hidden, so the label fades in with anim and is marked shown; otherwise
                // it fades out with anim2 and is marked hidden.
                if (ProgressBarScoreVisibility == 0) {
                    levelProgressBarScore.startAnimation(anim);
                    levelProgressBarScore.setVisibility(View.VISIBLE);
                    ProgressBarScoreVisibility = 1;
                } else {
                    levelProgressBarScore.startAnimation(anim2);
                    levelProgressBarScore.setVisibility(View.INVISIBLE);
                    ProgressBarScoreVisibility = 0;
                }
            }
        });
    }

    /**
     * Handles the seven level buttons and Back; any other id matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.level1: {
                // The button fade plays together with the click sound, and the activity finishes
                // right after starting the next screen.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level1.startAnimation(anim);
                AudioDownButton.start();
                // id_level tells Films_1 which level was chosen and is sent as the "id_level"
                // extra.
                id_level = 1;
                // The compound assignment casts the double sum back to int. On a first tap level
                // is 0, so the result runs from 1 to 19; for example, a random 0.5 gives 0 + 9.5 +
                // 1 = 10.5, stored as 10.
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_1.class);
                // Sent under the key "name4", which the receiving activity has to read by the same
                // name.
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                // Finishing removes this screen from the back stack, so coming back creates a new
                // instance that recomputes everything in onCreate.
                finish();
                break;
            }

            // Same steps as level 1, with id_level 2 and Films_2 as the target.
            case R.id.level2: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level2.startAnimation(anim);
                AudioDownButton.start();
                id_level = 2;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_2.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            // Same steps with id_level 3 and Films_3.
            case R.id.level3: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level3.startAnimation(anim);
                AudioDownButton.start();
                id_level = 3;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_3.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            // Levels 4 to 7 follow the same steps; whether these buttons can be tapped depends on
            // their enabled state in the layout, since onCreate enables only levels 2 and 3.
            case R.id.level4: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level4.startAnimation(anim);
                AudioDownButton.start();
                id_level = 4;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_4.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            case R.id.level5: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level5.startAnimation(anim);
                AudioDownButton.start();
                id_level = 5;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_5.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            case R.id.level6: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level6.startAnimation(anim);
                AudioDownButton.start();
                id_level = 6;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_6.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            case R.id.level7: {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                level7.startAnimation(anim);
                AudioDownButton.start();
                id_level = 7;
                level += (Math.random()*19)+1;
                Intent intent = new Intent(Levels_films.this, Films_7.class);
                intent.putExtra("name4", level);
                intent.putExtra("id_level", id_level);
                startActivity (intent);
                finish();
                break;
            }

            //ссылка "Назад"
            case R.id.back: {
                // Back plays the same fade and sound, then opens Main_menu and finishes this
                // screen.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
                back.startAnimation(anim);
                AudioDownButton.start();
                startActivity (new Intent(this, Main_menu.class));
                finish();
                break;
            }
        }
    }

    //сохранение текста в строке

    private void saveText() {

        // The value saved is whatever the view shows at that moment, for example "85/100" after
        // onCreate has set it.
        sPref = getSharedPreferences("text_films1", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit(); ed.putString(SAVED_TEXT_FILMS, allPoints.getText().toString());
        // commit writes synchronously before returning, so each file is written before onDestroy
        // moves to the next pair.
        ed.commit();

    }

    //загрузка текста в строка

    private void loadText() {

        // Falls back to an empty label when nothing was saved; onCreate overwrites this text
        // afterwards.
        sPref = getSharedPreferences("text_films1", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS, "");
        allPoints.setText(savedText);

    }

    //сохранение очков

    private void saveScore() {

        // The score key is the text "null", and the file name keeps level 1 apart from the other
        // levels.
        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);

        // Writes playerPoints back as it was loaded, since nothing in this class changes the
        // scores after loading them.
        SharedPreferences.Editor ed = sPref.edit(); ed.putInt(String.valueOf(SAVED_SCORE_FILMS), playerPoints);
        ed.commit();

    }

    //загрузка очков

    private void loadScore() {

        sPref = getSharedPreferences("score_films1", MODE_PRIVATE);
        // Defaults to 0 when no score is stored, which keeps level 2 locked and earns no medals.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS), 0);
        playerPoints = savedText;

    }

    //сохранение текста 2 в строке

    private void saveText2() {

        sPref = getSharedPreferences("text_films2", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        // Saves the level 2 label as last shown, for example "0/100".
        ed.putString(SAVED_TEXT_FILMS_LV2, allPoints2.getText().toString());
        ed.commit();

    }

    //загрузка текста 2 в строке

    private void loadText2() {

        sPref = getSharedPreferences("text_films2", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV2, "");
        // Replaced in onCreate by playerPoints2 followed by "/100".
        allPoints2.setText(savedText);

    }

    //сохранение очков 2

    private void saveScore2() {

        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV2), playerPoints2);
        ed.commit();

    }

    //загрузка очков 2

    private void loadScore2() {

        sPref = getSharedPreferences("score_films2", MODE_PRIVATE);
        // Same default of 0; a positive value here unlocks level 3.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV2), 0);
        playerPoints2 = savedText;

    }

    //сохранение текста 3 в строке

    private void saveText3() {

        sPref = getSharedPreferences("text_films3", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV3, allPoints3.getText().toString());
        ed.commit();

    }

    //загрузка текста 3 в строке

    private void loadText3() {

        sPref = getSharedPreferences("text_films3", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV3, "");
        // Replaced in onCreate by playerPoints3 followed by "/100".
        allPoints3.setText(savedText);

    }

    //сохранение очков 3

    private void saveScore3() {

        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit(); ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV3), playerPoints3);
        ed.commit();

    }

    //загрузка очков 3

    private void loadScore3() {

        sPref = getSharedPreferences("score_films3", MODE_PRIVATE);
        // Within this class, level 3's score affects only its medals, since no level 4 unlock
        // check reads it.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV3), 0);
        playerPoints3 = savedText;

    }

    //сохранение текста 4 в строке

    private void saveText4() {

        sPref = getSharedPreferences("text_films4", MODE_PRIVATE);

        // Saves whatever level 4's label shows, which after onCreate is the placeholder string.
        SharedPreferences.Editor ed = sPref.edit(); ed.putString(SAVED_TEXT_FILMS_LV4, allPoints4.getText().toString());
        ed.commit();

    }

    //загрузка текста 4 в строке

    private void loadText4() {

        sPref = getSharedPreferences("text_films4", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV4, "");
        // Replaced in onCreate by the placeholder string.
        allPoints4.setText(savedText);

    }

    //сохранение очков 4

    private void saveScore4() {

        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV4), playerPoints4);
        ed.commit();

    }

    //загрузка очков 4

    private void loadScore4() {

        sPref = getSharedPreferences("score_films4", MODE_PRIVATE);
        // The stored score still feeds the level 4 medal checks.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV4), 0);
        playerPoints4 = savedText;

    }

    //сохранение текста 5 в строке

    private void saveText5() {

        sPref = getSharedPreferences("text_films5", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV5, allPoints5.getText().toString());
        ed.commit();

    }

    //загрузка текста 5 в строке

    private void loadText5() {

        sPref = getSharedPreferences("text_films5", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV5, "");
        // Replaced in onCreate by the placeholder string.
        allPoints5.setText(savedText);

    }

    //сохранение очков 5

    private void saveScore5() {

        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV5), playerPoints5);
        ed.commit();

    }

    //загрузка очков 5

    private void loadScore5() {

        sPref = getSharedPreferences("score_films5", MODE_PRIVATE);
        // The stored score still feeds the level 5 medal checks.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV5), 0);
        playerPoints5 = savedText;

    }

    //сохранение текста 6 в строке

    private void saveText6() {

        sPref = getSharedPreferences("text_films6", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV6, allPoints6.getText().toString());
        ed.commit();

    }

    //загрузка текста 6 в строке

    private void loadText6() {

        sPref = getSharedPreferences("text_films6", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV6, "");
        // Replaced in onCreate by the placeholder string.
        allPoints6.setText(savedText);

    }

    //сохранение очков 6

    private void saveScore6() {

        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV6), playerPoints6);
        ed.commit();

    }

    //загрузка очков 6

    private void loadScore6() {

        sPref = getSharedPreferences("score_films6", MODE_PRIVATE);
        // The stored score still feeds the level 6 medal checks.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV6), 0);
        playerPoints6 = savedText;

    }

    //сохранение текста 7 в строке

    private void saveText7() {

        sPref = getSharedPreferences("text_films7", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT_FILMS_LV7, allPoints7.getText().toString());
        ed.commit();

    }

    //загрузка текста 7 в строке

    private void loadText7() {

        sPref = getSharedPreferences("text_films7", MODE_PRIVATE);
        String savedText = sPref.getString(SAVED_TEXT_FILMS_LV7, "");
        // Replaced in onCreate by the placeholder string.
        allPoints7.setText(savedText);

    }

    //сохранение очков 7

    private void saveScore7() {

        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(String.valueOf(SAVED_SCORE_FILMS_LV7), playerPoints7);
        ed.commit();

    }

    //загрузка очков 7

    private void loadScore7() {

        sPref = getSharedPreferences("score_films7", MODE_PRIVATE);
        // The stored score still feeds the level 7 medal checks.
        int savedText = sPref.getInt(String.valueOf(SAVED_SCORE_FILMS_LV7), 0);
        playerPoints7 = savedText;

    }

    //загрузка текста индикаторной полосы из памяти

    private void loadLevelProgressBarText() {

        sPref = getSharedPreferences("level_progress_bar_text", MODE_PRIVATE);
        // The fixed default label is used when nothing is stored; bar levels 2 to 20 then replace
        // it in onCreate.
        String savedText = sPref.getString(PROGRESS_LEVEL_TEXT, "Уровень 1");
        levelProgressBarText.setText(savedText);

    }

    //загрузка изменения уровня из памяти

    private void loadLevelProgressBarScore() {

        sPref = getSharedPreferences("level_progress_bar_score", MODE_PRIVATE);
        // The default of 1 matches none of the max branches in onCreate, so the layout's max
        // applies.
        int savedText = sPref.getInt(String.valueOf(PROGRESS_LEVEL_SCORE), 1);
        progressBarLevel = savedText;
    }

    //загрузка изменения значения на полосе из памяти

    private void loadProgressBarScore() {

        sPref = getSharedPreferences("progress_bar_score", MODE_PRIVATE);
        // The default of 0 leaves the bar empty and makes the tap label read "0/" followed by the
        // max.
        int savedProgress = sPref.getInt(String.valueOf(PROGRESS_BAR_SCORE), 0);
        progressBar = savedProgress;
    }

    // сохранение MEDALS_FILMS

    private void saveMedals() {

        sPref = getSharedPreferences("medals_films", MODE_PRIVATE);

        SharedPreferences.Editor ed = sPref.edit();
        // Stores the total worked out in onCreate under the key "null".
        ed.putInt(String.valueOf(MEDALS_FILMS), medals);
        ed.commit();

    }

    //при выходе сохранения в память

    @Override
    protected void onDestroy() {

        // Saving runs after super.onDestroy(); the fields still hold the view objects, so their
        // texts can still be read.
        super.onDestroy();

        // The pairs run level by level; each text is the label last shown and each score is the
        // value loaded in onCreate.
        saveText(); // сохранение информации с поля 1-го уровня
        saveScore();

        saveText2(); // сохранение информации с поля 2-го уровня
        saveScore2();

        saveText3(); // сохранение информации с поля 3-го уровня
        saveScore3();

        saveText4(); // сохранение информации с поля 4-го уровня
        saveScore4();

        saveText5(); // сохранение информации с поля 5-го уровня
        saveScore5();

        saveText6(); // сохранение информации с поля 6-го уровня
        saveScore6();

        saveText7(); // сохранение информации с поля 7-го уровня
        saveScore7();

        // release frees the player's resources, and clearing the field makes this null check skip
        // it if it is reached again.
        if (AudioDownButton != null) {
            AudioDownButton.release();
            AudioDownButton = null;
        }

    }
}
