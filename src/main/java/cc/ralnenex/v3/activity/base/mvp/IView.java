/*
 * Empty marker type for views a presenter can hold.
 */
package cc.ralnenex.v3.activity.base.mvp;

public interface IView{
}
