package cc.ralnenex.v3.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportAdapterTest {

    @Test
    public void bindsItemsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(480, 800));

        ReportAdapter adapter = new ReportAdapter(new ArrayList<>(Arrays.asList("Spam", "Abuse", "Other")));
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> {
            clicked.add(position);
            ((ReportAdapter) a).selectByPosition(position);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(3, recyclerView.getChildCount());
        TextView first = recyclerView.getChildAt(0).findViewById(R.id.content_tv);
        TextView third = recyclerView.getChildAt(2).findViewById(R.id.content_tv);
        assertEquals("Spam", first.getText().toString());
        assertEquals("Other", third.getText().toString());
        assertTrue(first.isSelected());
        assertFalse(third.isSelected());

        recyclerView.getChildAt(2).performClick();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(Arrays.asList(2), clicked);
        assertEquals("Other", adapter.getSelectType());
        assertTrue(((TextView) recyclerView.getChildAt(2).findViewById(R.id.content_tv)).isSelected());
        assertFalse(((TextView) recyclerView.getChildAt(0).findViewById(R.id.content_tv)).isSelected());
    }
}
