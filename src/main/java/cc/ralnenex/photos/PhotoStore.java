package cc.ralnenex.photos;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo slots of the screen being written (topic, reply, bug reply) and its counters. The
 * grid always ends with one empty slot to add the next photo.
 */
public class PhotoStore {
    public static List<PhotoHolder> photos = new ArrayList<PhotoHolder>();
    public static int photoSerial;
    public static int addedCount;
    public static int selectedCount;
    public static int filledCount;
    public static int photoCount;

    public static void reset() {
        photos.clear();
        photos.add(new PhotoHolder());
        photoSerial = 0;
        addedCount = 0;
        selectedCount = 0;
        filledCount = 0;
        photoCount = 0;
    }

    public static void init() {
        reset();
    }
}
