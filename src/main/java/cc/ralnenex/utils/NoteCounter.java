package cc.ralnenex.utils;

/**
 * The number of unread notes shown on the tabs (at most 99).
 */
public class NoteCounter {
    public static int count;
}
