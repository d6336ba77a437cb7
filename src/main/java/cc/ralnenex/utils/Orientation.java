package cc.ralnenex.utils;

/**
 * Which way the ride screen is turned.
 */
public enum Orientation {
    portrait, landscape, reversePortrait, reverseLandscape
}
