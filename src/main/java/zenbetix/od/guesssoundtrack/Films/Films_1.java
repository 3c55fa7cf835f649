/*
 * Runs one question of a 20-question film soundtrack quiz per activity instance: onCreate reads
 * the run state from the launching intent, picks a question index, shows its picture and four
 * titles and starts its track. A correct pick locks the options, adds this question's remaining
 * points to the total and, after a short timer, starts a fresh instance of this same activity with
 * the updated state, so the run advances by relaunching rather than by redrawing. Once 20
 * questions have been shown, the next instance forwards the total to the results screen without
 * showing a question. A wrong pick costs a life and a point, and a hint dims two wrong options for
 * a point and one stored hint. When lives or hints reach zero, dialogs offer a rewarded ad that
 * restores them. The hint count is kept in shared preferences, while the rest of the run state
 * travels in intent extras.
 */
package zenbetix.od.guesssoundtrack.Films;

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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zenbetix.od.guesssoundtrack.Levels_films;
import zenbetix.od.guesssoundtrack.R;
import zenbetix.od.guesssoundtrack.Victory_films;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The activity is itself the click listener only for the back button; the four option buttons and
 * the help button get their own anonymous listeners inside onCreate.
 */
public class Films_1 extends Activity implements OnClickListener{

	private RewardedAd rewardedAd;
	Button option1, option2, option3, option4, back, help;
	TextView answer, allPoints;
	ImageView imageView1, imageHidden;
	/**
	 * Set only when a correct answer schedules the next question; the leaving paths cancel it so
	 * that it cannot start a new question after this screen has closed.
	 */
	CountDownTimer nextTimer;
	MediaPlayer	AudioDownButton, AudioRightAnswer, AudioWrongAnswer, AudioFilmMusic_1, AudioFilmMusic_2,
				AudioFilmMusic_3, AudioFilmMusic_4, AudioFilmMusic_5, AudioFilmMusic_6, AudioFilmMusic_7,
				AudioFilmMusic_8, AudioFilmMusic_9, AudioFilmMusic_10, AudioFilmMusic_11, AudioFilmMusic_12,
				AudioFilmMusic_13, AudioFilmMusic_14, AudioFilmMusic_15, AudioFilmMusic_16, AudioFilmMusic_17,
				AudioFilmMusic_18, AudioFilmMusic_19, AudioFilmMusic_20, AudioContextMenu;
	ProgressBar levelProgressBar;
	Button help_count;
	SharedPreferences sPref;
	/**
	 * Set by the first stop_all_music call. That method is reached from correct answers, the
	 * dialogs, the back paths and onDestroy, so this flag is what keeps the track players from
	 * being stopped and released a second time.
	 */
	boolean musicReleased = false;

	/**
	 * helpCount is the hints left, playerPoints the run total, points the award still available
	 * for this question (it starts at 5 in every instance), levels the count of questions shown in
	 * this run, level the current question index from 1 to 20, lifes the lives left, and secTimer
	 * the delay in seconds before the next question.
	 */
	int greencolor = Color.GREEN, redcolor = Color.RED, blackcolor = Color.BLACK,
			graycolor = Color.GRAY, helpCount = 5, playerPoints = 0, points = 5, levels = 0, level = 0, id_level = 1, lifes = 5, secTimer = 2;
	/**
	 * Used only to build the preferences key in saveHelp and loadHelp, so both methods read and
	 * write the same entry.
	 */
	final Integer HELP_COUNT = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.films_1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading runs asynchronously. rewardedAd stays null until onAdLoaded and is set back to
		// null on failure or once the ad has been shown. Each ad offer checks it at the moment of
		// use.
		RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						rewardedAd = null;
					}
					@Override
					public void onAdLoaded(@NonNull RewardedAd ad) {
						rewardedAd = ad;
					}
				});

		// Находим все View-компоненты
		answer = findViewById(R.id.answer);
		option1 = findViewById(R.id.option1);
		option2 = findViewById(R.id.option2);
		option3 = findViewById(R.id.option3);
		option4 = findViewById(R.id.option4);
		imageView1 = findViewById(R.id.imageView1);
		imageHidden = findViewById(R.id.imageHidden);

		// The four effect players live for the whole instance and are released only in onDestroy,
		// because dialogs keep playing them after the tracks are gone.
		AudioDownButton = MediaPlayer.create(this, R.raw.down_button);
		AudioRightAnswer = MediaPlayer.create(this, R.raw.right_answer);
		AudioWrongAnswer = MediaPlayer.create(this, R.raw.wrong_answer);
		AudioContextMenu = MediaPlayer.create(this, R.raw.context_menu);

		AudioFilmMusic_1 = MediaPlayer.create(this, R.raw.film_music_1);
		AudioFilmMusic_2 = MediaPlayer.create(this, R.raw.film_music_2);
		AudioFilmMusic_3 = MediaPlayer.create(this, R.raw.film_music_3);
		AudioFilmMusic_4 = MediaPlayer.create(this, R.raw.film_music_4);
		AudioFilmMusic_5 = MediaPlayer.create(this, R.raw.film_music_5);
		AudioFilmMusic_6 = MediaPlayer.create(this, R.raw.film_music_6);
		AudioFilmMusic_7 = MediaPlayer.create(this, R.raw.film_music_7);
		AudioFilmMusic_8 = MediaPlayer.create(this, R.raw.film_music_8);
		AudioFilmMusic_9 = MediaPlayer.create(this, R.raw.film_music_9);
		AudioFilmMusic_10 = MediaPlayer.create(this, R.raw.film_music_10);
		AudioFilmMusic_11 = MediaPlayer.create(this, R.raw.film_music_11);
		AudioFilmMusic_12 = MediaPlayer.create(this, R.raw.film_music_12);
		AudioFilmMusic_13 = MediaPlayer.create(this, R.raw.film_music_13);
		AudioFilmMusic_14 = MediaPlayer.create(this, R.raw.film_music_14);
		AudioFilmMusic_15 = MediaPlayer.create(this, R.raw.film_music_15);
		AudioFilmMusic_16 = MediaPlayer.create(this, R.raw.film_music_16);
		AudioFilmMusic_17 = MediaPlayer.create(this, R.raw.film_music_17);
		AudioFilmMusic_18 = MediaPlayer.create(this, R.raw.film_music_18);
		AudioFilmMusic_19 = MediaPlayer.create(this, R.raw.film_music_19);
		AudioFilmMusic_20 = MediaPlayer.create(this, R.raw.film_music_20);

		// anim8 plays on the help button when a hint is used; anim10 and then anim11 play in
		// sequence on the hint counter label.
		final Animation anim8 = AnimationUtils.loadAnimation(this, R.anim.button_alpha);
		final Animation anim10 = AnimationUtils.loadAnimation(this, R.anim.alpha_down_trans);
		final Animation anim11 = AnimationUtils.loadAnimation(this, R.anim.alpha_up_trans);

		levelProgressBar = findViewById(R.id.levelProgressBar);
		back = findViewById(R.id.back);
		back.setOnClickListener(this);

		help = findViewById(R.id.help);
		help_count = findViewById(R.id.help_count);
		allPoints = findViewById(R.id.allPoints);
		allPoints = findViewById(R.id.allPoints);

		// Extras: name is the points label text, name2 the total, name3 the number of questions
		// already shown, name4 the previous question index, id_level is passed on unchanged, and
		// lifes carries the lives. Missing extras give 0, except lives, which default to 5, so a
		// fresh run starts at question 1 with 5 lives.
		Intent intent = getIntent();
		String name = intent.getStringExtra("help");
		help_count.setText(name);
		helpCount =  intent.getIntExtra("help2", 5);
		String allPoints_name =  intent.getStringExtra("name");
		allPoints.setText(allPoints_name);
		playerPoints =  intent.getIntExtra("name2", 0);
		levels =  intent.getIntExtra("name3", 0);
		level =  intent.getIntExtra("name4", 0);
		id_level =  intent.getIntExtra("id_level", 0);
		lifes =  intent.getIntExtra("lifes", 5);
		// The count includes this question. A previous instance that sent name3 = 20 arrives here
		// with 21, which means all 20 questions are done.
		levels++;

		if (levels == 21){
			Intent intent2 = new Intent(Films_1.this, Victory_films.class);
			// The track players created above are released before leaving, and the return skips
			// the question setup and all listener wiring.
			stop_all_music();
			intent2.putExtra("name", allPoints.getText().toString());
			intent2.putExtra("name2",  playerPoints);
			intent2.putExtra("id_level",  id_level);
			startActivity(intent2);
			finish();
			return;
		}

		// The stored count replaces the value read from the help2 extra, and the label is
		// rewritten from it, replacing the text from the help extra.
		loadHelp();
		help_count.setText(helpCount + "");
		if (helpCount == 0) {
			help.setTextColor(graycolor);
		}
		// Five per question, so the first question shows 5 and the twentieth shows 100.
		levelProgressBar.setProgress(levels * 5);

		// The previous index steps forward and wraps after 20, so 20 becomes 1. Because levels
		// stops the run after 20 questions, a run starting from any index from 0 to 20 shows each
		// question exactly once, for example 8 through 20 and then 1 through 7.
		level+=1;

		if (level > 20) {
			level = 1;
		}


		//Загружаю фото, варианты ответа и включаю аудио в зависимости от уровня

		if (level == 1) {
			// Only one of these blocks matches, since level is 1 to 20 here. The correct option
			// for each question is listed separately in the four option handlers, and the wrong
			// pair for each question in the hint handler, so changing a question's titles here
			// means changing both of those lists too.
			imageView1.setImageResource(R.drawable.film_1);
			option1.setText(R.string.pirates_of_the_caribbean);
			option2.setText(R.string.mission_impossible);
			option3.setText(R.string.harry_potter);
			option4.setText(R.string.star_wars);

			// Each block starts a single track. The other 19 players are created but stay idle and
			// are released together by stop_all_music.
			AudioFilmMusic_1.start();
		}

		if (level == 2) {
			imageView1.setImageResource(R.drawable.film_2);
			option1.setText(R.string.pirates_of_the_caribbean);
			option2.setText(R.string.indiana_jones);
			option3.setText(R.string.home_alone);
			option4.setText(R.string.harry_potter);

			AudioFilmMusic_2.start();
		}

		if (level == 3) {
			imageView1.setImageResource(R.drawable.film_3);
			option1.setText(R.string.mission_impossible);
			option2.setText(R.string.home_alone);
			option3.setText(R.string.indiana_jones);
			option4.setText(R.string.star_wars);

			AudioFilmMusic_3.start();
		}

		if (level == 4) {
			imageView1.setImageResource(R.drawable.film_4);
			option1.setText(R.string.star_wars);
			option2.setText(R.string.indiana_jones);
			option3.setText(R.string.mission_impossible);
			option4.setText(R.string.home_alone);

			AudioFilmMusic_4.start();
		}

		if (level == 5) {
			imageView1.setImageResource(R.drawable.film_5);
			option1.setText(R.string.indiana_jones);
			option2.setText(R.string.home_alone);
			option3.setText(R.string.star_wars);
			option4.setText(R.string.mission_impossible);

			AudioFilmMusic_5.start();
		}

		if (level == 6) {
			imageView1.setImageResource(R.drawable.film_6);
			option1.setText(R.string.harry_potter);
			option2.setText(R.string.star_wars);
			option3.setText(R.string.mission_impossible);
			option4.setText(R.string.indiana_jones);

			AudioFilmMusic_6.start();
		}

		if (level == 7) {
			imageView1.setImageResource(R.drawable.film_7);
			option1.setText(R.string.la_la_land);
			option2.setText(R.string.whiplash);
			option3.setText(R.string.the_greatest_showman);
			option4.setText(R.string.days_of_summer);

			AudioFilmMusic_7.start();
		}

		if (level == 8) {
			imageView1.setImageResource(R.drawable.film_8);
			option1.setText(R.string.green_book);
			option2.setText(R.string.kill_bill);
			option3.setText(R.string.tenet);
			option4.setText(R.string.knives_out);

			AudioFilmMusic_8.start();
		}

		if (level == 9) {
			imageView1.setImageResource(R.drawable.film_9);
			option1.setText(R.string.terminator);
			option2.setText(R.string.the_fast_and_the_furious);
			option3.setText(R.string.taxi);
			option4.setText(R.string.the_bodyguard);

			AudioFilmMusic_9.start();
		}

		if (level == 10) {
			imageView1.setImageResource(R.drawable.film_10);
			option1.setText(R.string.spectre);
			option2.setText(R.string.pirates_of_the_caribbean);
			option3.setText(R.string.titanic);
			option4.setText(R.string.bohemian_rhapsody);

			AudioFilmMusic_10.start();
		}

		if (level == 11) {
			imageView1.setImageResource(R.drawable.film_11);
			option1.setText(R.string.the_matrix);
			option2.setText(R.string.transformers_dark_of_the_moon);
			option3.setText(R.string.the_dark_knight);
			option4.setText(R.string.independence_day);

			AudioFilmMusic_11.start();
		}

		if (level == 12) {
			imageView1.setImageResource(R.drawable.film_12);
			option1.setText(R.string.the_lord_of_the_rings);
			option2.setText(R.string.back_to_the_future);
			option3.setText(R.string.spider_man_no_way_home);
			option4.setText(R.string.the_godfather);

			AudioFilmMusic_12.start();
		}

		if (level == 13) {
			imageView1.setImageResource(R.drawable.film_13);
			option1.setText(R.string.the_sixth_sense);
			option2.setText(R.string.parasite);
			option3.setText(R.string.forrest_gump);
			option4.setText(R.string.asterix_and_obelix_vs_caesar);

			AudioFilmMusic_13.start();
		}

		if (level == 14) {
			imageView1.setImageResource(R.drawable.film_14);
			option1.setText(R.string.interstellar);
			option2.setText(R.string.the_silence_of_the_lambs);
			option3.setText(R.string.the_Lord_of_the_rings_the_fellowship_of_the_ring);
			option4.setText(R.string.groundhog_day);

			AudioFilmMusic_14.start();
		}

		if (level == 15) {
			imageView1.setImageResource(R.drawable.film_15);
			option1.setText(R.string.now_you_see_me);
			option2.setText(R.string.ghostbusters);
			option3.setText(R.string.source_code);
			option4.setText(R.string.metro);

			AudioFilmMusic_15.start();
		}

		if (level == 16) {
			imageView1.setImageResource(R.drawable.film_16);
			option1.setText(R.string.terminator);
			option2.setText(R.string.once_upon_a_time_in_hollywood);
			option3.setText(R.string.dune);
			option4.setText(R.string.titanic);

			AudioFilmMusic_16.start();
		}

		if (level == 17) {
			imageView1.setImageResource(R.drawable.film_17);
			option1.setText(R.string.babylon);
			option2.setText(R.string.leon_the_professional);
			option3.setText(R.string.twilight);
			option4.setText(R.string.the_notebook);

			AudioFilmMusic_17.start();
		}

		if (level == 18) {
			imageView1.setImageResource(R.drawable.film_18);
			option1.setText(R.string.nobody);
			option2.setText(R.string.the_avengers);
			option3.setText(R.string.uncharted);
			option4.setText(R.string.green_book);

			AudioFilmMusic_18.start();
		}

		if (level == 19) {
			imageView1.setImageResource(R.drawable.film_19);
			option1.setText(R.string.the_truman_show);
			option2.setText(R.string.cruella);
			option3.setText(R.string.the_pink_panther);
			option4.setText(R.string.triangle_of_sadness);

			AudioFilmMusic_19.start();
		}

		if (level == 20) {
			imageView1.setImageResource(R.drawable.film_20);
			option1.setText(R.string.exam);
			option2.setText(R.string.la_la_land);
			option3.setText(R.string.bad_boys);
			option4.setText(R.string.police_academy);

			AudioFilmMusic_20.start();
		}


		//Запускаю событие, когда нажимается на первую кнопку в приложении

		option1.setOnClickListener(new OnClickListener() {
			// Option 1 is correct for questions 2, 7, 11 and 16. Together with the lists in the
			// other three handlers, every question from 1 to 20 appears exactly once, so each
			// question has exactly one correct option.
			public void onClick(View v) {
				//Если нажата кнопка с правильным ответом
				if (level == 2 || level == 7 || level == 11 || level == 16) {
					AudioRightAnswer.start();
					imageHidden.setVisibility(View.INVISIBLE);
					//Устанавливаем изменение текста
					answer.setText(R.string.right);

					//Блокируем все кнопки
					option1.setClickable(false);
					option2.setClickable(false);
					option3.setClickable(false);
					option4.setClickable(false);
					// Locking every option and the hint stops further scoring and life loss during
					// the delay before the next question.
					help.setEnabled(false);

					option1.setBackgroundColor(greencolor);
					option1.setTextColor(blackcolor);

					// The award is what is left of the 5 points. For example, two earlier wrong
					// picks leave points at 3, and so do one hint plus one wrong pick, so the
					// total grows by 3.
					playerPoints += points;
					// This local view is the same view the allPoints field holds, looked up again
					// by id. The timer below reads its freshly set text for the name extra.
					TextView allPoints = findViewById(R.id.allPoints);
					allPoints.setText(playerPoints + "");

					// This releases every track player. No track can play in this instance
					// afterwards.
					stop_all_music();

					// With secTimer 2, onFinish runs after 2000 ms, and the one-second ticks do
					// nothing. levels and level are sent unchanged because the next onCreate
					// increments both. lifes is sent so lost lives carry over, while points is not
					// sent, so the next question starts again at 5.
					nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
						public void onTick(long millisUntilFinished) {

						}
						public void onFinish() {
							Intent intent = new Intent(Films_1.this, Films_1.class);
							intent.putExtra("name",  allPoints.getText().toString());
							intent.putExtra("name2",  playerPoints);
							intent.putExtra("name3",  levels);
							intent.putExtra("name4",  level);
							intent.putExtra("id_level",  id_level);
							intent.putExtra("lifes",  lifes);
							startActivity(intent);
							// The old instance is closed so that only one question screen stays on
							// the back stack.
							finish();
						}
					}.start();
				} else {
					// Only the pressed option is locked, so the player can keep guessing among the
					// rest.
					AudioWrongAnswer.start();
					answer.setText(R.string.wrong);

					//Блокируем нажатую кнопку
					option1.setClickable(false);
					option1.setBackgroundColor(redcolor);
					option1.setTextColor(blackcolor);
					// Both counters drop before Loss checks them. With one life left, lifes
					// becomes 0 here and Loss opens a dialog over the still-visible question.
					points--;
					lifes--;
					Loss();
				}
			}


		});


		//Запускаю событие, когда нажимается на вторую кнопку в приложении

		option2.setOnClickListener(new OnClickListener() {
			// Option 2 is correct for questions 5, 8, 12, 15 and 18. The rest of this handler
			// works the same as the option 1 handler.
			public void onClick(View v) {
				//Если нажата кнопка с правильным ответом
				if (level == 5 || level == 8 || level == 12 || level == 15 || level == 18) {
					AudioRightAnswer.start();
					imageHidden.setVisibility(View.INVISIBLE);
					//Устанавливаем изменение текста
					answer.setText(R.string.right);

					//Блокируем все кнопки
					option1.setClickable(false);
					option2.setClickable(false);
					option3.setClickable(false);
					option4.setClickable(false);
					help.setEnabled(false);

					option2.setBackgroundColor(greencolor);
					option2.setTextColor(blackcolor);

					playerPoints += points;
					TextView allPoints = findViewById(R.id.allPoints);
					allPoints.setText(playerPoints + "");

					stop_all_music();

					nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
						public void onTick(long millisUntilFinished) {

						}
						public void onFinish() {
							Intent intent = new Intent(Films_1.this, Films_1.class);
							intent.putExtra("name",  allPoints.getText().toString());
							intent.putExtra("name2",  playerPoints);
							intent.putExtra("name3",  levels);
							intent.putExtra("name4",  level);
							intent.putExtra("id_level",  id_level);
							intent.putExtra("lifes",  lifes);
							startActivity(intent);
							finish();
						}
					}.start();
				} else {
					AudioWrongAnswer.start();
					answer.setText(R.string.wrong);

					//Блокируем нажатую кнопку
					option2.setClickable(false);
					option2.setBackgroundColor(redcolor);
					option2.setTextColor(blackcolor);
					points--;
					lifes--;
					Loss();
				}
			}


		});


		//Запускаю событие, когда нажимается на третью кнопку в приложении

		option3.setOnClickListener(new OnClickListener() {
			// Option 3 is correct for questions 1, 4, 9, 10, 14, 17 and 19. The rest of this
			// handler works the same as the option 1 handler.
			public void onClick(View v) {
				//Если нажата кнопка с правильным ответом
				if (level == 1 || level == 4 || level == 9 || level == 10 || level == 14 || level == 17 || level == 19) {
					AudioRightAnswer.start();
					imageHidden.setVisibility(View.INVISIBLE);
					//Устанавливаем изменение текста
					answer.setText(R.string.right);

					//Блокируем все кнопки
					option1.setClickable(false);
					option2.setClickable(false);
					option3.setClickable(false);
					option4.setClickable(false);
					help.setEnabled(false);

					option3.setBackgroundColor(greencolor);
					option3.setTextColor(blackcolor);

					playerPoints += points;
					TextView allPoints = findViewById(R.id.allPoints);
					allPoints.setText(playerPoints + "");

					stop_all_music();

					nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
						public void onTick(long millisUntilFinished) {

						}
						public void onFinish() {
							Intent intent = new Intent(Films_1.this, Films_1.class);
							intent.putExtra("name",  allPoints.getText().toString());
							intent.putExtra("name2",  playerPoints);
							intent.putExtra("name3",  levels);
							intent.putExtra("name4",  level);
							intent.putExtra("id_level",  id_level);
							intent.putExtra("lifes",  lifes);
							startActivity(intent);
							finish();
						}
					}.start();
				} else {
					AudioWrongAnswer.start();
					answer.setText(R.string.wrong);

					//Блокируем нажатую кнопку
					option3.setClickable(false);
					option3.setBackgroundColor(redcolor);
					option3.setTextColor(blackcolor);
					points--;
					lifes--;
					Loss();
				}
			}


		});

		//Запускаю событие, когда нажимается на четвертую кнопку в приложении

		option4.setOnClickListener(new OnClickListener() {
			// Option 4 is correct for questions 3, 6, 13 and 20. The rest of this handler works
			// the same as the option 1 handler.
			public void onClick(View v) {
				//Если нажата кнопка с правильным ответом
				if (level == 3 || level == 6 || level == 13 || level == 20) {
					AudioRightAnswer.start();
					imageHidden.setVisibility(View.INVISIBLE);
					//Устанавливаем изменение текста
					answer.setText(R.string.right);

					//Блокируем все кнопки
					option1.setClickable(false);
					option2.setClickable(false);
					option3.setClickable(false);
					option4.setClickable(false);
					help.setEnabled(false);

					option4.setBackgroundColor(greencolor);
					option4.setTextColor(blackcolor);

					playerPoints += points;
					TextView allPoints = findViewById(R.id.allPoints);
					allPoints.setText(playerPoints + "");

					stop_all_music();

					nextTimer = new CountDownTimer(secTimer * 1000, 1000) {
						public void onTick(long millisUntilFinished) {

						}
						public void onFinish() {
							Intent intent = new Intent(Films_1.this, Films_1.class);
							intent.putExtra("name",  allPoints.getText().toString());
							intent.putExtra("name2",  playerPoints);
							intent.putExtra("name3",  levels);
							intent.putExtra("name4",  level);
							intent.putExtra("id_level",  id_level);
							intent.putExtra("lifes",  lifes);
							startActivity(intent);
							finish();
						}
					}.start();
				} else {
					AudioWrongAnswer.start();
					answer.setText(R.string.wrong);

					//Блокируем нажатую кнопку
					option4.setClickable(false);
					option4.setBackgroundColor(redcolor);
					option4.setTextColor(blackcolor);
					points--;
					lifes--;
					Loss();
				}
			}


		});

		//Запускаю событие, когда нажимается на кнопку подсказки
		help.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// If hints are left, one hint dims two options for the current level. If none are
				// left, the ad offer appears when a loaded ad has not been shown yet, and a plain
				// notice appears otherwise.
				if (helpCount != 0) {
					// Each block below locks and dims two options that are wrong for that
					// question. Question 1, for example, dims options 1 and 2 while option 3 is
					// correct. An option already locked by a wrong pick simply stays locked.
					AudioDownButton.start();
					//Убираю 2 ответа
					if (level == 1) {
						option1.setClickable(false);
						option2.setClickable(false);
						option1.setAlpha((float) .5);
						option2.setAlpha((float) .5);
					}

					if (level == 2) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 3) {
						option1.setClickable(false);
						option3.setClickable(false);
						option1.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 4) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 5) {
						option3.setClickable(false);
						option4.setClickable(false);
						option3.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}


					if (level == 6) {
						option1.setClickable(false);
						option2.setClickable(false);
						option1.setAlpha((float) .5);
						option2.setAlpha((float) .5);
					}

					if (level == 7) {
						option2.setClickable(false);
						option4.setClickable(false);
						option2.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 8) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 9) {
						option2.setClickable(false);
						option4.setClickable(false);
						option2.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 10) {
						option1.setClickable(false);
						option2.setClickable(false);
						option1.setAlpha((float) .5);
						option2.setAlpha((float) .5);
					}

					if (level == 11) {
						option3.setClickable(false);
						option4.setClickable(false);
						option3.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 12) {
						option1.setClickable(false);
						option3.setClickable(false);
						option1.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 13) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 14) {
						option2.setClickable(false);
						option4.setClickable(false);
						option2.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 15) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 16) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 17) {
						option1.setClickable(false);
						option4.setClickable(false);
						option1.setAlpha((float) .5);
						option4.setAlpha((float) .5);
					}

					if (level == 18) {
						option1.setClickable(false);
						option3.setClickable(false);
						option1.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					if (level == 19) {
						option1.setClickable(false);
						option2.setClickable(false);
						option1.setAlpha((float) .5);
						option2.setAlpha((float) .5);
					}

					if (level == 20) {
						option2.setClickable(false);
						option3.setClickable(false);
						option2.setAlpha((float) .5);
						option3.setAlpha((float) .5);
					}

					// Locking the hint button means a hint can be spent at most once per question.
					// The gray text is the same cue onCreate uses when no hints are left.
					v.setClickable(false);
					help.setTextColor(graycolor);
					help.startAnimation(anim8);
					// The count is written right away because the next instance reloads it from
					// preferences rather than from extras. Using a hint at 5 stores 4.
					helpCount--;

					saveHelp();

					TextView help_count1 = findViewById(R.id.help_count);
					help_count1.setText(helpCount + "");
					help_count.startAnimation(anim10);
					// The listener chains the two animations, so the label fades out and then back
					// in showing the new count.
					anim10.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							help_count.startAnimation(anim11);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
					});
					// A hint also lowers this question's award by one point, the same as a wrong
					// pick.
					points--;
				} else {
					if (rewardedAd != null){
						help_off();
					}
					if (rewardedAd == null){
						help_off_end();
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		AudioContextMenu.start();
		openQuitDialog();
	}

	private void openQuitDialog() {
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
		quitDialog.setTitle(R.string.exit);

		// The positive slot carries the "no" label and only plays a sound. The negative slot
		// carries "yes" and closes the quiz.
		quitDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioDownButton.start();
			}
		});

		quitDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AudioDownButton.start();
				stop_all_music();
				// Without the cancel, a timer started by a correct answer would still launch the
				// next question after this screen has closed.
				if (nextTimer != null) nextTimer.cancel();
				finish();
			}
		});

		quitDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is routed here. It returns to the level list, releasing the tracks
		// and cancelling any pending timer first.
		switch (v.getId()) {
			case R.id.back:
				AudioDownButton.start();
				stop_all_music();
				Intent intent = new Intent(this, Levels_films.class);
		 	    startActivity(intent);
		 	    if (nextTimer != null) nextTimer.cancel();
		 	    finish();
			break;
		}
	}
	private void Loss () {
		// Loss acts only when lives are exactly 0. rewardedAd is filled in the background by the
		// load callback in onCreate and cleared once shown, so the ad offer appears only if
		// loading has finished by now and that ad has not been shown yet.
		if (lifes == 0 && rewardedAd != null) {
			lifes_off();
		}
		if (lifes == 0 && rewardedAd == null){
			lifes_off_end();
		}
	}

	public void lifes_off() {
		// The dialog cannot be cancelled, so the player must choose. Restoring leads to a second
		// confirmation in watch_video rather than straight to the ad, and ending sends the current
		// total to the results screen.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alertDialog.setTitle(R.string.lifes_ended)
				.setMessage(R.string.lifes_question_films) .setIcon(R.drawable.life)
				.setCancelable(false)
				.setNegativeButton(R.string.lifes_restore,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								stop_all_music();
								watch_video();
								dialog.cancel();
							}
						})
				.setPositiveButton(R.string.lifes_end,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								stop_all_music();

								dialog.cancel();
								// The results screen gets the same three extras here as on the
								// normal finish in onCreate: points text, total and id_level.
								Intent intent = new Intent(Films_1.this, Victory_films.class);
								intent.putExtra("name", allPoints.getText().toString());
								intent.putExtra("name2", playerPoints);
								intent.putExtra("id_level", id_level);
								startActivity(intent);
								finish();
							}
						});

		AlertDialog dialog = alertDialog.create();
		dialog.show();

		{
			// The buttons are looked up only after show(), because AlertDialog creates its buttons
			// when it is shown.
			Button btn= dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}
	}

	/**
	 * This is shown when lives run out and no unshown ad is loaded, so the only way on is the
	 * results screen.
	 */
	public void lifes_off_end() {
		// This single button goes to the results screen with the same extras that lifes_off sends.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alertDialog.setTitle(R.string.lifes_ended)
				.setMessage(R.string.lifes_question_films2) .setIcon(R.drawable.life)
				.setCancelable(false) .setPositiveButton(R.string.lifes_end,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								stop_all_music();

								dialog.cancel();
								Intent intent = new Intent(Films_1.this, Victory_films.class);
								intent.putExtra("name", allPoints.getText().toString());
								intent.putExtra("name2", playerPoints);
								intent.putExtra("id_level", id_level);
								startActivity(intent);
								finish();
							}
						});

		AlertDialog dialog = alertDialog.create();
		dialog.show();

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}
	}

	/**
	 * This second confirmation plays the ad on yes, while no ends the run on the results screen.
	 */
	public void watch_video() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alertDialog.setTitle(R.string.lifes_ended) .setMessage(R.string.lifes_watch_video)
				.setIcon(R.drawable.life) .setCancelable(false)
				.setNegativeButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								// This releases the tracks, so the question's music does not
								// resume after the ad.
								stop_all_music();
								//Вызываю рекламу
								if (rewardedAd != null) {
									// Loss runs again when the ad closes. If the reward has
									// already set lifes to 5, nothing is shown. If lifes is still
									// 0, rewardedAd was cleared right after show, so Loss opens
									// the results-only dialog.
									rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
										@Override
										public void onAdDismissedFullScreenContent() {
											Loss();
										}
									});
									rewardedAd.show(Films_1.this, new OnUserEarnedRewardListener() {
										@Override
										public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
											// The reward sets lives back to the full 5 rather than
											// adding to the current count.
											lifes = 5;
										}
									});
									// The shown ad is dropped. Nothing in this class loads another
									// one after onCreate, so any later offer in this instance
									// falls back to the no-ad dialogs.
									rewardedAd = null;
								}
								dialog.cancel();
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								stop_all_music();
								dialog.cancel();
								Intent intent = new Intent(Films_1.this, Victory_films.class);
								intent.putExtra("name", allPoints.getText().toString());
								intent.putExtra("name2", playerPoints);
								intent.putExtra("id_level", id_level);
								startActivity(intent);
								finish();
							}
						});

		AlertDialog dialog = alertDialog.create();
		dialog.show();

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}
	}

	public void help_off() {
		// This is offered when the hint button is pressed with no hints left and a loaded ad is
		// still unused. Declining only closes the dialog and leaves the question playable.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alertDialog.setTitle(R.string.help_ended)
				.setMessage(R.string.help_question) .setIcon(R.drawable.help)
				.setCancelable(false)
				.setNegativeButton(R.string.help_restore,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								// This releases the tracks, so the question stays silent after the
								// dialog closes, whether or not the ad runs.
								stop_all_music();
								//Вызываю рекламу
								if (rewardedAd != null) {
									rewardedAd.show(Films_1.this, new OnUserEarnedRewardListener() {
										@Override
										public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
											// The reward restores the full 5 hints and stores them
											// at once, so later questions load the new count.
											helpCount = 5;
											saveHelp();
											help_count.setText(helpCount + "");
										}
									});
									// The label below is refreshed in either case.
									rewardedAd = null;
								}
								TextView help_count1 = findViewById(R.id.help_count);
								help_count1.setText(helpCount + "");
								dialog.cancel();
							}
						})
				.setPositiveButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								dialog.cancel();
							}
						});

		AlertDialog dialog = alertDialog.create();
		dialog.show();

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}
	}

	public void help_off_end() {
		// This is the no-ad case for hints. Its only button closes the dialog, and the question
		// stays playable without a hint.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alertDialog.setTitle(R.string.help_ended).setIcon(R.drawable.help) .setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AudioDownButton.start();
								dialog.cancel();
							}
						});

		AlertDialog dialog = alertDialog.create();
		dialog.show();

		{
			Button btn= dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			btn.setBackgroundColor(Color.rgb(14, 47, 65));
			btn.setPadding(15, 5, 15, 5);

			Button btn2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Drawable drawable = getResources().getDrawable(R.drawable.bluebutton);
			btn2.setBackground(drawable);
		}
	}

	/**
	 * Track players are started only in onCreate, before any call to this method can happen. After
	 * the first call, all 20 players are released.
	 */
	public void stop_all_music () {
		// Players are released on the first call; later calls must not touch them again
		if (musicReleased) {
			return;
		}
		musicReleased = true;

		AudioFilmMusic_1.stop();
		AudioFilmMusic_1.release();

		AudioFilmMusic_2.stop();
		AudioFilmMusic_2.release();

		AudioFilmMusic_3.stop();
		AudioFilmMusic_3.release();

		AudioFilmMusic_4.stop();
		AudioFilmMusic_4.release();

		AudioFilmMusic_5.stop();
		AudioFilmMusic_5.release();

		AudioFilmMusic_6.stop();
		AudioFilmMusic_6.release();

		AudioFilmMusic_7.stop();
		AudioFilmMusic_7.release();

		AudioFilmMusic_8.stop();
		AudioFilmMusic_8.release();

		AudioFilmMusic_9.stop();
		AudioFilmMusic_9.release();

		AudioFilmMusic_10.stop();
		AudioFilmMusic_10.release();

		AudioFilmMusic_11.stop();
		AudioFilmMusic_11.release();

		AudioFilmMusic_12.stop();
		AudioFilmMusic_12.release();

		AudioFilmMusic_13.stop();
		AudioFilmMusic_13.release();

		AudioFilmMusic_14.stop();
		AudioFilmMusic_14.release();

		AudioFilmMusic_15.stop();
		AudioFilmMusic_15.release();

		AudioFilmMusic_16.stop();
		AudioFilmMusic_16.release();

		AudioFilmMusic_17.stop();
		AudioFilmMusic_17.release();

		AudioFilmMusic_18.stop();
		AudioFilmMusic_18.release();

		AudioFilmMusic_19.stop();
		AudioFilmMusic_19.release();

		AudioFilmMusic_20.stop();
		AudioFilmMusic_20.release();

	}

	/**
	 * commit writes synchronously to the private help_count preferences. Because hints are not
	 * passed in extras, this stored entry is the only way the count reaches the next question or a
	 * later run.
	 */
	private void saveHelp() {
		sPref = getSharedPreferences("help_count", MODE_PRIVATE);
		SharedPreferences.Editor editor = sPref.edit();
		editor.putInt(String.valueOf(HELP_COUNT), helpCount);
		editor.commit();
	}

	/**
	 * When nothing has been stored yet, for example on the very first question, the count starts
	 * at 5.
	 */
	private void loadHelp() {
		sPref = getSharedPreferences("help_count", MODE_PRIVATE);
		helpCount = sPref.getInt(String.valueOf(HELP_COUNT), 5);
	}

	@Override
	protected void onDestroy() {
		// The call to stop_all_music does nothing if an earlier path already released the tracks.
		// The four effect players are released only here, because the dialogs and back paths keep
		// using them until the activity ends.
		super.onDestroy();
		stop_all_music();
		AudioDownButton.release();
		AudioRightAnswer.release();
		AudioWrongAnswer.release();
		AudioContextMenu.release();
	}
}
