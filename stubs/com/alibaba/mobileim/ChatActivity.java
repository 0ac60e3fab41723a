// Stand-in for the IM kit's chat and conversation list screens: one small host screen. With a
// conversation it shows the chat: title, messages (custom ones drawn by the bound chat page
// operation advice, the rest as heads and bubbles from the chat page look advice), a send box, and
// on opening sends what messageToSendWhenOpenChatting answers. Without one it lists the kit's
// conversations through the bound conversation list advices. See AdviceBinder.
package com.alibaba.mobileim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.regex.Matcher;

public class ChatActivity extends FragmentActivity {
    static final String CONVERSATION = "im_standin_conversation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), new Page()).commitNow();
        }
    }

    public static class Page extends Fragment implements Pointcut {
        private final YWContactHeadLoadHelper headHelper = new YWContactHeadLoadHelper();
        private YWConversation conversation;
        private IMChattingPageOperateion operation;
        private IMChattingPageUI ui;
        private LinearLayout rows;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = getActivity();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(rows);
            String id = getActivity().getIntent().getStringExtra(CONVERSATION);
            View title;
            if (id != null) {
                conversation = YWAPI.kit.conversations.get(id);
                operation = AdviceBinder.advice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, this, IMChattingPageOperateion.class);
                ui = AdviceBinder.advice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, this, IMChattingPageUI.class);
                title = ui.getCustomTitleView(this, context, inflater, conversation);
                if (ui.getChattingBackgroundResId() != 0) {
                    scroll.setBackgroundResource(ui.getChattingBackgroundResId());
                }
            } else {
                title = AdviceBinder.advice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, this, IMConversationListUI.class)
                        .getCustomConversationListTitle(this, context, inflater);
            }
            page.addView(title != null ? title : text(id));
            page.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
            if (conversation != null) {
                final EditText input = new EditText(context);
                Button send = new Button(context);
                send.setText("Send");
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(input.getText().toString());
                        input.setText("");
                    }
                });
                LinearLayout bar = new LinearLayout(context);
                bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
                bar.addView(send);
                page.addView(bar);
            }
            return page;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (conversation == null) {
                showConversations();
                return;
            }
            conversation.setOnChangeListener(new Runnable() {
                @Override
                public void run() {
                    showMessages();
                }
            });
            showMessages();
            send(operation.messageToSendWhenOpenChatting(this, conversation));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (conversation != null) {
                conversation.setOnChangeListener(null);
            }
        }

        private void send(String text) {
            if (text != null && text.length() > 0) {
                conversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120L, null);
            }
        }

        private TextView text(String s) {
            TextView view = new TextView(getActivity());
            view.setText(s);
            return view;
        }

        void showMessages() {
            rows.removeAllViews();
            for (YWMessage message : conversation.getMessages()) {
                int type = operation.getCustomViewType(message);
                View row = null;
                if (type >= 0 && type < operation.getCustomViewTypeCount()) {
                    row = operation.getCustomView(this, message, null, type, headHelper);
                }
                rows.addView(row != null ? row : messageRow(message));
            }
        }

        /** A message of the signed-in user: name, head and bubble; links and numbers are clickable. */
        private View messageRow(final YWMessage message) {
            final YWIMKit kit = YWAPI.kit;
            final IYWContactService contacts = kit.getContactService();
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            IYWContact me = contacts.getCrossContactProfileCallback() == null ? null
                    : contacts.getCrossContactProfileCallback().onFetchContactInfo(kit.userId, kit.appKey);
            if (me != null) {
                row.addView(text(me.getShowName()));
            }
            LinearLayout line = new LinearLayout(getActivity());
            ImageView head = new ImageView(getActivity());
            head.setImageResource(ui.getDefaultHeadImageResId());
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contacts.getContactHeadClickListener() != null) {
                        contacts.getContactHeadClickListener().onUserHeadClick(Page.this, conversation, kit.userId, kit.appKey, false);
                    }
                }
            });
            final TextView bubble = text(message.getMessageBody().getContent());
            if (ui.getMsgBackgroundResId(conversation, message, false) != 0) {
                bubble.setBackgroundResource(ui.getMsgBackgroundResId(conversation, message, false));
            }
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = message.getMessageBody().getContent();
                    Matcher url = Patterns.WEB_URL.matcher(content);
                    Matcher number = Patterns.PHONE.matcher(content);
                    if (url.find()) {
                        operation.onUrlClick(Page.this, message, url.group(), conversation);
                    } else if (number.find()) {
                        operation.onNumberClick(getActivity(), number.group(), bubble);
                    }
                }
            });
            line.addView(head);
            line.addView(bubble);
            row.addView(line);
            return row;
        }

        private void showConversations() {
            IMConversationListUI listUi = AdviceBinder.advice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, this, IMConversationListUI.class);
            final IMConversationListOperation listOperation = AdviceBinder.advice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, this, IMConversationListOperation.class);
            for (final YWConversation item : YWAPI.kit.conversations.values()) {
                int type = listUi.getCustomItemViewType(item);
                View row = null;
                if (type >= 0 && type < listUi.getCustomItemViewTypeCount()) {
                    row = listUi.getCustomItemView(this, item, null, type, headHelper, rows);
                }
                if (row == null) {
                    row = listUi.getCustomView(getActivity(), item, null, rows);
                }
                if (row == null) {
                    TextView view = text(item.getConversationId());
                    view.setCompoundDrawablesWithIntrinsicBounds(listOperation.getConversationDefaultHead(this, item), 0, 0, 0);
                    row = view;
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(YWAPI.kit.getConversationActivityIntent().putExtra(CONVERSATION, item.getConversationId()));
                    }
                });
                row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return listOperation.onConversationItemLongClick(Page.this, item);
                    }
                });
                rows.addView(row);
            }
        }
    }
}
