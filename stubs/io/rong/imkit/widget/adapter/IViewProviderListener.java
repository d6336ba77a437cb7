// Stand-in for the RongCloud IMKit SDK (not served): the item event listener of the list adapters.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
