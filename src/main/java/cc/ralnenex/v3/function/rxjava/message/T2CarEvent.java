package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event with a public type and one constant, CREATE 0, the value a new instance holds.
 */
public class T2CarEvent {
    //Ui
    public static final int CREATE = 0;
    public int type;
    

}
