package zenbetix.od.guesssoundtrack.Cartoons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import zenbetix.od.guesssoundtrack.Levels_cartoons;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_cartoons;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One question screen of the cartoons quiz. Each correct answer starts this same activity again
 * and passes the game state in intent extras, so instance fields last for one question only.
 */
public class Cartoons_6 extends Activity implements View.OnClickListener {

    /**
     * Null until the asynchronous load succeeds, and null after a failed load or once the ad has
     * been shown. The hint and lives dialogs choose their variant by checking it.
     */
    private RewardedAd rewardedAd;

    SharedPreferences sPref;

    int greencolor = 0xFF00FF00; /* зеленый цвет */
    int redcolor = 0xFFFF0000; /* красный цвет */
    int blackcolor = 0xFF000000; /* черный цвет */
    int graycolor=0xFF888888; /* серый цвет */

    TextView answer; /* Текст ответ */
    Button option1; /* Кнопка "вариант 1" */
    Button option2; /* Кнопка "вариант 2" */
    Button option3; /* Кнопка "вариант 3" */
    Button option4; /* Кнопка "вариант 4" */
    ImageView imageView1; /* Название фильма */
    ProgressBar levelProgressBar; /* ProgressBar */
    Button back; /* Кнопка возврат */
    Button help; /* Кнопка "помощь" */
    Button help_count; /* Подсчет использования "помощи" */
    TextView allPoints; /* Очки */
    CountDownTimer nextTimer;
    MediaPlayer AudioDownButton; /* Звук нажатия основных кнопок */
    MediaPlayer AudioRightAnswer; /* Верный ответ */
    MediaPlayer AudioWrongAnswer; /* Неверный ответ */
    MediaPlayer AudioContextMenu; /* Вызов контекстного меню */

    /**
     * Overwritten in onCreate, first by the "help2" extra and then by the stored preference in
     * loadHelp.
     */
    int helpCount = 5; /* Количество возможных попыток использования "помощи" */
    int playerPoints = 0; /* Количество набранных очков */
    /**
     * Points start at 5 on each new screen. Each wrong press and the hint take one off, and a
     * correct answer adds what is left. Each option can be pressed wrong only once and the hint
     * used once per screen, so three wrong presses plus a hint leave 5 - 3 - 1 = 1, the least a
     * correct answer can add.
     */
    int points = 5; /* Количество начисленных очков */
    /**
     * Screens shown so far in this run. It is raised once per onCreate, and reaching 21 ends the
     * run.
     */
    int levels = 0; /* Количество пройденных уровней */
    /**
     * The question shown on this screen, from 1 to 20, wrapping back to 1 after 20.
     */
    int level = 0; /* Текущий уровень */
    /**
     * Overwritten in onCreate by the "id_level" extra, whose default there is 0, not 6.
     */
    int id_level = 6; /* id текущего уровня ("мультфильмы") */
    /**
     * Lives left. A wrong press takes one, and Loss acts only when the count is exactly 0.
     */
    int lifes = 5; /* Количество жизней */
    /**
     * Delay in seconds between a correct answer and the next question.
     */
    int secTimer = 2;  /* Задание секунд таймера при новом уровне */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate((savedInstanceState));

        /* Полноэкранный режим */
        setContentView(R.layout.cartoons_6);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        /* Создание рекламного блока видео */
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback(){
                    // These callbacks arrive after onCreate has returned, so nothing in onCreate
                    // can expect an ad yet. A new load starts on every question because each
                    // question is a new activity instance.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });

        /* Текст ответ */
        answer = findViewById(R.id.answer);
        /* Кнопки с текстом - варианты ответов */
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        /* Изображение с названием фильма-"загаданки" */
        imageView1 = findViewById(R.id.imageView1);

        /* Звуки нажатия для всех кнопок */
        AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
        AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
        AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
        AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

        /* Анимация "помощи" */
        final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
        // anim10 and anim11 are chained in the hint handler, and anim8 plays on the hint button
        // itself.
        final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
        final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);


        /* ProgressBar */
        levelProgressBar = findViewById(R.id.levelProgressBar);
        /* Кнопки возврата, "помощи", количества начисленных очков */
        back = findViewById(R.id.back);
        // Only the back button uses the activity's onClick. The options and the hint have their
        // own listeners.
        back.setOnClickListener(this);
        help = findViewById(R.id.help);
        help_count = findViewById(R.id.help_count);
        allPoints = findViewById(R.id.allPoints);
        allPoints = findViewById(R.id.allPoints);

        /* Получение данных из интента */
        Intent intent_cartoons = getIntent();
        String set_help = intent_cartoons.getStringExtra("help");
        help_count.setText(set_help);
        // The default of 5 applies only when the extra is absent, and loadHelp replaces this value
        // anyway.
        helpCount = intent_cartoons.getIntExtra("help2", 5);
        String set_points = intent_cartoons.getStringExtra("name");
        allPoints.setText(set_points);
        // These defaults give a fresh run on the first launch: score 0, levels 0, level 0 (shown
        // as question 1) and 5 lives.
        playerPoints = intent_cartoons.getIntExtra("name2",0);
        levels = intent_cartoons.getIntExtra("name3",0);
        level = intent_cartoons.getIntExtra("name4",0);
        id_level = intent_cartoons.getIntExtra("id_level",0);
        lifes = intent_cartoons.getIntExtra("lifes",5);

        /* Переходим на следующий уровень */
        levels++;

        /* Проверка пройден данный уровень или нет */
        if (levels==21){
            // levels counts the screens shown and grows by one per onCreate. It also drives the
            // progress bar at five per screen, so screen 1 shows 5 and screen 20 shows 100. The
            // 21st screen goes to the result screen instead.
            Intent intent_victory_cartoons = new Intent(Cartoons_6.this, Victory_cartoons.class);
            intent_victory_cartoons.putExtra("name", allPoints.getText().toString());
            intent_victory_cartoons.putExtra("name2",playerPoints);
            intent_victory_cartoons.putExtra("id_level",id_level);
            startActivity(intent_victory_cartoons);
            // finish() only schedules closing. The rest of onCreate still runs on this path, so
            // the question below is still filled in before the activity goes away.
            finish();
        }

        /* Загрузка текущего количества возможных использований помощи из настроек */
        loadHelp();
        help_count.setText(helpCount + "");
        /* Если количество возможных использований кнопки "Помощь" = 0,
         * задаем цвет кнопки "Помощь" - серый(недоступно) */
        if(helpCount == 0){
            // Only the text colour changes. The button stays clickable, so pressing it opens the
            // refill offer or the "no hints left" dialog.
            help.setTextColor(graycolor);
        }

        /* Задаем значение Progress, при успешном прохождении уровня */
        levelProgressBar.setProgress(levels*5);

        /* Новый уровень "загадки" (по-сути, фильма) */
        level++;
        /* Выбор нового уровня для заполнения экрана нужными данными
         * =========================================================================================
         * УСТАНОВКА В КАЖДЫЙ УРОВЕНЬ
         * ИЗОБРАЖЕНИЯ НАЗВАНИЯ МУЛЬТФИЛЬМА И ИМЕНИ ПЕРСОНАЖА/ПЕРСОНАЖЕЙ В КНОПКИ
         *
         * от уровня 1 до уровня 20
         * */
        if (level > 20) {
            // level arrives as the previous question (0 on the first launch) and has just been
            // raised by one. It therefore cycles through 1 to 20, and after 20 the next screen
            // shows question 1 again.
            level = 1; /* Если уровень больше 20, выбираем в следующий раз уровень 1 */
        }
        // Each level from 1 to 20 appears in exactly one option listener's list of correct levels.
        // The hint handler never disables that option. Any change to a level must keep both rules.
        if(level == 1) /* текущий уровень 1 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 2) /* текущий уровень 2 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 3) /* текущий уровень 3 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 4) /* текущий уровень 4 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 5) /* текущий уровень 5 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 6) /* текущий уровень 6 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 7) /* текущий уровень 7 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 8) /* текущий уровень 8 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 9) /* текущий уровень 9 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 10) /* текущий уровень 10 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 11) /* текущий уровень 11 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 12) /* текущий уровень 12 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 13) /* текущий уровень 13 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 14) /* текущий уровень 14 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 15) /* текущий уровень 15 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 16) /* текущий уровень 16 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 17) /* текущий уровень 17 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 18) /* текущий уровень 18 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 19) /* текущий уровень 19 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        if(level == 20) /* текущий уровень 20 */
        {
            imageView1.setImageResource(R.drawable.multfilm_1);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
        }
        /* ПРОВЕРКА ПРАВИЛЬНОГО ВЫБОРА ПРИ НАЖАТИИ КНОПКИ ========================================*/
        /* При нажатии на кнопку "вариант 1" (option1) */
        option1.setOnClickListener(new View.OnClickListener() {
            // Option 1 is correct only for levels 2, 7, 11 and 16. A wrong press disables just
            // this button and leaves the other options and the hint usable.
            @Override
            public void onClick(View view) {

                /* Варианты выбора уровней, когда ответ (кнопка "вариант ответа") - верный
                * При нажатии на кнопку "вариант 1" (option1) */
                if (level == 2 ||
                        level == 7 ||
                        level == 11 ||
                        level == 16){

                    /* Музыка верного ответа */
                    AudioRightAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Верно" */
                    answer.setText(R.string.right);

                    /* Кнопки "вариант ответа" недоступны после правильного ответа */
                    option1.setClickable(false);
                    // Turning off all four options stops a second press from adding points again
                    // during the wait before the next question.
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    /* Кнопка "помощи" недоступна, после правильного ответа */
                    help.setEnabled(false);

                    /* Устанавливаем цвет кнопки "вариант 1", после нажатия, на зеленый */
                    option1.setBackgroundColor(greencolor);
                    /* Устанавливаем цвет надписи "вариант 1", после нажатия, на черный */
                     option1.setTextColor(blackcolor);

                    /* Подсчет общего количества очков */
                    playerPoints += points;
                    /* Вывод количества общих очков в TextView "Общее количество очков (allPoints)" */
                    ((TextView) findViewById(R.id.allPoints)).setText("" + playerPoints);

                    /* Таймер перед переходом на следующий уровень */
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        // CountDownTimer requires onTick, which does nothing here. Only onFinish
                        // matters, and it runs after secTimer * 1000 = 2000 ms.
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        /* По окончании таймера - начинаем новый уровень, */
                        /* заново загружаем интент, тем самым "сбрасываем" таймеры и цвета после последнего нажатия кнопки */
                        @Override
                        public void onFinish() {
                            /* После правильного ответа начинаем уровень по-новой,
                             * продолжаем считать количество очков*/
                            Intent intent_cartoons_6 = new Intent(Cartoons_6.this, Cartoons_6.class);
                            // The whole game state travels in these extras. The new instance
                            // starts with fresh colours, clickability and points = 5, then reads
                            // back the score, levels, level, id_level and lives. "name" and
                            // "name2" carry the same score as text and as a number.
                            intent_cartoons_6.putExtra("name", allPoints.getText().toString());
                            intent_cartoons_6.putExtra("name2", playerPoints);
                            intent_cartoons_6.putExtra("name3", levels);
                            intent_cartoons_6.putExtra("name4", level);
                            // id_level is read with a default of 0, so it must be forwarded on
                            // every restart or later screens receive 0.
                            intent_cartoons_6.putExtra("id_level", id_level);
                            // Lives carry over between questions. Only the ad offer sets them back
                            // to 5.
                            intent_cartoons_6.putExtra("lifes", lifes);
                            startActivity(intent_cartoons_6);
                            finish();
                        }
                    };
                    /* Запускаем таймер */
                    nextTimer.start();
                }
                /* Если при нажатии на кнопку "вариант 1" (option1),
                 * ответ неправильный */
                else
                {
                    /* Музыка неверного ответа */
                    AudioWrongAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Неверно" */
                    answer.setText(R.string.wrong);
                    /* Кнопке "вариант 1" задаем недоступность */
                    view.setClickable(false);
                    /* Устанавливаем цвет кнопки "вариант 1", после нажатия, на красный */
                    option1.setBackgroundColor(redcolor);
                    /* Устанавливаем цвет надписи "вариант 1", после нажатия, на черный */
                    option1.setTextColor(blackcolor);

                    /* Вычитание начисленных очков */
                    points -= 1;
                    /* количество жизней при неправильном выборе варианта уменьшается на 1 */
                    lifes -= 1;
                    /* Если количество жизней 0, то выскакивает диалоговое окно с вопросом
                     * о желании вернуться к прохождению
                     */
                    Loss();

                }

            }
        });

        /* ПРОВЕРКА ПРАВИЛЬНОГО ВЫБОРА ПРИ НАЖАТИИ КНОПКИ ========================================*/
        /* При нажатии на кнопку "вариант 2" (option2) */
        option2.setOnClickListener(new View.OnClickListener() {
            // Option 2 is correct only for levels 5, 8, 12, 15 and 18. The hint pairs for these
            // levels must leave option 2 open.
            @Override
            public void onClick(View view) {

                /* Варианты выбора уровней, когда ответ (кнопка "вариант ответа") - верный
                 * При нажатии на кнопку "вариант 2" (option2) */
                if (level == 5 ||
                        level == 8 ||
                        level == 12 ||
                        level == 15||
                        level == 18){

                    /* Музыка верного ответа */
                    AudioRightAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Верно" */
                    answer.setText(R.string.right);

                    /* Кнопки "вариант ответа" недоступны после правильного ответа */
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    /* Кнопка "помощи" недоступна, после правильного ответа */
                    help.setEnabled(false);

                    /* Устанавливаем цвет кнопки "вариант 2", после нажатия, на зеленый */
                    option2.setBackgroundColor(greencolor);
                    /* Устанавливаем цвет надписи "вариант 2", после нажатия, на черный */
                    option2.setTextColor(blackcolor);

                    /* Подсчет общего количества очков */
                    playerPoints += points;
                    /* Вывод количества общих очков в TextView "Общее количество очков (allPoints)" */
                    ((TextView) findViewById(R.id.allPoints)).setText("" + playerPoints);

                    /* Таймер перед переходом на следующий уровень */
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        /* По окончании таймера - начинаем новый уровень, */
                        /* заново загружаем интент, тем самым "сбрасываем" таймеры и цвета после последнего нажатия кнопки */
                        @Override
                        public void onFinish() {
                            /* После правильного ответа начинаем уровень по-новой,
                             * продолжаем считать количество очков*/
                            Intent intent_cartoons_6 = new Intent(Cartoons_6.this, Cartoons_6.class);
                            intent_cartoons_6.putExtra("name", allPoints.getText().toString());
                            intent_cartoons_6.putExtra("name2", playerPoints);
                            intent_cartoons_6.putExtra("name3", levels);
                            intent_cartoons_6.putExtra("name4", level);
                            intent_cartoons_6.putExtra("id_level", id_level);
                            intent_cartoons_6.putExtra("lifes", lifes);
                            startActivity(intent_cartoons_6);
                            finish();
                        }
                    };
                    /* Запускаем таймер */
                    nextTimer.start();
                }
                /* Если при нажатии на кнопку "вариант 2" (option2),
                 * ответ неправильный */
                else
                {
                    /* Музыка неверного ответа */
                    AudioWrongAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Неверно" */
                    answer.setText(R.string.wrong);
                    /* Кнопке "вариант 2" задаем недоступность */
                    view.setClickable(false);
                    /* Устанавливаем цвет кнопки "вариант 2", после нажатия, на красный */
                    option2.setBackgroundColor(redcolor);
                    /* Устанавливаем цвет надписи "вариант 2", после нажатия, на черный */
                    option2.setTextColor(blackcolor);

                    /* Вычитание начисленных очков */
                    points -= 1;
                    /* количество жизней при неправильном выборе варианта уменьшается на 1 */
                    lifes -= 1;
                    /* Если количество жизней 0, то выскакивает диалоговое окно с вопросом
                     * о желании вернуться к прохождению
                     */
                    Loss();

                }

            }
        });

        /* ПРОВЕРКА ПРАВИЛЬНОГО ВЫБОРА ПРИ НАЖАТИИ КНОПКИ ========================================*/
        /* При нажатии на кнопку "вариант 3" (option3) */
        option3.setOnClickListener(new View.OnClickListener() {
            // Option 3 is correct only for levels 1, 4, 9, 10, 14, 17 and 19. The hint pairs for
            // these levels must leave option 3 open.
            @Override
            public void onClick(View view) {

                /* Варианты выбора уровней, когда ответ (кнопка "вариант ответа") - верный
                 * При нажатии на кнопку "вариант 3" (option3) */
                if (level == 1 ||
                        level == 4 ||
                        level == 9 ||
                        level == 10 ||
                        level == 14 ||
                        level == 17 ||
                        level == 19){

                    /* Музыка верного ответа */
                    AudioRightAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Верно" */
                    answer.setText(R.string.right);

                    /* Кнопки "вариант ответа" недоступны после правильного ответа */
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    /* Кнопка "помощи" недоступна, после правильного ответа */
                    help.setEnabled(false);

                    /* Устанавливаем цвет кнопки "вариант 3", после нажатия, на зеленый */
                    option3.setBackgroundColor(greencolor);
                    /* Устанавливаем цвет надписи "вариант 3", после нажатия, на черный */
                    option3.setTextColor(blackcolor);

                    /* Подсчет общего количества очков */
                    playerPoints += points;
                    /* Вывод количества общих очков в TextView "Общее количество очков (allPoints)" */
                    ((TextView) findViewById(R.id.allPoints)).setText("" + playerPoints);

                    /* Таймер перед переходом на следующий уровень */
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        /* По окончании таймера - начинаем новый уровень, */
                        /* заново загружаем интент, тем самым "сбрасываем" таймеры и цвета после последнего нажатия кнопки */
                        @Override
                        public void onFinish() {
                            /* После правильного ответа начинаем уровень по-новой,
                             * продолжаем считать количество очков*/
                            Intent intent_cartoons_6 = new Intent(Cartoons_6.this, Cartoons_6.class);
                            intent_cartoons_6.putExtra("name", allPoints.getText().toString());
                            intent_cartoons_6.putExtra("name2", playerPoints);
                            intent_cartoons_6.putExtra("name3", levels);
                            intent_cartoons_6.putExtra("name4", level);
                            intent_cartoons_6.putExtra("id_level", id_level);
                            intent_cartoons_6.putExtra("lifes", lifes);
                            startActivity(intent_cartoons_6);
                            finish();
                        }
                    };
                    /* Запускаем таймер */
                    nextTimer.start();
                }
                /* Если при нажатии на кнопку "вариант 3" (option3),
                 * ответ неправильный */
                else
                {
                    /* Музыка неверного ответа */
                    AudioWrongAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Неверно" */
                    answer.setText(R.string.wrong);
                    /* Кнопке "вариант 3" задаем недоступность */
                    view.setClickable(false);
                    /* Устанавливаем цвет кнопки "вариант 3", после нажатия, на красный */
                    option3.setBackgroundColor(redcolor);
                    /* Устанавливаем цвет надписи "вариант 3", после нажатия, на черный */
                    option3.setTextColor(blackcolor);

                    /* Вычитание начисленных очков */
                    points -= 1;
                    /* количество жизней при неправильном выборе варианта уменьшается на 1 */
                    lifes -= 1;
                    /* Если количество жизней 0, то выскакивает диалоговое окно с вопросом
                     * о желании вернуться к прохождению
                     */
                    Loss();

                }

            }
        });

        /* ПРОВЕРКА ПРАВИЛЬНОГО ВЫБОРА ПРИ НАЖАТИИ КНОПКИ =========================================*/
        /* При нажатии на кнопку "вариант 4" (option4) */
        option4.setOnClickListener(new View.OnClickListener() {
            // Option 4 is correct only for levels 3, 6, 13 and 20. The hint pairs for these levels
            // must leave option 4 open.
            @Override
            public void onClick(View view) {

                /* Варианты выбора уровней, когда ответ (кнопка "вариант ответа") - верный
                 * При нажатии на кнопку "вариант 4" (option4) */
                if (level == 3 ||
                        level == 6 ||
                        level == 13 ||
                        level == 20){

                    /* Музыка верного ответа */
                    AudioRightAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Верно" */
                    answer.setText(R.string.right);

                    /* Кнопки "вариант ответа" недоступны после правильного ответа */
                    option1.setClickable(false);
                    option2.setClickable(false);
                    option3.setClickable(false);
                    option4.setClickable(false);
                    /* Кнопка "помощи" недоступна, после правильного ответа */
                    help.setEnabled(false);

                    /* Устанавливаем цвет кнопки "вариант 4", после нажатия, на зеленый */
                    option4.setBackgroundColor(greencolor);
                    /* Устанавливаем цвет надписи "вариант 4", после нажатия, на черный */
                    option4.setTextColor(blackcolor);

                    /* Подсчет общего количества очков */
                    playerPoints += points;
                    /* Вывод количества общих очков в TextView "Общее количество очков (allPoints)" */
                    ((TextView) findViewById(R.id.allPoints)).setText("" + playerPoints);

                    /* Таймер перед переходом на следующий уровень */
                    nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        /* По окончании таймера - начинаем новый уровень, */
                        /* заново загружаем интент, тем самым "сбрасываем" таймеры и цвета после последнего нажатия кнопки */
                        @Override
                        public void onFinish() {
                            /* После правильного ответа начинаем уровень по-новой,
                             * продолжаем считать количество очков*/
                            Intent intent_cartoons_6 = new Intent(Cartoons_6.this, Cartoons_6.class);
                            intent_cartoons_6.putExtra("name", allPoints.getText().toString());
                            intent_cartoons_6.putExtra("name2", playerPoints);
                            intent_cartoons_6.putExtra("name3", levels);
                            intent_cartoons_6.putExtra("name4", level);
                            intent_cartoons_6.putExtra("id_level", id_level);
                            intent_cartoons_6.putExtra("lifes", lifes);
                            startActivity(intent_cartoons_6);
                            finish();
                        }
                    };
                    /* Запускаем таймер */
                    nextTimer.start();
                }
                /* Если при нажатии на кнопку "вариант 4" (option4),
                 * ответ неправильный */
                else
                {
                    /* Музыка неверного ответа */
                    AudioWrongAnswer.start();

                    /* Выводим в TextView answer в нижней части слово "Неверно" */
                    answer.setText(R.string.wrong);
                    /* Кнопке "вариант 4" задаем недоступность */
                    view.setClickable(false);
                    /* Устанавливаем цвет кнопки "вариант 4", после нажатия, на красный */
                    option4.setBackgroundColor(redcolor);
                    /* Устанавливаем цвет надписи "вариант 4", после нажатия, на черный */
                    option4.setTextColor(blackcolor);

                    /* Вычитание начисленных очков */
                    points -= 1;
                    /* количество жизней при неправильном выборе варианта уменьшается на 1 */
                    lifes -= 1;
                    /* Если количество жизней 0, то выскакивает диалоговое окно с вопросом
                     * о желании вернуться к прохождению
                     */
                    Loss();

                }

            }
        });
        /* Кнопка "Подсказка" ======================================================================*/
        help.setOnClickListener(new View.OnClickListener() {
            // A hint costs one point and one stored use. It works once per screen because the hint
            // branch switches off the button's clickability.
            @Override
            public void onClick(View view) {
                /* Если количество "подсказок" = 0 */
                if(helpCount == 0) {

                    /* Если "помощь" закончилась */
                    /* Диалоговое окно, новость - завершилось количество возможных попыток ответа,
                     * спрашиваем, хотим ли вернуться к прохождению игры после просмотра рекламы для "помощи" */

                    /* Если реклама загружена - выскакивает диалоговое окно с возможностью "восполнить" помощь просмотром видео */
                    if(rewardedAd != null){
                        // Exactly one of these two checks holds. With an ad loaded the user is
                        // offered a refill; otherwise only an information dialog appears.
                        help_off();
                    }
                    /* Если реклама не загружена - выскакивает диалоговое окно со закончившейся помощью */
                    if (rewardedAd == null){
                        help_off_end();
                    }
                }
                else {
                    /* Если "помощь" имеет число, отличное от 0 */

                    /* Музыка нажатия кнопки "Подсказка" */
                    AudioDownButton.start();

                    /* Открываем возможность нажатия только на два варианта ответа*/
                    /* Для каждого целевого слова имеется лишь два из четырех вариантов ответа */
                    if(level == 1){
                        // For each level the two options disabled here are wrong ones, leaving the
                        // correct option and one decoy. These pairs must change whenever a level's
                        // correct option changes.
                        option1.setClickable(false);
                        option2.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if(level == 2){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 3){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 4){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 5){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 6){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if(level == 7){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 8){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 9){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 10){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if(level == 11){
                        option3.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option3.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 12){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 13){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 14){
                        option2.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 15){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 16){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 17){
                        option1.setClickable(false);
                        option4.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option4.setAlpha(0.5f);
                    }
                    if(level == 18){
                        option1.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    if(level == 19){
                        option1.setClickable(false);
                        option2.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option1.setAlpha(0.5f);
                        option2.setAlpha(0.5f);
                    }
                    if(level == 20){
                        option2.setClickable(false);
                        option3.setClickable(false);
                        /* Устанавливаем прозрачность варинтам ответов - полупрозрачное состояние */
                        option2.setAlpha(0.5f);
                        option3.setAlpha(0.5f);
                    }
                    /* Кнопка "Подсказка" - недоступна (серый цвет текста)*/
                    view.setClickable(false);
                    /* Изменение цвета кнопки "Подсказка" на серый */
                    help.setTextColor(graycolor);

                    /* Анимация кнопки "Подсказка" */
                    help.startAnimation(anim8);

                    /* Вычитание начисления количества очков */
                    points -= 1;
                    /* Уменьшение числа количества возможных использований "подсказки" на 1 */
                    helpCount = helpCount - 1;
                    /* Сохранение в настройках текущее значение "подсказки" */
                    saveHelp();

                    /* Вывод количества возможных использований "подсказки" */
                    ((TextView) findViewById(R.id.help_count)).setText("" + helpCount);
                    /* Анимация */
                    help_count.startAnimation(anim10);
                    // anim11 starts when anim10 ends, so the counter plays the two animations one
                    // after the other.
                    anim10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            help_count.startAnimation(anim11);
                        }
                    });
                }
            }
        });
    }
    /* При нажатии на кнопку back */
    @Override
    public void onBackPressed() {
        /* Контекстное меню - Music */
        AudioContextMenu.start();
        /* Метод для выхода */
        openQuitDialog();
    }
    /* Метод для выхода */
    private void openQuitDialog() {
        // The buttons' roles are the reverse of their positions: the positive button is labelled
        // "no" and only plays a sound, while the negative button is labelled "yes" and closes the
        // screen.
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(Cartoons_6.this);
        quitDialog.setTitle(R.string.exit);
        quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки, после выбора "Нет" или "Да" в диалоговом окне */
                AudioDownButton.start();
            }
        });
        quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки, после выбора "Нет" или "Да" в диалоговом окне */
                AudioDownButton.start();
                /* Закрываем текущий экран */
                if (nextTimer != null) nextTimer.cancel();
                finish();
            }
        });
        quitDialog.show();
    }
    /* При нажатии на кнопку "Back"(Назад) */
    @Override
    public void onClick(View v) {
        // Only the back button reaches this method. Leaving here returns to the level list without
        // passing the current score on.
        switch (v.getId()) {
            /* Если нажать кнопку "Back" (Назад) */
            case R.id.back:
                /* Music кнопки "Back" (Назад) */
                AudioDownButton.start();
                /* Переход в Levels_cartoons */
                Intent main = new Intent(this, Levels_cartoons.class);
                startActivity(main);
                if (nextTimer != null) nextTimer.cancel();
                finish();
                break;

        }
    }
    /* После неверных ответов кол-во жизней уменьшается, пока не обнулится */
    private void Loss() {
        /* Если количество "жизней" = 0 И реклама загружена */
        if (lifes == 0 && rewardedAd != null) {
            /* Предлагаем пользователю продолжить игру, посмотрев рекламу */

            lifes_off();
        }
        /* Если количество "жизней" = 0 И реклама не загружена */
        if (lifes == 0 && rewardedAd == null) {
            /* Диалоговое окно с кнопкой завершения игры */

            lifes_off_end();
        }
    }
    /**
     * Shown by Loss when lives reach 0 and an ad is loaded. It cannot be dismissed, so the user
     * either goes on to the ad offer or ends the run with the current score.
     */
    public void lifes_off() {
        /* Создание диалогового окна для выбора, продолжить ли игру, посмотрев рекламу */
        /* R.style.AlertDialogStyle - стиль диалогового окна находится в папке Values-Styles */
        AlertDialog.Builder quitadialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        /* Заголовок окна */
        quitadialog.setTitle(R.string.lifes_ended);
        /* Сообщение окна */
        quitadialog.setMessage(R.string.lifes_question_films);
        /* Значок*/
        quitadialog.setIcon(R.drawable.life);
        /* Запретить закрытие окна */
        quitadialog.setCancelable(false);
        /* Кнопка продолжения прохождения */
        quitadialog.setNegativeButton(R.string.lifes_restore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();

                /* Предложение посмотреть видео */
                watch_video();

                dialog.cancel();
            }
        });
        /* Окончание игры */
        quitadialog.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                dialog.cancel();

                /* Переход на окно сохранения очков */
                Intent intent_victory_cartoons = new Intent(Cartoons_6.this, Victory_cartoons.class);
                // These three extras are what the result screen receives. Every exit to it in this
                // class sends the same set.
                intent_victory_cartoons.putExtra("name", allPoints.getText().toString());
                intent_victory_cartoons.putExtra("name2",playerPoints);
                intent_victory_cartoons.putExtra("id_level",id_level);
                startActivity(intent_victory_cartoons);
                finish();
            }
        });
        AlertDialog quit = quitadialog.create();
        // Dialog buttons exist only after show(), so the styling below must come after it;
        // getButton before that returns null.
        quit.show();
        /* Размер, отступы, границы кнопки-1 ("Отмена/NO") */
        Button cancel = quit.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setBackgroundColor(Color.rgb(14, 47, 65));
        cancel.setPadding(15, 5, 15, 5);
        Drawable buttonbg = getResources().getDrawable(R.drawable.bluebutton);
        cancel.setBackground(buttonbg);
        /* Размер, отступы, границы кнопки-2 ("OK") */
        Button Confirm = quit.getButton(DialogInterface.BUTTON_POSITIVE);
        Confirm.setBackgroundColor(Color.rgb(14, 47, 65));
        Confirm.setPadding(15, 5, 15, 5);
        Drawable buttonbg1 = getResources().getDrawable(R.drawable.bluebutton);
        Confirm.setBackground(buttonbg1);
    }

    /* Диалоговое окно c кнопкой "Завершить игру" (после последней не угаданной "загадки" */
    /* После нажатия на кнопку "Завершить игру", переносит в Activity ввода результата */
    public void lifes_off_end() {
        /* Диалоговое окно с вопросом, продолжить/завершить */
        AlertDialog.Builder quitadialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        /* Заголовок окна */
        quitadialog.setTitle(R.string.lifes_ended);
        /* Сообщение окна */
        quitadialog.setMessage(R.string.lifes_question_films2);
        /* Значок*/
        quitadialog.setIcon(R.drawable.life);
        /* Запретить закрытие окна */
        quitadialog.setCancelable(false);

        /* Окончание игры */
        quitadialog.setPositiveButton(R.string.lifes_end, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                dialog.cancel();

                /* Загрузка очков в результаты */
                /* Переход на окно сохранения очков */
                Intent intent_victory_cartoons = new Intent(Cartoons_6.this, Victory_cartoons.class);
                intent_victory_cartoons.putExtra("name", allPoints.getText().toString());
                intent_victory_cartoons.putExtra("name2",playerPoints);
                intent_victory_cartoons.putExtra("id_level",id_level);
                startActivity(intent_victory_cartoons);
                finish();
            }
        });
        AlertDialog quit = quitadialog.create();
        quit.show();
        /* Размер, отступы, границы кнопки-2 ("OK") */
        Button Confirm = quit.getButton(DialogInterface.BUTTON_POSITIVE);
        Confirm.setBackgroundColor(Color.rgb(14, 47, 65));
        Confirm.setPadding(15, 5, 15, 5);
        Drawable buttonbg1 = getResources().getDrawable(R.drawable.bluebutton);
        Confirm.setBackground(buttonbg1);
    }

    /* Диалоговое окно - Продолжить ли игру, после просмотра рекламы */
    public void watch_video() {
        /* Диалоговое окно - Продолжить ли игру, после просмотра рекламы */
        AlertDialog.Builder video = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        /* Заголовок окна */
        video.setTitle(R.string.lifes_ended);
        /* Сообщение окна */
        video.setMessage(R.string.lifes_watch_video);
        /* Значок*/
        video.setIcon(R.drawable.life);
        /* Запретить закрытие окна */
        video.setCancelable(false);
        /* Да */
        video.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            // The negative button is labelled "yes" here. If the ad reference is null by now, the
            // dialog just closes and lives stay at 0.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                /* Если реклама загружена, то показываем ее */
                if (rewardedAd != null) {
                    Activity activityContext = Cartoons_6.this;
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Loss();
                        }
                    });
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            lifes = 5;
                        }
                    });
                    // Lives go back to 5 only when the reward is earned. The current question
                    // stays as it is, with its wrongly pressed buttons still disabled.
                    rewardedAd = null;
                }
                dialog.cancel();
            }
        });
        /* Нет */
        video.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                dialog.cancel();
                /* Переход на окно сохранения очков */
                Intent intent_victory_cartoons = new Intent(Cartoons_6.this, Victory_cartoons.class);
                intent_victory_cartoons.putExtra("name", allPoints.getText().toString());
                intent_victory_cartoons.putExtra("name2",playerPoints);
                intent_victory_cartoons.putExtra("id_level",id_level);
                startActivity(intent_victory_cartoons);
                finish();
            }
        });
        AlertDialog videopref = video.create();
        videopref.show();
        /* Размер, отступы, границы кнопки-1 ("Отмена/NO") */
        Button cancel = videopref.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setBackgroundColor(Color.rgb(14, 47, 65));
        cancel.setPadding(15, 5, 15, 5);
        Drawable buttonbg = getResources().getDrawable(R.drawable.bluebutton);
        cancel.setBackground(buttonbg);
        /* Размер, отступы, границы кнопки-2 ("OK") */
        Button Confirm = videopref.getButton(DialogInterface.BUTTON_POSITIVE);
        Confirm.setBackgroundColor(Color.rgb(14, 47, 65));
        Confirm.setPadding(15, 5, 15, 5);
        Drawable buttonbg1 = getResources().getDrawable(R.drawable.bluebutton);
        Confirm.setBackground(buttonbg1);
    }

    /* Диалоговое окно Помощь - Хотите продолжить игру */
    public void help_off() {
        /* Диалоговое окно с вопросом, продолжить/завершить */
        AlertDialog.Builder quitadialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        /* Заголовок окна */
        quitadialog.setTitle(R.string.help_ended);
        /* Сообщение окна */
        quitadialog.setMessage(R.string.help_question);
        /* Значок*/
        quitadialog.setIcon(R.drawable.help);
        /* Запретить закрытие окна */
        quitadialog.setCancelable(false);
        /* Кнопка продолжения прохождения */
        quitadialog.setNegativeButton(R.string.help_restore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                /* Если реклама загружена, то показываем ее */
                if (rewardedAd != null) {
                    Activity activityContext = Cartoons_6.this;
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            helpCount = 5;
                            saveHelp();
                            help_count.setText(helpCount + "");
                        }
                    });
                    // The count becomes 5 only when the reward is earned. The label below is
                    // rewritten either way.
                    rewardedAd = null;
                }
                /* Вывод количества возможных использования "помощи" */
                ((TextView) findViewById(R.id.help_count)).setText("" + helpCount);
                dialog.cancel();
            }
        });
        /* Отказ от восстановления помощи */
        quitadialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog quit = quitadialog.create();
        quit.show();
        /* Размер, отступы, границы кнопки-1 ("Отмена/NO") */
        Button cancel = quit.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setBackgroundColor(Color.rgb(14, 47, 65));
        cancel.setPadding(15, 5, 15, 5);
        Drawable buttonbg = getResources().getDrawable(R.drawable.bluebutton);
        cancel.setBackground(buttonbg);
        /* Размер, отступы, границы кнопки-2 ("OK") */
        Button Confirm = quit.getButton(DialogInterface.BUTTON_POSITIVE);
        Confirm.setBackgroundColor(Color.rgb(14, 47, 65));
        Confirm.setPadding(15, 5, 15, 5);
        Drawable buttonbg1 = getResources().getDrawable(R.drawable.bluebutton);
        Confirm.setBackground(buttonbg1);
    }

    /* Диалоговое окно Помощь - Помощь закончена (Реклама не загружена) */
    public void help_off_end() {
        /* Диалоговое окно о закончившейся помощи */
        AlertDialog.Builder quitadialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        /* Заголовок окна */
        quitadialog.setTitle(R.string.help_ended);
        /* Значок*/
        quitadialog.setIcon(R.drawable.help);
        /* Запретить закрытие окна */
        quitadialog.setCancelable(false);
        /* Кнопка продолжения прохождения */
        quitadialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            // This dialog is only an acknowledgement; the hint count stays at 0.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Music кнопки */
                AudioDownButton.start();
                dialog.cancel();
            }
        });
        AlertDialog quit = quitadialog.create();
        quit.show();
        /* Размер, отступы, границы кнопки-2 ("OK") */
        Button Confirm = quit.getButton(DialogInterface.BUTTON_POSITIVE);
        Confirm.setBackgroundColor(Color.rgb(14, 47, 65));
        Confirm.setPadding(15, 5, 15, 5);
        Drawable buttonbg1 = getResources().getDrawable(R.drawable.bluebutton);
        Confirm.setBackground(buttonbg1);
    }

    /* Ключ сохранения количества "подсказок" в настройках */
    final Integer HELP_COUNT = null;
    /* int "Подсказка" */
    private void saveHelp() {
        // saveHelp and loadHelp use the same file name and key. Every screen that uses this file
        // shares the count, so it carries over between questions and between runs.
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // HELP_COUNT is a null Integer, so String.valueOf uses its Object overload and the
        // preference key is the text "null". loadHelp builds the key the same way, and the two
        // must stay in step or the stored count is no longer found.
        ed.putInt(String.valueOf(HELP_COUNT), helpCount); /* Запись значения */
        // commit writes synchronously, so the new count is stored before the next screen's
        // loadHelp reads it.
        ed.commit();
    }
    /* Загрузка значения int*/
    private void loadHelp() {
        sPref = getSharedPreferences("help_count", MODE_PRIVATE);
        // This replaces the "help2" value read from the intent. The stored preference, or 5 when
        // nothing is stored, is the count the hint button actually uses.
        helpCount = sPref.getInt(String.valueOf(HELP_COUNT),5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioDownButton.release();
        AudioRightAnswer.release();
        AudioWrongAnswer.release();
        AudioContextMenu.release();
    }
}
