package cc.ralnenex.v3.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityListBinding;
import cc.ralnenex.v3.model.Result;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The paged list base shows what its adapter holds and asks for the next page when the list is
 * scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFastFragmentTest {

    public static class Row extends AbstractItem<Row, Row.Holder> {
        final String text;

        Row(String text) {
            this.text = text;
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getLayoutRes() {
            return 0;
        }

        @Override
        public View createView(Context ctx, ViewGroup parent) {
            TextView view = new TextView(ctx);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return view;
        }

        @Override
        public Holder getViewHolder(View v) {
            return new Holder(v);
        }

        @Override
        public void bindView(Holder holder, List<Object> payloads) {
            super.bindView(holder, payloads);
            ((TextView) holder.itemView).setText(text);
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }

    /** Serves pages of 15 rows: "Row 0" .. "Row 14", then "Row 15" .. "Row 29", ... */
    public static class PagedRows extends BaseListFastFragment<String, ActivityListBinding> {
        int requests;

        @Override
        public int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public Observable<Result<List<String>>> getHttpObservable() {
            List<String> rowsOfPage = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                rowsOfPage.add("Row " + ((page - 1) * rows + i));
            }
            Result<List<String>> result = new Result<>();
            result.setSuccess(true);
            result.setData(rowsOfPage);
            return Observable.just(result).doOnSubscribe(() -> requests++);
        }

        @Override
        public void getData(List<String> data) {
            for (String text : data) {
                addItem(new Row(text));
            }
        }

        @Override
        public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
            return false;
        }

        @Override
        public boolean onLongClick(View v, IAdapter adapter, IItem item, int position) {
            return false;
        }
    }

    /** Serves one full page of 15 rows; every page after it is empty. */
    public static class OnePage extends PagedRows {
        @Override
        public Observable<Result<List<String>>> getHttpObservable() {
            if (page == 1) {
                return super.getHttpObservable();
            }
            Result<List<String>> result = new Result<>();
            result.setSuccess(true);
            result.setData(new ArrayList<>());
            return Observable.just(result).doOnSubscribe(() -> requests++);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
    }

    @Test
    public void showsItemsAndLoadsNextPageAtTheEnd() throws Exception {
        // The launcher (FlashActivity) stores "all" = "1" at every start; later pages load only then.
        SPUtils.saveNewString("all", "1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedRows fragment = new PagedRows();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.reloadData();
        waitFor(() -> fragment.getItemCount() == 15);
        assertEquals(1, fragment.requests);
        assertEquals(2, fragment.page);

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        layout(list);
        assertEquals("Row 0", ((TextView) list.getChildAt(0)).getText().toString());

        // Rows are 100 px in a 600 px list: scrolling to the bottom shows the last rows.
        list.scrollBy(0, 15 * 100);
        waitFor(() -> fragment.getItemCount() == 30);
        assertEquals(2, fragment.requests);
        layout(list);
        list.scrollBy(0, 30 * 100);
        TextView last = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("Row 29", last.getText().toString());
    }

    @Test
    public void anEmptyNextPageKeepsTheRowsShown() throws Exception {
        SPUtils.saveNewString("all", "1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePage fragment = new OnePage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.reloadData();
        waitFor(() -> fragment.getItemCount() == 15);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        layout(list);
        list.scrollBy(0, 15 * 100);
        waitFor(() -> fragment.requests == 2 && !fragment.isLoadingMore);
        assertEquals(2, fragment.requests);

        // The 15 rows stay on screen: the empty next page does not put the empty view over them.
        assertEquals(15, fragment.getItemCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.swipe_layout).getVisibility());
    }
}
