package cc.ralnenex.map;

/**
 * Which info-window layout a map view inflates for a marker.
 */
public enum RenderType {
    text, photo
}
