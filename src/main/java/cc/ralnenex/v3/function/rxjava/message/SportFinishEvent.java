/*
 * Event with an integer type, id and name, and no type constants of its own. The constructors fill
 * type alone, type with id, or type with id and name.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class SportFinishEvent {
    //Ui
    public int type;
    public int id;
    public String name;


    public SportFinishEvent() {

    }

    public SportFinishEvent(int type) {
        this.type = type;
    }


    public SportFinishEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public SportFinishEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
