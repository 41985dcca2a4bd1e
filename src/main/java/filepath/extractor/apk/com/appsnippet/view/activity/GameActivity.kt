/*
 * Shows one quiz question, taken from the launching intent, with four answer buttons. A tap locks
 * all four buttons, shows a toast saying whether the tapped text equals the right answer, and
 * reveals the fun fact. The GameDetail is read in onCreate before bindQuestion runs, so later
 * methods can use the lateinit field.
 */
package filepath.extractor.apk.com.appsnippet.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.apk.extractor.filepath.R
import filepath.extractor.apk.com.appsnippet.utils.Utils
import game.quiz.GameDetail

open class GameActivity : BaseActivity(), View.OnClickListener {

    private lateinit var gameDetail:GameDetail

    override fun getLayoutResId(): Int = R.layout.activity_game


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar(getString(R.string.fun_quiz_title), true)
        // Expects a serializable GameDetail under the key notificationMessage, because the cast
        // throws if the extra is missing or of another type.
        gameDetail = intent.getSerializableExtra("notificationMessage") as GameDetail
        bindQuestion()
    }

    private fun bindQuestion() {
        val questionTextView = findViewById<TextView>(R.id.questionView)
        questionTextView.text = gameDetail.question

        val answerOneButton = findViewById<Button>(R.id.answerOneButton)
        answerOneButton.text = gameDetail.answerOne
        findViewById<Button>(R.id.answerOneButton).setOnClickListener(this)

        val answerTwoButton = findViewById<Button>(R.id.answerTwoButton)
        answerTwoButton.text = gameDetail.answerTwo
        findViewById<Button>(R.id.answerTwoButton).setOnClickListener(this)

        val answerThreeButton = findViewById<Button>(R.id.answerThreeButton)
        answerThreeButton.text = gameDetail.answerThree
        findViewById<Button>(R.id.answerThreeButton).setOnClickListener(this)

        val answerFourButton = findViewById<Button>(R.id.answerFourButton)
        answerFourButton.text = gameDetail.answerFour
        findViewById<Button>(R.id.answerFourButton).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The answer is judged by the button's visible text, so it matches only if bindQuestion
        // put the exact rightAnswer string on one of the buttons.
        val userAnswer = (view as Button).text as String
        // Disabling every answer button allows a single answer per screen, so later taps cannot
        // produce a second toast.
        findViewById<Button>(R.id.answerOneButton).isEnabled = false
        findViewById<Button>(R.id.answerTwoButton).isEnabled = false
        findViewById<Button>(R.id.answerThreeButton).isEnabled = false
        findViewById<Button>(R.id.answerFourButton).isEnabled = false

        val response = if (userAnswer == gameDetail.rightAnswer) getString(R.string.right_answer) else getString(R.string.wrong_answer)

        Utils.showToast(response)

        val funToKnow = findViewById<TextView>(R.id.funFactView)
        // The fun_to_know format receives the right answer as its first argument and the fun fact
        // as its second.
        funToKnow.text = String.format(getString(R.string.fun_to_know),gameDetail.rightAnswer,gameDetail.funToKnow)

    }

}
