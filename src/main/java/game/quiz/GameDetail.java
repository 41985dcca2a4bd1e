/*
 * Holds one quiz question with four answer choices, the right answer and an extra fact, as a
 * Serializable value with no setters. Every field is checked non-null at construction, and equals,
 * hashCode and toString cover all seven fields in declaration order.
 */
package game.quiz;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class GameDetail implements Serializable {
    /**
     * None of the fields is transient, so all seven survive Java serialization.
     */
    private String question;
    private String answerOne;
    private String answerTwo;
    private String answerThree;
    private String answerFour;
    /**
     * Stored as a separate string; this class does not check that it matches any of answerOne to
     * answerFour.
     */
    private String rightAnswer;
    private String funToKnow;

    /**
     * All seven arguments pass through Intrinsics.checkNotNullParameter before any field is set.
     */
    public GameDetail(String question, String answerOne, String answerTwo, String answerThree, String answerFour, String rightAnswer, String funToKnow) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answerOne, "answerOne");
        Intrinsics.checkNotNullParameter(answerTwo, "answerTwo");
        Intrinsics.checkNotNullParameter(answerThree, "answerThree");
        Intrinsics.checkNotNullParameter(answerFour, "answerFour");
        Intrinsics.checkNotNullParameter(rightAnswer, "rightAnswer");
        Intrinsics.checkNotNullParameter(funToKnow, "funToKnow");
        this.question = question;
        this.answerOne = answerOne;
        this.answerTwo = answerTwo;
        this.answerThree = answerThree;
        this.answerFour = answerFour;
        this.rightAnswer = rightAnswer;
        this.funToKnow = funToKnow;
    }

    public final String getAnswerFour() {
        return this.answerFour;
    }

    public final String getAnswerOne() {
        return this.answerOne;
    }

    public final String getAnswerThree() {
        return this.answerThree;
    }

    public final String getAnswerTwo() {
        return this.answerTwo;
    }

    public final String getFunToKnow() {
        return this.funToKnow;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final String getRightAnswer() {
        return this.rightAnswer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GameDetail) {
            GameDetail gameDetail = (GameDetail) obj;
            // Equality needs all seven strings to match, so two questions differing only in
            // funToKnow are unequal.
            if (Intrinsics.areEqual(this.question, gameDetail.question) && Intrinsics.areEqual(this.answerOne, gameDetail.answerOne) && Intrinsics.areEqual(this.answerTwo, gameDetail.answerTwo) && Intrinsics.areEqual(this.answerThree, gameDetail.answerThree) && Intrinsics.areEqual(this.answerFour, gameDetail.answerFour) && Intrinsics.areEqual(this.rightAnswer, gameDetail.rightAnswer) && Intrinsics.areEqual(this.funToKnow, gameDetail.funToKnow)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String question = this.question;
        // Each step adds the next field's hash and multiplies by 31; a null field adds 0.
        int questionHash = (question == null ? 0 : question.hashCode()) * 31;
        String answerOne = this.answerOne;
        int answerOneHash = (questionHash + (answerOne == null ? 0 : answerOne.hashCode())) * 31;
        String answerTwo = this.answerTwo;
        int answerTwoHash = (answerOneHash + (answerTwo == null ? 0 : answerTwo.hashCode())) * 31;
        String answerThree = this.answerThree;
        int answerThreeHash = (answerTwoHash + (answerThree == null ? 0 : answerThree.hashCode())) * 31;
        String answerFour = this.answerFour;
        int answerFourHash = (answerThreeHash + (answerFour == null ? 0 : answerFour.hashCode())) * 31;
        String rightAnswer = this.rightAnswer;
        int rightAnswerHash = (answerFourHash + (rightAnswer == null ? 0 : rightAnswer.hashCode())) * 31;
        String funToKnow = this.funToKnow;
        // funToKnow is added last with no multiply; for example, rightAnswerHash 310 and a
        // funToKnow hash of 7 give 317.
        return rightAnswerHash + (funToKnow != null ? funToKnow.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all seven fields under their own names; string concatenation would print a null as
        // the text null, though the constructor keeps these fields non-null.
        return "GameDetail(question=" + this.question + ", answerOne=" + this.answerOne + ", answerTwo=" + this.answerTwo + ", answerThree=" + this.answerThree + ", answerFour=" + this.answerFour + ", rightAnswer=" + this.rightAnswer + ", funToKnow=" + this.funToKnow + ')';
    }
}
