/*
 * Runs a support chat screen: it gets or creates a chat user id, loads earlier history for
 * logged-in users, then initializes and starts a chat session over the network and shows the
 * messages in a chat list adapter. Control passes from getPnUserId to loadOrStart, then to
 * initChat and startChat. After the chat starts, one of two modes drives the screen. In bot mode,
 * botData is set and the screen shows reply chips and bot messages. Otherwise a timer polls for
 * new messages and for the status of messages awaiting delivery. The flags chatIsInited and
 * chatIsStarted, botData, the operator cache and the pending-message map are shared by all these
 * callbacks, and any failure shows an error panel whose retry resumes at the first unfinished
 * step.
 */
package ru.bravilor.presentation.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.PNMessage;
import ru.bravilor.data.oldapi.response.chat.ChatBotButton;
import ru.bravilor.data.oldapi.response.chat.ChatBotData;
import ru.bravilor.data.oldapi.response.chat.ChatBotInput;
import ru.bravilor.data.oldapi.response.chat.ChatMessage;
import ru.bravilor.data.oldapi.response.chat.ChatMessageStatusesResponse;
import ru.bravilor.data.oldapi.response.chat.ChatOperator;
import ru.bravilor.data.oldapi.response.chat.ChatSendMessageResponse;
import ru.bravilor.data.oldapi.response.chat.ChatUpdateResponse;
import ru.bravilor.data.oldapi.response.chat.InitChatResponse;
import ru.bravilor.data.oldapi.response.chat.MessageResponse;
import ru.bravilor.data.oldapi.response.chat.MessageStatusResponse;
import ru.bravilor.data.oldapi.response.chat.StartChatResponse;
import ru.bravilor.data.oldapi.response.chat.User;
import ru.bravilor.presentation.base.BaseFragment;
import ru.bravilor.presentation.chat.adapter.CustomIncomingTextMessageViewHolder;
import ru.bravilor.presentation.chat.adapter.CustomOutcomingTextMessageViewHolder;
import ru.bravilor.presentation.utils.CircleTransform;
import ru.bravilor.presentation.utils.MessagesFixtures;

import com.stfalcon.chatkit.commons.ImageLoader;

public class ChatFragment extends BaseFragment implements MessageInput.InputListener,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    /**
     * Creates the fragment without arguments, so processIntent leaves the input field empty.
     */
    public static ChatFragment makeInstance() {
        return new ChatFragment();
    }

    /**
     * Stores the text under the "message" key, which processIntent reads to prefill the input and
     * enable the send button.
     */
    public static ChatFragment makeInstanceWithMessage(String message) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When the latest bot reply carries an input descriptor, typed text goes to the bot endpoint
     * with that descriptor's answer id and action. Otherwise it is sent as an ordinary chat
     * message.
     */
    @Override
    public boolean onSubmit(CharSequence text) {
        YandexMetrica.reportEvent("page_messages_icon_SendMessage");
        if (botData != null && botData.getInput() != null) {
            sendBotMessage(text.toString(), botData.getInput());
        } else {
            sendMessage(text.toString());
        }
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat;
    }

    /**
     * Views bound by ButterKnife in onCreateView. The empty-list group is filled by setEmptyData
     * and shown by showEmpty in place of innerContent.
     */
    @BindView(R.id.empty_list)
    protected ConstraintLayout emptyList;
    @BindView(R.id.empty_list_wrap)
    public CoordinatorLayout emptyListWrap;
    @BindView(R.id.empty_list_cancel)
    protected Button emptyListCancel;
    @BindView(R.id.empty_list_reset)
    public Button emptyListReset;
    @BindView(R.id.empty_list_subtitle)
    protected TextView emptyListSubtitle;
    @BindView(R.id.empty_list_title)
    protected TextView emptyListTitle;
    @BindView(R.id.empty_list_image)
    protected ImageView emptyListImage;
    @BindView(R.id.input)
    protected MessageInput input;
    @BindView(R.id.chips)
    protected ChipGroup chips;
    @BindView(R.id.messagesList)
    protected MessagesList messagesList;
    @BindView(R.id.inner_content)
    protected RelativeLayout innerContent;
    @BindView(R.id.chat_preloader)
    protected ShimmerFrameLayout chatPreloader;

    /**
     * The local participant. Its id comes from preferences, or is a random UUID until the server
     * assigns one. The adapter compares message senders to this id to tell outgoing rows from
     * incoming ones.
     */
    private User pnUser;
    private ImageLoader imageLoader;
    private SharedPreferencesHelper sp;
    /**
     * Guards for the polling requests. While a request is in flight its flag stays true, so timer
     * ticks skip that request instead of stacking duplicates.
     */
    protected Boolean messagesLoading = false;
    protected Boolean messagesStatusesLoading = false;
    /**
     * Operator users cached by operator id. Messages hold these same User objects, so changing a
     * name, avatar or online flag in place and calling notifyDataSetChanged refreshes every row of
     * that operator.
     */
    private HashMap<String, User> operators = new HashMap<>();
    /**
     * The latest bot reply. While it is non-null, input is routed to the bot endpoint, and
     * startChat renders bot options instead of starting the polling timer.
     */
    private ChatBotData botData;
    /**
     * Set true only after startChat succeeds, and reset by showEmpty. When false, a send first
     * starts the chat and queues the message as a callback.
     */
    private Boolean chatIsStarted = false;
    private Boolean chatIsInited = false;
    /**
     * Cancelled and set to null by stopTimer. updateMessages replaces it with a fresh Timer,
     * because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    private MessagesListAdapter<ChatMessage> messagesAdapter;
    /**
     * The user's own messages whose status is "sent", keyed by message id. Their ids are sent to
     * the status endpoint on each poll until their status changes.
     */
    private HashMap<String, ChatMessage> pendingMessages = new HashMap<>();
    /**
     * The id of the newest operator message in the latest batch. sendLastReadMsg reports it as
     * read.
     */
    private String lastOperatorMsgId = null;

    /**
     * Binds views right after the superclass inflates the layout from getLayout. onViewCreated
     * depends on these views being bound.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle onSavedInstanceState) {
        View viewSuper = super.onCreateView(layoutInflater, viewGroup, onSavedInstanceState);
        ButterKnife.bind(this, viewSuper);
        return viewSuper;
    }

    /**
     * Stops polling while the screen is not in the foreground. onResume restarts it once the chat
     * has started.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Refreshes the local user's name and avatar in case the login state changed while paused,
     * then resumes polling if a chat is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pnUser != null) {
            final String name = getUsername(),
                    ava = getAva();
            pnUser.setName(name);
            pnUser.setAvatar(ava);
        }
        if (chatIsStarted) updateMessages();
    }

    /**
     * Order matters here. sp is needed by getUser, imageLoader must exist before initAdapter
     * passes it on, and pnUser must exist because initAdapter uses its id as the sender id. The
     * error panel is configured in advance so that any later showEmpty already offers a retry.
     */
    @Override
    public void onViewCreated(View view, Bundle onSavedInstanceState) {
        super.onViewCreated(view, onSavedInstanceState);
        sp = SharedPreferencesHelper.getInstance(requireContext());
        setEmptySomethingWentWrong();
        showPreloader();
        imageLoader = (imageView, url, payload) ->
                Picasso.get().load(url).resize(110, 110).centerCrop().transform(new CircleTransform()).into(imageView);
        pnUser = getUser();
        initAdapter();
        input.setInputListener(this);
        input.getInputEditText().setOnClickListener(v -> YandexMetrica.reportEvent("page_message_field_Message"));
        // The send button stays disabled until hidePreloader unlocks input or processIntent
        // prefills text.
        input.getButton().setEnabled(false);
        // A checked chip sends the ChatBotButton stored in its tag to the bot. sendBotMessage then
        // clears all chips through clearBotActions.
        chips.setOnCheckedChangeListener((group, checkedId) -> {
            Chip chip = group.findViewById(checkedId);
            if (chip != null) {
                Object tag = chip.getTag();
                if (tag instanceof ChatBotButton) {
                    sendBotMessage((ChatBotButton) tag);
                }
            }
        });
        // Consumes every touch event. Only on finger release does it log the event and call
        // performClick, so the button's own click handling still runs once per tap.
        input.getButton().setOnTouchListener((v, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                YandexMetrica.reportEvent("page_message_field_Message");
                v.performClick();
            }
            return true;
        });
        // Prefills the input first, then getPnUserId starts the network chain that leads to the
        // chat session.
        processIntent();
        getPnUserId();
    }

    /**
     * Reads the "message" argument set by makeInstanceWithMessage. Missing arguments or empty text
     * leave the input as it is.
     */
    private void processIntent() {
        BaseBundle args = getArguments();
        if (args != null) {
            String bundledString = args.getString("message");
            if (bundledString != null && !TextUtils.isEmpty(bundledString)) {
                input.getInputEditText().setText(bundledString);
                input.getButton().setEnabled(true);
            }
        }
    }

    /**
     * The adapter takes the sender id from pnUser at build time. For that reason getPnUserId calls
     * this again after the server assigns a new id, so outgoing messages are recognised under the
     * new id.
     */
    private void initAdapter() {
        MessageHolders myHoldersConfig = new MessageHolders()
                .setIncomingTextConfig(CustomIncomingTextMessageViewHolder.class, R.layout.item_custom_incoming_text_message)
                .setOutcomingTextConfig(CustomOutcomingTextMessageViewHolder.class, R.layout.item_custom_outcoming_text_message);
        messagesAdapter = new MessagesListAdapter<>(pnUser.getId(), myHoldersConfig, imageLoader);
        messagesAdapter.disableSelectionMode();
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setOnMessageViewClickListener((view, message) -> onMessageClick(view, message));
        messagesList.setAdapter(messagesAdapter);
        // Hides the reply chips as soon as the user scrolls up (dy < 0). It shows them again only
        // when scrolling stops at the bottom, where canScrollVertically(1) is false, and only if
        // any chips exist.
        messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(1)) {
                    if (chips.getChildCount() > 0)
                        chips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && chips.getChildCount() > 0)
                    chips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a popup with a copy action. A retry action is added only for the user's own messages
     * marked "failed". Retry deletes the failed row and resends its text along the same
     * bot-or-plain route as onSubmit, which adds a fresh row.
     */
    private void onMessageClick(View view, final ChatMessage message) {
        PopupMenu popup = new PopupMenu(requireContext(), view);
        popup.getMenu().add(getString(R.string.menu_item_chat_copy)).setIcon(R.drawable.ic_menu_copy_primary).setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Сообщение", message.getText());
            clipboard.setPrimaryClip(clip);
            return true;
        });
        if (message.getUser().equals(pnUser) && "failed".equals(message.getStatus())) {
            popup.getMenu().add(getString(R.string.menu_item_chat_retry)).setIcon(R.drawable.ic_menu_retry_primary).setOnMenuItemClickListener(item -> {
                messagesAdapter.delete(message);
                if (botData != null && botData.getInput() != null) {
                    sendBotMessage(message.getText(), botData.getInput());
                } else {
                    sendMessage(message.getText());
                }
                return true;
            });
        }
        popup.show();
    }

    /**
     * Uses the stored user name when logged in and non-empty. Otherwise it falls back to "Android
     * " followed by the device ANDROID_ID.
     */
    private String getUsername() {
        String androidId = Settings.Secure.getString(requireActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return sp.isLoggedIn() && !TextUtils.isEmpty(sp.getUserName()) ? sp.getUserName() : "Android " + androidId;
    }

    /**
     * Returns the stored avatar URL only for a logged-in user with a non-empty value, else null.
     */
    private String getAva() {
        return sp.isLoggedIn() && !TextUtils.isEmpty(sp.getUserAvatar()) ? sp.getUserAvatar() : null;
    }

    /**
     * Uses the stored chat user id, or a random UUID when it is null or empty. When no id is
     * stored, getPnUserId later replaces the random one with the id from the server.
     */
    private User getUser() {
        String name = getUsername(), ava = getAva();
        return MessagesFixtures.getUser(
                TextUtils.isEmpty(sp.getPnUserId()) ? UUID.randomUUID().toString() : sp.getPnUserId(),
                name, ava, true);
    }

    /**
     * With no stored id, it fetches one, saves it, puts it on pnUser, rebuilds the adapter and
     * then continues with loadOrStart. A null body or a network failure shows the error panel,
     * whose retry returns here through reInit. showContent and showPreloader hide any earlier
     * error panel and lock input while waiting.
     */
    private void getPnUserId() {
        if (sp.getPnUserId() == null) {
            showContent();
            showPreloader();
            APIClient.getBravilorApi(requireContext()).getUserId().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String result = response.body();
                    if (result != null) {
                        sp.setPnUserId(result);
                        pnUser.setId(result);
                        initAdapter();
                        loadOrStart();
                    } else {
                        showEmptySomethingWentWrong();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    showEmptySomethingWentWrong();
                }
            });
        } else loadOrStart();
    }

    /**
     * Retry handler for the error panel. It resumes at the first unfinished stage: fetching the
     * user id, then initChat, then startChat. If all of these have finished, it does nothing.
     */
    private void reInit() {
        if (sp.getPnUserId() == null) {
            getPnUserId();
        } else {
            if (!chatIsInited) {
                initChat();
            } else {
                if (!chatIsStarted) {
                    startChat(null);
                }
            }
        }
    }

    /**
     * Logged-in users have their earlier messages loaded before initChat. Guests go straight to
     * initChat.
     */
    private void loadOrStart() {
        if (sp.isLoggedIn()) {
            loadPNMessagesFromApi();
        } else {
            initChat();
        }
    }

    /**
     * Adds each history item through addToStart, so the last item of the result ends up as the
     * newest row. initChat runs after success, an error body or a network failure alike, so
     * history problems never block the chat.
     */
    private void loadPNMessagesFromApi() {
        APIClient.getPnApi(requireContext()).getMessages().enqueue(new Callback<ApiResponse<ArrayList<PNMessage>>>() {
            @Override
            public void onResponse(Call<ApiResponse<ArrayList<PNMessage>>> call, Response<ApiResponse<ArrayList<PNMessage>>> response) {
                ApiResponse<ArrayList<PNMessage>> body = response.body();
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                    for (PNMessage item : body.getResult()) {
                        messagesAdapter.addToStart(MessagesFixtures.getApiMessage(item), true);
                    }
                }
                initChat();
            }

            @Override
            public void onFailure(Call<ApiResponse<ArrayList<PNMessage>>> call, Throwable t) {
                initChat();
            }
        });
    }

    /**
     * Registers the session with the user id and the stored account id. On success it reports
     * metrics and marks the chat as inited. It then caches or refreshes the operator and marks
     * that operator as the only one online. Finally it either shows a local greeting and waits for
     * the first send, or starts the chat at once. A missing body or operator shows the error
     * panel.
     */
    private void initChat() {
        showContent();
        showPreloader();
        APIClient.getBravilorApi(requireContext()).initChat(pnUser.getId(), sp.getLkId()).enqueue(new Callback<InitChatResponse>() {
            @Override
            public void onResponse(Call<InitChatResponse> call, Response<InitChatResponse> response) {
                InitChatResponse body = response.body();
                if (body != null && body.getOperator() != null) {
                    ChatOperator op = body.getOperator();
                    String pnUserId = op.getUser_id();
                    String operatorId = op.getOperator_Id();
                    // Operator id "-1" is treated as the bot here. addBotMessage caches the bot
                    // user under the same id.
                    boolean isBot = "-1".equals(operatorId);
                    setMetrics(pnUserId == null ? "" : pnUserId);
                    chatIsInited = true;
                    if (operatorId != null) {
                        User operator = operators.get(operatorId);
                        if (operator == null) {
                            operator = MessagesFixtures.getUser(operatorId, op.getFioFull(), op.getAva(), true);
                            operators.put(operator.getId(), operator);
                        } else {
                            operator.setName(op.getFioFull());
                            operator.setAvatar(op.getAva());
                        }
                        setCurrentOperator(operator);
                        messagesAdapter.notifyDataSetChanged();
                    }
                    // With chat_id "0" and a human operator, the chat is not started here. The
                    // greeting is added and input unlocked, and the first send triggers startChat.
                    // With chat_id "0" and operator "-1", or any other chat_id, startChat runs
                    // immediately.
                    if (body.getOperator().getChat_id().equals("0") && !isBot) {
                        messagesAdapter.addToStart(MessagesFixtures.getApiMessage(getString(R.string.string_chat_init_message)), true);
                        hidePreloader();
                    } else {
                        startChat(null);
                    }
                } else {
                    showEmptySomethingWentWrong();
                }
            }

            @Override
            public void onFailure(Call<InitChatResponse> call, Throwable t) {
                showEmptySomethingWentWrong();
            }
        });
    }

    /**
     * Clears the loading flag so that a restarted poll can issue a request right away, then
     * cancels the timer and drops the reference.
     */
    private void stopTimer() {
        messagesLoading = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Polls every 3000 ms, with the first run at once. TimerTask runs on the timer's thread, so
     * the work is posted through a Handler created here, on the thread that calls this method, so
     * adapter and view updates happen there. Each call cancels the Timer in the field before it
     * makes a new one, so a second start leaves no second poller running.
     */
    private void updateMessages() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    try {
                        // An exception from either step, such as requireContext on a detached
                        // fragment, is swallowed here. Otherwise it would be thrown on the
                        // handler's thread, and later ticks keep running.
                        updateMessagesData();
                        updateMessagesStatusesData();
                    } catch (Exception ignored) {
                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, 3000);
    }

    /**
     * Skips the tick while a previous update request is pending. A response that arrives after the
     * view is gone is dropped before any view work. Each message replaces the row with the same id
     * or is added as a new row, and the pending set is refreshed. lastOperatorMsgId is reset
     * first, so only operator messages from this batch are reported as read.
     */
    private void updateMessagesData() {
        if (!messagesLoading) {
            messagesLoading = true;
            APIClient.getBravilorApi(requireContext()).getUpdates(pnUser.getId(), sp.getLkId()).enqueue(new Callback<ChatUpdateResponse>() {
                @Override
                public void onResponse(Call<ChatUpdateResponse> call, Response<ChatUpdateResponse> response) {
                    if (getView() == null) {
                        return;
                    }
                    lastOperatorMsgId = null;
                    ChatUpdateResponse body = response.body();
                    if (body != null && body.getResult() != null) {
                        List<MessageResponse> res = body.getResult();
                        if (res != null) {
                            for (MessageResponse msg : res) {
                                ChatMessage message = MessagesFixtures.getChatMessage(msg, pnUser, getOperator(msg.getOperator_id()));
                                if (!messagesAdapter.update(message.getId(), message)) {
                                    messagesAdapter.addToStart(message, true);
                                }
                                updatePending(message);
                                if (msg.isFromOperator()) {
                                    lastOperatorMsgId = msg.getMess_id();
                                }
                            }
                            sendLastReadMsg();
                        }
                    }
                    messagesLoading = false;
                }

                @Override
                public void onFailure(Call<ChatUpdateResponse> call, Throwable t) {
                    messagesLoading = false;
                }
            });
        }
    }

    /**
     * Runs only when no status request is pending and some own messages are still "sent". Ids are
     * joined with commas, for example ids 12 and 15 give "12,15". Each returned status is applied
     * to the cached message, and its row is redrawn. updatePending drops the message once its
     * status is no longer "sent", and ids not in the map are ignored.
     */
    private void updateMessagesStatusesData() {
        if (!messagesStatusesLoading) {
            if (!pendingMessages.isEmpty()) {
                messagesStatusesLoading = true;
                String pendingIds = TextUtils.join(",", pendingMessages.keySet());
                APIClient.getBravilorApi(requireContext()).getMessStatus(pendingIds, pnUser.getId(), sp.getLkId()).enqueue(new Callback<ChatMessageStatusesResponse>() {
                    @Override
                    public void onResponse(Call<ChatMessageStatusesResponse> call, Response<ChatMessageStatusesResponse> response) {
                        ChatMessageStatusesResponse body = response.body();
                        if (body != null && body.getResult() != null) {
                            List<MessageStatusResponse> res = body.getResult();
                            if (res != null) {
                                for (MessageStatusResponse msgStatus : res) {
                                    ChatMessage message = pendingMessages.get(msgStatus.getMess_id());
                                    if (message != null) {
                                        message.setStatusFromMessStatusId(msgStatus.getMessStatus_id());
                                        messagesAdapter.update(message.getId(), message);
                                        updatePending(message);
                                    }
                                }
                            }
                        }
                        messagesStatusesLoading = false;
                    }

                    @Override
                    public void onFailure(Call<ChatMessageStatusesResponse> call, Throwable t) {
                        messagesStatusesLoading = false;
                    }
                });
            }
        }
    }

    /**
     * Required by SelectionListener. initAdapter disables selection mode, so nothing is handled.
     */
    @Override
    public void onSelectionChanged(int count) {

    }

    /**
     * Required by OnLoadMoreListener. No older pages are requested.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }

    /**
     * Returns the cached operator for a known id. An unknown id gets a placeholder name and
     * avatar, is cached at once so later messages share the same object, and is fetched in the
     * background so updateOperator can fill in real details. A null id yields the fixtures'
     * default operator, which is not cached.
     */
    @Nullable
    private User getOperator(@Nullable String operatorId) {
        User newOperator = null;
        if (operatorId != null) {
            newOperator = operators.get(operatorId);
            if (newOperator == null) {
                newOperator = MessagesFixtures.getUser(operatorId, "Оператор", "https://www.pn.ru/ico/spb/android-chrome-144x144.png", false);
                operators.put(newOperator.getId(), newOperator);
                updateOperator(operatorId, null, null);
            }
        } else {
            newOperator = MessagesFixtures.getDefaultOperator();
        }
        return newOperator;
    }

    /**
     * Fetches operator details. A cached operator is updated in place, and a new one is stored
     * under the id from the response body. The callback runs only when the body is non-null, and a
     * failure is ignored.
     */
    private void updateOperator(String newOperatorId, String chatId, final OnOperatorRetrieval callback) {
        APIClient.getBravilorApi(requireContext()).getOperator(newOperatorId, chatId, pnUser.getId(), sp.getLkId()).enqueue(new Callback<ChatOperator>() {
            @Override
            public void onResponse(Call<ChatOperator> call, Response<ChatOperator> response) {
                ChatOperator body = response.body();
                if (body != null) {
                    User operator = operators.get(newOperatorId);
                    if (operator == null) {
                        operator = MessagesFixtures.getUser(body.getOperator_Id(), body.getFioFull(), body.getAva(), false);
                        operators.put(body.getOperator_Id(), operator);
                    } else {
                        operator.setAvatar(body.getAva());
                        // For a name "Name" and position "Role" this gives "Name, Role". An empty
                        // position leaves just "Name".
                        operator.setName(body.getFioFull() + (TextUtils.isEmpty(body.getDolgn()) ? "" : ", " + body.getDolgn()));
                    }
                    messagesAdapter.notifyDataSetChanged();
                    if (callback != null) callback.onRetrieve(operator);
                }
            }

            @Override
            public void onFailure(Call<ChatOperator> call, Throwable t) {
            }
        });
    }

    /**
     * Hides the error panel when it is bound and shows the chat content.
     */
    private void showContent() {
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
        innerContent.setVisibility(View.VISIBLE);
    }

    /**
     * Resets chatIsStarted and stops polling so that the next send or retry starts the chat again,
     * then swaps the content for the panel.
     */
    private void showEmpty() {
        chatIsStarted = false;
        stopTimer();
        innerContent.setVisibility(View.GONE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.VISIBLE);
    }

    private void showEmptySomethingWentWrong() {
        setEmptySomethingWentWrong();
        showEmpty();
    }

    @Override
    public void onObserveData() {
    }

    /**
     * Variant without a cancel button: it passes null for the cancel title and listener.
     */
    protected void setEmptyData(String title, String subtitle, Integer icon, String actionTitle,
                                View.OnClickListener onAction) {
        setEmptyData(title, subtitle, icon, actionTitle, onAction, null, null);
    }

    /**
     * Does nothing unless emptyList is bound. The subtitle is shown only when non-empty. The
     * action button appears only with a title and gets onAction. The cancel button appears only
     * with a title, and without onCancel it falls back to back navigation. A missing title hides
     * the button and removes its listener.
     */
    protected void setEmptyData(String title, String subtitle, Integer icon, String actionTitle,
                                @Nullable View.OnClickListener onAction,
                                String cancelTitle, @Nullable View.OnClickListener onCancel) {
        if (emptyList != null) {
            if (emptyListTitle != null) emptyListTitle.setText(title);
            if (emptyListSubtitle != null) {
                if (!TextUtils.isEmpty(subtitle)) {
                    emptyListSubtitle.setText(subtitle);
                    emptyListSubtitle.setVisibility(View.VISIBLE);
                } else emptyListSubtitle.setVisibility(View.GONE);
            }
            if (emptyListImage != null) emptyListImage.setImageResource(icon);
            if (emptyListReset != null) {
                if (!TextUtils.isEmpty(actionTitle)) {
                    emptyListReset.setVisibility(View.VISIBLE);
                    emptyListReset.setText(actionTitle);
                    emptyListReset.setOnClickListener(onAction);
                } else {
                    emptyListReset.setVisibility(View.GONE);
                    emptyListReset.setOnClickListener(null);
                }
            }
            if (emptyListCancel != null) {
                if (!TextUtils.isEmpty(cancelTitle)) {
                    emptyListCancel.setVisibility(View.VISIBLE);
                    emptyListCancel.setText(cancelTitle);
                    if (onCancel != null) emptyListCancel.setOnClickListener(onCancel);
                    else {
                        emptyListCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                            }
                        });
                    }
                } else {
                    emptyListCancel.setVisibility(View.GONE);
                    emptyListCancel.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Sends the user id to the metrics endpoint. The result and any failure are not acted on.
     */
    protected void setMetrics(String user_id) {
        APIClient.getPnApi(requireContext()).setMetrics(user_id).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                BoolResponse body = response.body();
                if (body != null) {
                    Boolean result = body.getResult();
                    if (result != null) {
                        if (result) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {

            }
        });
    }

    /**
     * The action button is labelled with the cancel text. The listener set below replaces the null
     * onAction with back navigation.
     */
    protected void setEmptyNoOperator() {
        setEmptyData(getString(R.string.string_no_operator_online_title),
                getString(R.string.string_no_operator_online_subtitle),
                R.drawable.ic_error_error, getString(R.string.string_no_operator_online_cancel), null);
        if (emptyListReset != null)
            emptyListReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            });
    }

    /**
     * Replaces the null action passed to setEmptyData with reInit, so "try again" resumes the
     * setup chain.
     */
    public void setEmptySomethingWentWrong() {
        setEmptyData(getString(R.string.string_something_went_wrong_title),
                getString(R.string.string_something_went_wrong_subtitle),
                R.drawable.ic_error_error, getString(R.string.string_try_again), null);
        if (emptyListReset != null) emptyListReset.setOnClickListener(view -> reInit());
    }

    /**
     * Reports the newest operator message as read. It does nothing when none was seen, and the
     * response is ignored.
     */
    private void sendLastReadMsg() {
        if (lastOperatorMsgId != null) {
            APIClient.getBravilorApi(requireContext()).setMessStatus(lastOperatorMsgId, pnUser.getId(), sp.getLkId()).enqueue(new Callback<BoolResponse>() {
                @Override
                public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {

                }

                @Override
                public void onFailure(Call<BoolResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Clears bot chips and removes the row with id "-1". The send itself is wrapped in
     * OnChatStarted so it can wait for startChat. The typed text appears at once as a local row.
     * On success that row is replaced by the server's message under the local id. On an error body
     * or a failure it is marked "failed", which enables retry in the popup.
     */
    private void sendMessage(String text) {
        clearBotActions();
        removeNewMessageDivider();
        OnChatStarted messageSend = () -> {
            ChatMessage msg = MessagesFixtures.getNewUserMessage(text, pnUser);
            messagesAdapter.addToStart(msg, true);
            APIClient.getBravilorApi(requireContext()).sendMessage(text, pnUser.getId(), sp.getLkId()).enqueue(new Callback<ChatSendMessageResponse>() {
                @Override
                public void onResponse(Call<ChatSendMessageResponse> call, Response<ChatSendMessageResponse> response) {
                    ChatSendMessageResponse body = response.body();
                    if (body != null && body.getError() == null) {
                        final ChatMessage chatMessage = MessagesFixtures.getChatMessage(body, pnUser, null);
                        // Keeps the text the user typed on the server's message object that
                        // replaces the local row.
                        chatMessage.setText(msg.getText());
                        messagesAdapter.update(msg.getId(), chatMessage);
                        updatePending(chatMessage);
                        // A plain message sent while bot data is still present switches to an
                        // operator chat, using the operator and chat ids from the reply.
                        if (botData != null) {
                            startNormalChat(body.getOperator_id(), body.getChat_id());
                        }
                    } else {
                        showToast(getString(R.string.string_message_retry));
                        msg.setStatus("failed");
                        messagesAdapter.update(msg);
                        // Re-renders the current bot reply after a failed send, showing its
                        // message and options again.
                        if (botData != null) setBotData();
                    }

                }

                @Override
                public void onFailure(Call<ChatSendMessageResponse> call, Throwable t) {
                    showToast(getString(R.string.string_message_retry));
                    msg.setStatus("failed");
                    messagesAdapter.update(msg);
                    if (botData != null) setBotData();
                }
            });
        };
        // Sends immediately when the chat is running. Otherwise it locks input and hands the send
        // to startChat as a callback.
        if (!chatIsStarted) {
            showPreloader();
            startChat(messageSend);
        } else {
            messageSend.sendMessage();
        }
    }

    /**
     * Takes the chip label as the message text, with the answer id and action from the button
     * attributes.
     */
    private void sendBotMessage(ChatBotButton button) {
        sendBotMessage(button.getText(), button.getAttributes().getAnswer_id(),
                button.getAttributes().getData_action());
    }

    /**
     * Takes the answer id and action from the input descriptor of the current bot reply.
     */
    private void sendBotMessage(String text, ChatBotInput data) {
        sendBotMessage(text, data.getAttributes().getAnswer_id(),
                data.getAttributes().getData_action());
    }

    /**
     * Same instant local row as sendMessage, but input stays locked until the bot replies. The
     * reply becomes the new botData. The row is marked "failed" when the reply is null or has
     * error text, and "received" otherwise. On a network failure botData is left unchanged, so
     * setBotData shows the previous reply again.
     */
    private void sendBotMessage(String text, @Nullable String answerId, @Nullable String action) {
        clearBotActions();
        removeNewMessageDivider();
        OnChatStarted messageSend = () -> {
            showPreloader();
            ChatMessage msg = MessagesFixtures.getNewUserMessage(text, pnUser);
            messagesAdapter.addToStart(msg, true);
            APIClient.getBravilorApi(requireContext()).sendBotMessage(text, answerId, action, pnUser.getId(), sp.getLkId()).enqueue(new Callback<ChatBotData>() {
                @Override
                public void onResponse(Call<ChatBotData> call, Response<ChatBotData> response) {
                    botData = response.body();
                    if (botData == null || !TextUtils.isEmpty(botData.getError())) {
                        msg.setStatus("failed");
                    } else {
                        msg.setStatus("received");
                    }
                    messagesAdapter.update(msg);
                    hidePreloader();
                    setBotData();
                }

                @Override
                public void onFailure(Call<ChatBotData> call, Throwable t) {
                    showToast(getString(R.string.string_message_retry));
                    msg.setStatus("failed");
                    messagesAdapter.update(msg);
                    hidePreloader();
                    setBotData();
                }
            });
        };
        if (!chatIsStarted) {
            showPreloader();
            startChat(messageSend);
        } else {
            messageSend.sendMessage();
        }
    }

    /**
     * On success it takes the bot data and adds each history message. For operator messages it
     * records the last id and inserts the new-messages divider at the first unread date. It then
     * reports the last message as read and marks the chat started. The queued send runs only after
     * the history, so its row is newest. Finally it renders bot options, or starts polling when
     * there is no bot.
     */
    private void startChat(@Nullable OnChatStarted callback) {
        showContent();
        showPreloader();
        APIClient.getBravilorApi(requireContext()).startChat(pnUser.getName(), pnUser.getId(), sp.getLkId()).enqueue(new Callback<StartChatResponse>() {
            @Override
            public void onResponse(Call<StartChatResponse> call, Response<StartChatResponse> response) {
                StartChatResponse body = response.body();
                if (body != null) {
                    botData = body.getBot();
                    if (body.getMessages() != null) {
                        for (MessageResponse item : body.getMessages()) {
                            if (item.isFromOperator()) {
                                lastOperatorMsgId = item.getMess_id();
                                // addNewMessagesDivider inserts only when no divider row exists
                                // yet, so several unread messages still give a single divider.
                                if (item.isNotReceived()) {
                                    addNewMessagesDivider(item.getMessDate());
                                }
                            }
                            User operator = getOperator(item.getOperator_id());
                            ChatMessage message = MessagesFixtures.getChatMessage(item, pnUser, operator);
                            ChatFragment.this.messagesAdapter.addToStart(message, true);
                            updatePending(message);
                        }
                    }
                    sendLastReadMsg();
                    chatIsStarted = true;
                    hidePreloader();
                    if (callback != null) callback.sendMessage();
                    if (botData == null) updateMessages();
                    else setBotData();
                } else {
                    showEmptySomethingWentWrong();
                }
            }

            @Override
            public void onFailure(Call<StartChatResponse> call, Throwable t) {
                showEmptySomethingWentWrong();
            }
        });
    }

    /**
     * Leaves bot mode by clearing botData, which sends later input through sendMessage. Polling
     * starts only after the operator details arrive, together with marking that operator online.
     */
    private void startNormalChat(String operator_id, String chat_id) {
        botData = null;
        updateOperator(operator_id, chat_id, operator -> {
            setCurrentOperator(operator);
            updateMessages();
        });
    }

    /**
     * After showing the bot's text, an error reply restarts the chat, a reply with new_chat hands
     * over to a human operator, and any other reply shows its buttons as chips.
     */
    private void setBotData() {
        addBotMessage();
        // No bot reply (e.g. empty response body): nothing more to show
        if (botData == null) return;
        if (!TextUtils.isEmpty(botData.getError())) {
            startChat(null);
        } else if (botData.getNew_chat() != null) {
            startNormalChat(botData.getNew_chat().getOperator_id(), botData.getNew_chat().getChat_id());
        } else {
            fillBotActions();
        }
    }

    /**
     * The bot user is cached under "-1" and fetched once for its details. The label is shown when
     * present, otherwise the error text. A reply with neither adds no message.
     */
    private void addBotMessage() {
        if (botData != null) {
            User botOperator = operators.get("-1");
            if (botOperator == null) {
                botOperator = MessagesFixtures.getUser("-1", "Чат-бот", null, true);
                operators.put(botOperator.getId(), botOperator);
                updateOperator("-1", null, null);
            }
            if (!TextUtils.isEmpty(botData.getLabel())) {
                messagesAdapter.addToStart(MessagesFixtures.getBotMessage(botData.getLabel(), botOperator), true);
            } else if (!TextUtils.isEmpty(botData.getError())) {
                messagesAdapter.addToStart(MessagesFixtures.getBotMessage(botData.getError(), botOperator), true);
            }
        }
    }

    /**
     * Sets online only for the cached entry whose key equals the given operator's id, and clears
     * it on all others. If the operator's id is null, every entry is marked offline.
     */
    private void setCurrentOperator(User operator) {
        for (Map.Entry<String, User> item : operators.entrySet()) {
            if (operator.getId() != null) {
                item.getValue().setOnline(item.getKey().equals(operator.getId()));
            } else {
                item.getValue().setOnline(false);
            }
        }
        messagesAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates one chip per bot button and stores the ChatBotButton as its tag, which the chip
     * listener in onViewCreated reads.
     */
    private void fillBotActions() {
        clearBotActions();
        if (botData != null && botData.getButton() != null) {
            for (ChatBotButton item : botData.getButton()) {
                Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chip, null);
                chip.setText(item.getText());
                chip.setTag(item);
                chips.addView(chip);
            }
            chips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the adapter already holds the divider, update returns true and no second one is added.
     * Only a new divider gets the date, so it sits at the first unread message. addToStart with
     * false does not scroll the list.
     */
    private void addNewMessagesDivider(Date date) {
        ChatMessage message = MessagesFixtures.getNewMessagesTechMessage();
        if (!messagesAdapter.update(message)) {
            message.setCreatedAt(date);
            messagesAdapter.addToStart(message, false);
        }
    }

    /**
     * Deletes the adapter row with id "-1". It runs before each send, plain or bot.
     */
    private void removeNewMessageDivider() {
        messagesAdapter.deleteById("-1");
    }

    private void clearBotActions() {
        chips.removeAllViews();
        chips.setVisibility(View.GONE);
    }

    /**
     * The user's own message with status "sent" is tracked, and an entry already in the map is
     * kept rather than replaced. Any other status, or another sender, removes the id. For example,
     * an own message is tracked while "sent" and leaves the map once a status poll gives it any
     * other status.
     */
    private void updatePending(ChatMessage message) {
        if ("sent".equals(message.getStatus()) && message.getUser().equals(pnUser)) {
            if (pendingMessages.get(message.getId()) == null)
                pendingMessages.put(message.getId(), message);
        } else {
            pendingMessages.remove(message.getId());
        }
    }

    /**
     * Stops the shimmer and unlocks the text field and send button.
     */
    private void hidePreloader() {
        chatPreloader.hideShimmer();
        input.getInputEditText().setEnabled(true);
        input.getButton().setEnabled(true);
    }


    /**
     * Locks the text field and send button while a request that changes chat state is pending.
     */
    private void showPreloader() {
        input.getInputEditText().setEnabled(false);
        input.getButton().setEnabled(false);
        chatPreloader.showShimmer(true);
    }

    /**
     * A send deferred until startChat succeeds, or run at once when the chat is already started.
     */
    interface OnChatStarted {
        void sendMessage();
    }

    /**
     * Receives the cached operator after updateOperator stores the fetched details.
     */
    interface OnOperatorRetrieval {
        void onRetrieve(User operator);
    }
}
