/*
 * Receives message pages with isMore and hasMore flags, plus a call to hide message loading.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.MessageEntity;

import java.util.List;

public interface MessageView {
    void showMessages(List<MessageEntity> messageEntities, boolean isMore, boolean hasMore);

    void hideMessageLoading();
}
