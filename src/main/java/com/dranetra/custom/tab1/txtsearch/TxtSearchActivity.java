/*
 * Runs the text search screen. It has a field whose edits filter a local history list, a flow of
 * hot-search labels loaded from the server, and an entry into photo search. History lives in the
 * SQLite records table, reached through RecordDbHelper. Searches, history taps and label taps all
 * open MallShowActivity with the chosen word; a new word is inserted first, and queryData("") then
 * reloads the list. Hot words arrive page by page through query(), whose callbacks post to
 * SearchHandler on the main thread so it can rebuild the labels. A layout listener added in
 * onResume compares root-view bottoms to detect the soft keyboard and swaps two panels.
 */
package com.dranetra.custom.tab1.txtsearch;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.HotWord;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mall.MallShowActivity;
import com.dranetra.custom.tab1.photosearch.PhotoSearchActivity;
import com.dranetra.custom.util.RecordDbHelper;
import com.dranetra.custom.view.IconFontTextView;
import com.dranetra.custom.view.MListView;
import com.dranetra.custom.view.ZFlowLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxtSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Current history adapter. queryData replaces it on every call and releases the previous
     * adapter's cursor.
     */
    private BaseAdapter adapter;
    private SQLiteDatabase db;
    private EditText et_search;
    private MListView listView;
    /**
     * Created as a field initializer with this activity as context. Every database read and write
     * goes through it.
     */
    private RecordDbHelper helper = new RecordDbHelper(this);
    private TextView tv_tip;
    private IconFontTextView tv_clear;
    private ZFlowLayout mListView;
    private static final int SUCCESS = 1,FAIL=2;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Next hot-word page to request. It starts at 1, advances after each non-empty page, and wraps
     * to 1 when a later page comes back empty.
     */
    private int page = 1;

    private List<HotWord> hotWordList;
    private View activityRootView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab1_txtsearch);
        initView();
        initGridView();//热门搜索
        query();
        // Clearing deletes every history row, then reloads the unfiltered list, which is now
        // empty.
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                deleteData();
                queryData("");
            }
        });
        findViewById(R.id.actionbar_search_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                query();
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press does not search twice.
                // Returning false leaves the event to the field's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text shows the history heading and hides the clear
                // icon; any other text shows the results heading.
                if (s.toString().trim().length() != 0) {
                    tv_tip.setText("搜索结果");
                    tv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_tip.setText("搜索历史");
                    tv_clear.setVisibility(View.GONE);
                }
                // The untrimmed text is the filter, so each keystroke re-queries history for rows
                // containing it. For example, "silk" matches "raw silk".
                String key = et_search.getText().toString();
                queryData(key);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The word is read back from the row's text1 view rather than from the cursor.
                String word = ((TextView) view.findViewById(R.id.text1)).getText().toString();
                Intent intent = new Intent(TxtSearchActivity.this, MallShowActivity.class);
                intent.putExtra("title", word);
                intent.putExtra("from", "TxtSearchActivity");
                startActivity(intent);
                // Setting the text fires afterTextChanged, which filters history down to this
                // word.
                et_search.setText(word);
                et_search.setSelection(word.length());//设置光标位置

            }
        });
        queryData("");
        activityRootView = findViewById(R.id.root_layout);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a 1920-pixel screen gives a threshold of 640 pixels for onLayoutChange.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
    }

    private void initGridView() {
        mListView = (ZFlowLayout) findViewById(R.id.hot_search);
        hotWordList = new ArrayList<>();
    }

    private SearchHandler ttsHandler=new SearchHandler(this);
    private void query() {
        // Sends the current page number, which changes only when SearchHandler parses a response.
        RequestParams params = ApiRequestFactory.getHotSearchStyles(UserBean.getCurrentUser(TxtSearchActivity.this).getUid(), page);
        new HttpRequest(params) {
            @Override public void handleResponse(final String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{3911, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override public void handleError(final String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4149, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // The error text is dropped; the handler only shows a network toast.
                        ttsHandler.sendEmptyMessage(FAIL);
                    }
                });
            }
        }.execute();
    }

    private void initLabel() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all labels, so each gets the same margins in the flow
        // layout.
        params.setMargins(30, 30, 10, 10);//设置边距  根据自己的需求改变
        for (int i = 0; i < hotWordList.size(); i++) {
            final TextView label = new TextView(this);
            final int finalI = i;
            // The tag holds the label's index into hotWordList, which is read back on click.
            label.setTag(finalI);
            label.setTextSize(15);
            label.setText(hotWordList.get(finalI).getWord());
            label.setPadding(24, 11, 24, 11);
            label.setTextColor(ContextCompat.getColor(this, R.color.app_black));
            label.setBackgroundResource(R.drawable.myorderbtn);
            mListView.addView(label, params);
            label.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The word is looked up in hotWordList at click time; the labels are rebuilt
                    // whenever that list is.
                    String title = hotWordList.get((int) label.getTag()).getWord();
                    // Only words not already in history are inserted, and the history list is
                    // reloaded only in that case.
                    if (!hasData(title)) {
                        insertData(title);
                        queryData("");
                    }
                    Intent intent = new Intent(TxtSearchActivity.this, MallShowActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("from", "TxtSearchActivity");
                    startActivity(intent);
                }
            });
        }
    }

    //插入数据
    private void insertData(String Word) {
        // The word is bound as a parameter, so quotes in it are stored as typed. The database is
        // closed right after.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[] {
                Word
        });
        db.close();
    }

    //模糊查询数据
    private void queryData(String tempName) {
        BaseAdapter oldAdapter = adapter;
        // CursorAdapter needs a column named _id, hence the alias, and rows come newest first. An
        // empty tempName gives the pattern "%%", which matches every record; % or _ typed by the
        // user act as wildcards.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[] {
                "%" + tempName + "%"
        });
        // 创建adapter适配器对象
        adapter = new SimpleCursorAdapter(this, R.layout.simple_list_item_1, cursor, new String[] {
                "name"
        }, new int[] {
                R.id.text1
        }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // 设置适配器
        listView.setAdapter(adapter);
        // changeCursor(null) closes the old cursor. This happens only after the new adapter is
        // installed, so the list never binds a closed cursor.
        if (oldAdapter instanceof CursorAdapter) {
            ((CursorAdapter) oldAdapter).changeCursor(null);
        }
        //刷新
        adapter.notifyDataSetChanged();
    }

    //查询数据库中有无该数据？
    private boolean hasData(String tempName) {
        // Exact match, unlike the LIKE in queryData. The finally block closes the cursor in every
        // case.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[] {
                tempName
        });
        //判断是否有下一个
        try {
            // True when at least one row has exactly this name.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    //删除数据库所有数据
    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    private void initView() {
        et_search = (EditText) findViewById(R.id.actionbar_search_edit);
        tv_tip = (TextView) findViewById(R.id.tv_tips);
        tv_clear = (IconFontTextView) findViewById(R.id.actionbar_search_cha);
        listView = (MListView) findViewById(R.id.history_listView);
        findViewById(R.id.actionbar_search_xiangji).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(TxtSearchActivity.this, PhotoSearchActivity.class));
            }
        });
        findViewById(R.id.actionbar_search_left).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Emptying the field triggers afterTextChanged, which restores the history heading
                // and the full list.
                et_search.setText("");
            }
        });
    }

    private void goMallShowActivity() {
        Intent intent = new Intent(this, MallShowActivity.class);
        // The text is trimmed. search() calls this even when the text is blank, so results can
        // open with an empty title.
        intent.putExtra("title", et_search.getText().toString().trim());
        intent.putExtra("from", "TxtSearchActivity");
        startActivity(intent);
    }

    /**
     * Hides the keyboard, opens the results for the trimmed text, then records that text in
     * history if it is not empty and new.
     */
    private void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        goMallShowActivity();
        // The trimmed text is read again for each check and for the insert. The history list is
        // reloaded only after a new word is stored.
        if (et_search.getText().toString().trim().length() != 0 && !hasData(et_search.getText().toString().trim())) {
            insertData(et_search.getText().toString().trim());
            queryData("");
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops queued responses so the handler does not touch views after destroy.
        ttsHandler.removeCallbacksAndMessages(null);
    }

    @Override protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            findViewById(R.id.txtsearch_scrollView).setVisibility(View.GONE);
            findViewById(R.id.txtsearch_bottom).setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            findViewById(R.id.txtsearch_scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.txtsearch_bottom).setVisibility(View.GONE);
        }
    }

    /**
     * The soft reference means a queued message does not hold the activity strongly. If the
     * reference has been cleared, the message does nothing.
     */
    static class SearchHandler extends Handler {

        SoftReference<TxtSearchActivity> activityRef;

        SearchHandler(TxtSearchActivity activity) {
            activityRef = new SoftReference<TxtSearchActivity>(activity);
        }

        @Override public void handleMessage(Message msg) {
            final TxtSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.dialog.dismiss();
                switch (msg.what) {
                    case SUCCESS:
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            JSONArray content = jsonObject.optJSONArray("content");
                            // An empty page 1 means there are no hot words at all. An empty later
                            // page means the pages have run out, so paging restarts from 1 and
                            // fetches again.
                            if (content.length() == 0) {
                                if (activity.page == 1) {
                                    activity.Toast("暂无热门搜索");
                                } else {
                                    activity.page = 1;
                                    activity.query();
                                }
                            } else {
                                // Old words and labels are dropped only when the new page has
                                // words, so an empty page leaves the current labels showing.
                                activity.hotWordList.clear();
                                activity.mListView.removeAllViews();
                                for (int i = 0; i < content.length(); i++) {
                                    JSONObject jsonObject1 = content.getJSONObject(i);
                                    String word = jsonObject1.optString("word");
                                    HotWord hotWord=new HotWord();
                                    hotWord.setWord(word);
                                    activity.hotWordList.add(hotWord);
                                }
                                activity.initLabel();
                                // Advancing after a successful page makes the next tap on the
                                // change button fetch the following page.
                                activity.page++;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, with no toast.
                            e.printStackTrace();
                        }
                        break;
                    case FAIL:
                        activity.Toast("请检查网络设置");
                        break;
                    default:break;
                }
            }
        }
    }
}
