/*
 * Plain event holder with a type code, such as LIVEVEDIO, and an optional path, both set through
 * its constructors.
 */
package cc.ralnenex.v3.event;

public class LiveEventBus {

    public static final int LIVEVEDIO = 516;

    public int type;

    public String mVedioPath;

    public LiveEventBus()
    {

    }

    public LiveEventBus(int type){
        this.type = type;
    }

    public LiveEventBus(int type,String ansPath){
        this.type = type;
        this.mVedioPath = ansPath;
    }

}
