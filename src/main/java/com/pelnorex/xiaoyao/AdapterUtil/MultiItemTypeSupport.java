/*
 * Declares how each item, given its position, maps to a view type and a layout id.
 */
package com.pelnorex.xiaoyao.AdapterUtil;

public interface MultiItemTypeSupport<T>
{
    int getLayoutId(int itemType,T item);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
