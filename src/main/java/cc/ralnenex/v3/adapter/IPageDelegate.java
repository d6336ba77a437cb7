/*
 * Declares one no-argument callback, nextPage, for implementers to handle paging.
 */
package cc.ralnenex.v3.adapter;

/**
 * 分页代理
 */

public interface IPageDelegate {
    void nextPage();
}
