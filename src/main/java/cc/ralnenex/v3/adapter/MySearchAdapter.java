/*
 * Binds search screen rows of two view types: history entries (type 0) and search results (type
 * 1). A history row shows the stored word and posts an event with code 1 from its delete icon, or
 * code 0 from a tap on the row, each carrying the item's list index. A result row renders its
 * title and content as HTML after stripping the outer tag, and a tap posts code 2 with the item's
 * id. The events are posted to a shared IrBus instance.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.function.rxjava.message.SearchEvent;
import cc.ralnenex.v3.model.MySearch;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.List;

public class MySearchAdapter extends FastMultiAdapter<MySearch> {


    boolean isMine;
    Typeface typeFace = Utils.getTypeFace(1);
    /**
     * Declaring datas here hides the inherited field of the same name, so this class reads this
     * one, set to the constructor's list.
     */
    List<MySearch> datas;
    boolean needHeadView;
    Context context;


    public MySearchAdapter(Context context, boolean isMine, List<Integer> layids, List<MySearch> list) {
        super(context, layids, list);
        this.isMine = isMine;

        datas = list;

        this.context = context;
    }

    public MySearchAdapter(Context context, boolean isMine, List<Integer> layids, List<MySearch> list, boolean needHeadView) {
        super(context, layids, list);
        this.isMine = isMine;
        this.needHeadView = needHeadView;

        datas = list;
        this.context = context;
    }

    @Override
    protected int getType(int position) {
        // Reads the item one place before the given position, e.g. position 3 reads index 2; type
        // 1 gives view type 1, anything else 0.
        if (datas.get(position - 1).getType() == 1)
            return 1;
        else
            return 0;


    }

    /**
     * With no '>' at all start is 0, so "a<b" gives "a"; with no '<' end is -1 and the text is
     * returned unchanged.
     */
    private static String innerText(String text) {
        int start = text.indexOf(">") + 1;
        int end = text.lastIndexOf("<");
        return end >= start ? text.substring(start, end) : text;
    }

    @Override
    protected void convert(FastAdapterHelper helper, final MySearch item, int position) {
        // The index of the first equal item in the list, or -1 if it is not there; the history
        // events carry this value.
        final int num = datas.indexOf(item);
        if (position == 0) {
            ((TextView) helper.getView(R.id.tv_his)).setText(item.getHistory_word());
            helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IrBus.getInstance().post(new SearchEvent(1, num));
                }
            });
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IrBus.getInstance().post(new SearchEvent(0, num));
                }
            });
        } else if (position == 1) {
            if (item.getTitle() != null && item.getTitle().length()>0) {

                // Keeps the text between the first '>' and the last '<', then renders it as HTML.
                // Example: "<b>bike</b>" gives "bike". Text without a '>' before its last '<'
                // is used whole.
                String title = innerText(item.getTitle());
                ((TextView) helper.getView(cc.ralnenex.mobile.R.id.tv_title)).setText(Html.fromHtml(title));
            }else{
                ((TextView) helper.getView(cc.ralnenex.mobile.R.id.tv_title)).setText("");
            }
            // Empty or null text is set to "" so a reused row does not keep a previous result's
            // text.
            if (item.getContent() != null && item.getContent().length()>0) {

                String content = innerText(item.getContent());
                ((TextView) helper.getView(R.id.tv_content)).setText(Html.fromHtml(content));
            }else{
                ((TextView) helper.getView(R.id.tv_content)).setText("");
            }


            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IrBus.getInstance().post(new SearchEvent(2, item.getId()));

                }
            });

        }

    }


}
