/*
 * Callback for item actions identified by a long message type.
 */
package com.drarario.daily.ui.home;

public interface OnItemActionListener {

    void onItemAction(long msgType);

    void onItemActionWithFlag(long msgType, boolean isContentList);

}
