/*
 * Supplies ChatViewModel instances built from the injected repositories and preferences, so a
 * ViewModelProvider can create a view model that needs constructor arguments.
 */
package com.dratelin.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatServiceRepository
import javax.inject.Inject

internal class ChatViewModelFactory @Inject constructor(
    private val chatRepository: ChatRepository,
    private val chatServiceRepository: ChatServiceRepository,
    private val prefs: Prefs
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // A ChatViewModel is built whatever modelClass asks for, then cast to T.
        return ChatViewModel(chatRepository, chatServiceRepository, prefs) as T
    }
}
