package cc.ralnenex.entity;

/**
 * Reordering changes ordinal() values. name() and valueOf() use these exact lowercase spellings.
 */
public enum TagType {
    /**
     * 说说标签
     */
    tag,
    /**
     * 俱乐部
     */
    club,
    /**
     * 其它活动
     */
    other;
}
