/*
 * Plain holder for one answer-option row, with public fields, matching accessors and no checks.
 */
package galvora.themagictricks.DbHandler;

/**
 * One quiz answer option: the question it belongs to, its picture and the correct-answer mark.
 */
public class clsOptions {
    public int id;
    /**
     * Holds the same kind of text key as clsQuestion.QuizQuestionID, which ties the option to its
     * question.
     */
    public String QuizQuestionID;
    public String Option1;
    public String CorrectOne;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuizQuestionID() {
        return QuizQuestionID;
    }

    public void setQuizQuestionID(String quizQuestionID) {
        QuizQuestionID = quizQuestionID;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String option1) {
        Option1 = option1;
    }

    public String getCorrectOne() {
        return CorrectOne;
    }

    public void setCorrectOne(String correctOne) {
        CorrectOne = correctOne;
    }
}
