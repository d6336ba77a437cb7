package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.FailedPoint;

import java.util.List;

/**
 * Posts saved offline because sending failed: the text, then when it was written.
 */
public class FailedPointAdapter extends SimpleRowAdapter<FailedPoint> {

    public FailedPointAdapter(Context context, List<FailedPoint> points) {
        super(context, points);
    }

    @Override
    CharSequence title(FailedPoint point) {
        return point.getContent();
    }

    @Override
    CharSequence detail(FailedPoint point) {
        return point.getTime() == null ? null : String.valueOf(point.getTime());
    }
}
