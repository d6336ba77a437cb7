package cc.ralnenex.entity;

/**
 * What a row of the community filter stands for: a tag or a club.
 */
public enum FilterItemType {
    tag, club
}
