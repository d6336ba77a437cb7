package cc.ralnenex.map;

/**
 * The map maker a screen shows.
 */
public enum MapProvider {
    google, baidu, gaode
}
