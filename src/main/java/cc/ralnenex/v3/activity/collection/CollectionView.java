/*
 * View contract for the collection screen, adding nothing beyond IView.
 */
package cc.ralnenex.v3.activity.collection;

import cc.ralnenex.v3.activity.base.mvp.IView;

interface CollectionView extends IView {

}
