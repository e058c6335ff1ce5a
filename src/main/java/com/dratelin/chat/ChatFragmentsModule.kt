/*
 * Provides each chat screen's view model to Dagger, always through the fragment's
 * ViewModelProvider, so it lives in that fragment's store and survives the view. All but the
 * thread list go through viewModelOf, whose lambda captures the injected repositories and fragment
 * arguments and runs only when the store has no instance yet. A recreated fragment gets the stored
 * instance back, and the lambda is not run. The thread list uses its own ChatViewModelFactory
 * instead.
 */
package com.dratelin.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.chat.blockusers.ChatBlockedUsersFragment
import com.dratelin.chat.blockusers.ChatBlockedUsersViewModel
import com.dratelin.chat.chatmessages.ChatMessagesFragment
import com.dratelin.chat.chatmessages.ChatMessagesFragmentArgs
import com.dratelin.chat.chatmessages.ChatMessagesViewModel
import com.dratelin.chat.groupinfo.ChatGroupInfoFragment
import com.dratelin.chat.groupinfo.ChatGroupInfoFragmentArgs
import com.dratelin.chat.groupinfo.ChatGroupInfoViewModel
import com.dratelin.chat.groupusers.ChatGroupUsersFragment
import com.dratelin.chat.groupusers.ChatGroupUsersFragmentArgs
import com.dratelin.chat.groupusers.ChatGroupUsersViewModel
import com.dratelin.chat.users.ChatUsersFragment
import com.dratelin.chat.users.ChatUsersViewModel
import com.dratelin.data.models.chat.Message
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatBlockedUsersRepository
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatServiceRepository
import com.dratelin.data.socket.MessagesSocket
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the chat screens: each one's view model, kept in the screen's own store.
 */
@Module
object ChatFragmentsModule {

    /**
     * The fragment's view model of type [V], made by [create] the first time it is asked for.
     */
    private inline fun <reified V : ViewModel> viewModelOf(fragment: Fragment, crossinline create: () -> V): V =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and casts whatever create returns to T; this holds
            // only because viewModelOf asks the provider for V::class.java, the same type create
            // builds. create is crossinline because it runs inside this anonymous factory, not in
            // viewModelOf's own body.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = create() as T
        })[V::class.java]

    /**
     * The thread list screen's view model, made by ChatViewModelFactory from both chat
     * repositories and prefs when the fragment's store lacks one.
     */
    @JvmStatic
    @Provides
    fun provideChatViewModel(
        fragment: ChatFragment,
        chatRepository: ChatRepository,
        chatServiceRepository: ChatServiceRepository,
        prefs: Prefs
    ): ChatViewModel =
        ViewModelProvider(fragment, ChatViewModelFactory(chatRepository, chatServiceRepository, prefs))[ChatViewModel::class.java]

    @JvmStatic
    @Provides
    fun provideChatUsersViewModel(fragment: ChatUsersFragment, chatRepository: ChatRepository): ChatUsersViewModel =
        viewModelOf(fragment) { ChatUsersViewModel(chatRepository) }

    @JvmStatic
    @Provides
    fun provideChatMessagesViewModel(
        fragment: ChatMessagesFragment,
        chatBlockedUsersRepository: ChatBlockedUsersRepository,
        chatServiceRepository: ChatServiceRepository,
        chatRepository: ChatRepository,
        prefs: Prefs,
        moshi: Moshi,
        messagesSocket: MessagesSocket
    ): ChatMessagesViewModel = viewModelOf(fragment) {
        // The arguments are read inside the lambda, so requireArguments throws when the fragment
        // has none and fromBundle throws when isGroup is absent, both only on first creation. Each
        // new instance gets a fresh Message adapter from Moshi.
        ChatMessagesViewModel(
            fragment.requireActivity().application,
            ChatMessagesFragmentArgs.fromBundle(fragment.requireArguments()),
            chatBlockedUsersRepository,
            chatServiceRepository,
            chatRepository,
            prefs,
            moshi.adapter(Message::class.java),
            messagesSocket
        )
    }

    @JvmStatic
    @Provides
    fun provideChatBlockedUsersViewModel(
        fragment: ChatBlockedUsersFragment,
        chatBlockedUsersRepository: ChatBlockedUsersRepository
    ): ChatBlockedUsersViewModel = viewModelOf(fragment) { ChatBlockedUsersViewModel(chatBlockedUsersRepository) }

    @JvmStatic
    @Provides
    fun provideChatGroupInfoViewModel(
        fragment: ChatGroupInfoFragment,
        chatServiceRepository: ChatServiceRepository,
        chatRepository: ChatRepository,
        prefs: Prefs
    ): ChatGroupInfoViewModel = viewModelOf(fragment) {
        // Built with the group's arguments from the fragment's bundle, which is read on first
        // creation only.
        ChatGroupInfoViewModel(
            chatServiceRepository,
            chatRepository,
            prefs,
            ChatGroupInfoFragmentArgs.fromBundle(fragment.requireArguments())
        )
    }

    @JvmStatic
    @Provides
    fun provideChatGroupUsersViewModel(
        fragment: ChatGroupUsersFragment,
        chatRepository: ChatRepository,
        prefs: Prefs
    ): ChatGroupUsersViewModel = viewModelOf(fragment) {
        ChatGroupUsersViewModel(chatRepository, prefs, ChatGroupUsersFragmentArgs.fromBundle(fragment.requireArguments()))
    }
}
