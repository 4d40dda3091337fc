/*
 * Runs a four-choice grammar quiz that works in one of two modes: the fixed question set of one
 * subject and level, or a stream of single random questions. onCreate applies night mode and reads
 * the "id" and "levelName" extras. It then fills six parallel lists (question text, the four
 * answers and the correct choice) through populateLists, and showCurrentQuestion displays the
 * entry at pointer. Each answer tap compares its letter with correctanswer, ignoring case. Only a
 * correct pick locks the answers, and a point is scored only when the first tap on a question is
 * correct. setNextBtn either advances pointer through the fixed set or, in random mode, clears the
 * lists and loads another random question.
 */
package selbetia.learnenglish.englishdictionary.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import selbetia.learnenglish.englishdictionary.R;
import selbetia.learnenglish.englishdictionary.dbhelper.DatabaseAccess;
import selbetia.learnenglish.englishdictionary.model.Model;

import java.util.ArrayList;

/**
 * The activity is the click listener for all four answer views. Next, finish and back have their
 * own handlers.
 */
public class GrammarQuizPracticeActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView warnIcon, rightIcon;
    public TextView answer1, answer2, answer3, answer4, score, finish;
    public TextView question_label;
    public ProgressBar progressBar;
    public TextView progressRange;


    /**
     * Index of the question on screen, used for all six parallel lists below.
     */
    public int pointer = 0;

    // Database
    public DatabaseAccess databaseAccess;

    // Models
    public ArrayList<Model> models;
    /**
     * Entry i of each list belongs to question i. In random mode they hold a single entry and
     * pointer stays 0.
     */
    public ArrayList<String> question = new ArrayList<>(), a = new ArrayList<>(), b = new ArrayList<>(),
            c = new ArrayList<>(), d = new ArrayList<>(), correctachoice = new ArrayList<>();

    /**
     * correctanswer is the stored correct choice for the current question. A tap is right when it
     * equals the tapped letter "a" to "d" ignoring case.
     */
    public String correctanswer, selectedanswer;

    public boolean random = false;

    /**
     * check counts taps on the current question outside random mode and is reset by setNextBtn.
     * pointCollection is the running score.
     */
    public int check = 0;
    public int pointCollection = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is read directly from the "night_mode" key of the "filename" preferences,
        // defaulting to off.
        SharedPreferences sharedPreferences = getSharedPreferences("filename", Context.MODE_PRIVATE);
        boolean isNightModeOn = sharedPreferences.getBoolean("night_mode", false);
        if (isNightModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_quiz_practice);
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.openDatabase();
        TextView titleTxt = findViewById(R.id.search_bar);

        Intent intent = getIntent();
        question_label = findViewById(R.id.question_tv);
        answer1 = findViewById(R.id.answer_tv1);
        answer2 = findViewById(R.id.answer_tv2);
        answer3 = findViewById(R.id.answer_tv3);
        answer4 = findViewById(R.id.answer_tv4);
        warnIcon = findViewById(R.id.warnign_img);
        rightIcon = findViewById(R.id.right_img);
        progressRange = findViewById(R.id.progress_bar_range);
        score = findViewById(R.id.score);
        progressBar = findViewById(R.id.progress_bar);
        finish = findViewById(R.id.finish);
        ImageView backArrow = findViewById(R.id.back_arrow);

        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer3.setOnClickListener(this);
        answer4.setOnClickListener(this);

        // id defaults to 0 when the extra is missing.
        int id = intent.getIntExtra("id", 0);
        String levelName = intent.getStringExtra("levelName");
        String title;
        // The level passed to getSportsQuestions is 1 for easy, 2 for intermediate and 3 for
        // advanced. Random mode hides the progress views because it has no fixed length.
        switch (levelName) {
            case "random":
                loadRandomQuestion();
                progressBar.setVisibility(View.INVISIBLE);
                progressRange.setVisibility(View.INVISIBLE);
                random = true;
                title = getResources().getString(R.string.random);
                titleTxt.setText(title);
                break;
            case "intermediate":
                models = databaseAccess.getSportsQuestions(2, id);
                populateLists();
                title = getResources().getString(R.string.intermediate);
                titleTxt.setText(title);
                break;
            case "advanced":
                models = databaseAccess.getSportsQuestions(3, id);
                populateLists();
                title = getResources().getString(R.string.advanced);
                titleTxt.setText(title);
                break;
            case "easy":
                models = databaseAccess.getSportsQuestions(1, id);
                populateLists();
                title = getResources().getString(R.string.elementary);
                titleTxt.setText(title);
                break;
        }

        // The progress display starts at question 1, for example "1 of 10".
        progressBar.setProgress(pointer);
        progressRange.setText(String.valueOf(pointer + 1)
                + " of " + question.size());
        showCurrentQuestion();


        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /**
     * Appends one entry per model to all six lists and never clears them, so any reload has to
     * clear the lists first, as setNextBtn does in random mode.
     */
    public final void populateLists() {
        for (Model model : models) {
            try {
                question.add(model.question);
                a.add(model.answerA);
                b.add(model.answerB);
                c.add(model.answerC);
                d.add(model.answerD);
                correctachoice.add(model.correctachoice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If pointer is out of range, for instance because the lists are empty, get throws. The catch
     * then leaves the labels and correctanswer as they were.
     */
    public final void showCurrentQuestion() {
        try {
            question_label.setText(question.get(pointer));
            answer1.setText(a.get(pointer));
            answer2.setText(b.get(pointer));
            answer3.setText(c.get(pointer));
            answer4.setText(d.get(pointer));
            correctanswer = correctachoice.get(pointer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after a correct answer, so a wrong pick leaves all four options tappable for
     * another try.
     */
    public final void disableAnswers() {
        answer1.setClickable(false);
        answer2.setClickable(false);
        answer3.setClickable(false);
        answer4.setClickable(false);
    }

    /**
     * Clears the marks of an earlier tap before the new one is drawn, so only the latest pick is
     * highlighted.
     */
    public final void resetAnswerStyles() {
        answer1.setBackgroundResource(R.drawable.quiz_answer_bg);
        answer2.setBackgroundResource(R.drawable.quiz_answer_bg);
        answer3.setBackgroundResource(R.drawable.quiz_answer_bg);
        answer4.setBackgroundResource(R.drawable.quiz_answer_bg);
        answer1.setTextColor(getResources().getColor(R.color.black));
        answer2.setTextColor(getResources().getColor(R.color.black));
        answer3.setTextColor(getResources().getColor(R.color.black));
        answer4.setTextColor(getResources().getColor(R.color.black));
        rightIcon.setVisibility(View.GONE);
        warnIcon.setVisibility(View.INVISIBLE);
    }


    /**
     * Points are added only outside random mode and only while check is below 2. Since check is
     * raised before this runs, it is 1 on the first tap, so only a correct first tap scores. For
     * example, a wrong tap followed by the right one leaves check at 2 and adds nothing. The score
     * text reads like "Your Score : 3 / 10".
     */
    public final void markCorrect(TextView answer) {
        answer.setBackgroundResource(R.drawable.quiz_right_bg);
        answer.setTextColor(getResources().getColor(R.color.text_color_white));
        rightIcon.setVisibility(View.VISIBLE);
        warnIcon.setVisibility(View.GONE);
        if (random != true) {
            if (check < 2) {
                pointCollection++;
                score.setText("Your Score : " + pointCollection + " / " + question.size());
            }
        }
    }

    /**
     * Answers stay clickable after a wrong pick, so the user can try again.
     */
    public final void markWrong(TextView answer) {
        answer.setBackgroundResource(R.drawable.quiz_wrong_bg);
        answer.setTextColor(getResources().getColor(R.color.black));
        warnIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
    }

    // Next button work
    public void setNextBtn(View view) {
        // Re-enables the options that disableAnswers locked after a correct pick.
        answer1.setClickable(true);
        answer2.setClickable(true);
        answer3.setClickable(true);
        answer4.setClickable(true);
        if (random != true) {
            // On the last question nothing advances, so pointer never passes the end. With 10
            // questions it stops at 9, shown as "10 of 10".
            if (pointer < question.size() - 1) {
                resetAnswerStyles();
                pointer = pointer + 1;
                showCurrentQuestion();
                progressBar.setProgress(pointer);
                // The maximum is size - 1 so that the bar is full on the last question, for
                // example progress 9 of max 9.
                progressBar.setMax(question.size() - 1);
                progressRange.setText(String.valueOf(pointer + 1) + " of " + question.size());
                // The tap count starts over for the new question, so its first tap can score
                // again.
                check = 0;
            }
        } else {
            resetAnswerStyles();
            // The lists are cleared because populateLists only appends, which keeps index 0
            // pointing at the new random question.
            question.clear();
            a.clear();
            b.clear();
            c.clear();
            d.clear();
            correctachoice.clear();
            loadRandomQuestion();
        }
    }

    public final void loadRandomQuestion() {
        // Math.random() returns a value in [0, 1), so the product plus one lies in [1, 15262) and
        // floor gives an id from 1 to 15261 inclusive.
        int randomQuiz = (int) Math.floor(Math.random() * 15261 + 1);
        Log.e("Databaseaccess", "quizid: " + randomQuiz);
        ArrayList<Model> found = new ArrayList<>();
        Cursor cursor = databaseAccess.database.rawQuery(
                "SELECT question, answera, answerb, answerc, answerd, correctanswer from sports_qdetails WHERE id =" + randomQuiz,
                null);
        if (cursor != null) {
            // If no row has that id, the loop is skipped and found stays empty.
            // showCurrentQuestion then leaves the previous text on screen.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String questionText = cursor.getString(cursor.getColumnIndexOrThrow("question"));
                String answerA = cursor.getString(cursor.getColumnIndexOrThrow("answera"));
                String answerB = cursor.getString(cursor.getColumnIndexOrThrow("answerb"));
                String answerC = cursor.getString(cursor.getColumnIndexOrThrow("answerc"));
                String answerD = cursor.getString(cursor.getColumnIndexOrThrow("answerd"));
                String correct = cursor.getString(cursor.getColumnIndexOrThrow("correctanswer"));
                found.add(new Model(questionText, answerA, answerB, answerC, answerD, correct));
                cursor.moveToNext();
            }
            cursor.close();
        }
        // models is replaced and then fed through the same populateLists and showCurrentQuestion
        // path as the fixed sets.
        models = found;
        populateLists();
        showCurrentQuestion();
    }

    @Override
    public void onClick(View view) {
        TextView clickedText;

        // The four branches differ only in the view and the letter: answer_tv1 to answer_tv4 map
        // to "a" to "d".
        if (view.getId() == R.id.answer_tv1) {


            if (random != true) {
                // Taps are counted only outside random mode, since random questions are never
                // scored.
                check++;
            }


            // Styles are reset before marking so that a previous wrong mark or the icons do not
            // linger.
            resetAnswerStyles();
            clickedText = answer1;
            selectedanswer = "a";
            if (selectedanswer.toLowerCase().equals(correctanswer.toLowerCase())) {
                disableAnswers();
                markCorrect(clickedText);
            } else {
                markWrong(clickedText);
            }
        } else if (view.getId() == R.id.answer_tv2) {

            if (random != true) {
                check++;
            }

            resetAnswerStyles();
            clickedText = answer2;
            selectedanswer = "b";
            if (selectedanswer.toLowerCase().equals(correctanswer.toLowerCase())) {
                disableAnswers();
                markCorrect(clickedText);
            } else {
                markWrong(clickedText);
            }
        } else if (view.getId() == R.id.answer_tv3) {

            if (random != true) {
                check++;
            }

            resetAnswerStyles();
            clickedText = answer3;
            selectedanswer = "c";
            if (selectedanswer.toLowerCase().equals(correctanswer.toLowerCase())) {
                disableAnswers();
                markCorrect(clickedText);
            } else {
                markWrong(clickedText);
            }
        } else if (view.getId() == R.id.answer_tv4) {


            if (random != true) {
                check++;
            }


            resetAnswerStyles();
            clickedText = answer4;
            selectedanswer = "d";
            if (selectedanswer.toLowerCase().equals(correctanswer.toLowerCase())) {
                disableAnswers();
                markCorrect(clickedText);
            } else {
                markWrong(clickedText);
            }
        }

    }
}
