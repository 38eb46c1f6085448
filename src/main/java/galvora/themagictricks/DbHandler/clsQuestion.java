/*
 * Plain holder for a question's key and text. The options are separate clsOptions rows that carry
 * the same QuizQuestionID.
 */
package galvora.themagictricks.DbHandler;

/**
 * One quiz question, keyed by QuizQuestionID.
 */
public class clsQuestion {
    public String QuizQuestionID;
    public String Question;

    public String getQuizQuestionID() {
        return QuizQuestionID;
    }

    public void setQuizQuestionID(String quizQuestionID) {
        QuizQuestionID = quizQuestionID;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }
}
