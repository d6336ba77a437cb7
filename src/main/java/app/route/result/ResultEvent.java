package app.route.result;

import e.j.b.b.d.b_2;

public class ResultEvent {

    private boolean empty;
    private String data;

    public static ResultEvent fromEvent(b_2 result){
        ResultEvent event = new ResultEvent();
        // A code of 0 marks an empty result, and no data is set then.
        if(result.a == 0){
            event.setEmpty(true);
        }else {
            event.setEmpty(false);
            event.setData(result.b);
            event.setCode(result.a);
        }
        return event;
    }

    public void setCode(int code) {
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
