package cc.ralnenex.v3.function.tool;

import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.LocationPoint;

import java.util.List;

import rx.Observable;

/**
 * Decodes diff-packed track data (as served for route books) into location points.
 */
public class DiffTool {
    private static DiffTool instance;

    public static synchronized DiffTool getInstance() {
        if (instance == null) {
            instance = new DiffTool();
        }
        return instance;
    }

    /**
     * The points of the packed data, in recorded order; empty when the data has no header.
     */
    public Observable<List<LocationPoint>> getRouteBookLines(final byte[] data) {
        return Observable.fromCallable(() -> new Diff<LocationPoint>().decode(data, LocationPoint.class));
    }
}
