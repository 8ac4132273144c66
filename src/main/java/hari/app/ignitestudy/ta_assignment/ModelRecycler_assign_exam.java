/*
 * Carries one student's report row as strings; RetrofitAdapter_assign_exam reads roll, name and
 * mark through the getters to fill the three text views of each row.
 */
package hari.app.ignitestudy.ta_assignment;

/** One student's row of the mark report. */
public class ModelRecycler_assign_exam {

    private String id, name, roll, mark;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
