/*
 * Turns an SDK BaseResp into a result. errCode 0 marks the event empty. Any other code marks it
 * non-empty and stores errStr as data.
 */
package app.route.result;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class ResultEvent {

    private boolean empty;
    private String data;

    public static ResultEvent fromEvent(BaseResp result){
        ResultEvent event = new ResultEvent();
        if(result.errCode == 0){
            event.setEmpty(true);
        }else {
            event.setEmpty(false);
            event.setData(result.errStr);
            event.setCode(result.errCode);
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
