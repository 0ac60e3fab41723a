/*
 * Shows a paged product grid for a search coming from one of several screens and lets the user
 * re-sort, filter and page through the results. onCreate wires the views and makes the first
 * request. queryData checks the isRefresh gate, prepares the image header in the image modes and
 * calls updata, which builds the request from the current sort and filter fields. HTTP callbacks
 * post to ProductHandler, which appends or replaces rows, advances PAGE and clears isRefresh once
 * a short or empty page arrives. Sort or filter changes go through refreshLinearLayout, which
 * resets to page 1 before querying again.
 */
package com.dranetra.custom.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mall.dialog.MallSearchDialog;
import com.dranetra.custom.mall.dialog.SearchFilter;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase.Mode;
import com.dranetra.custom.mypulltorefresh.PullToRefreshGridView1;
import com.dranetra.custom.tab1.photosearch.PhotoSearchActivity;
import com.dranetra.custom.tab1.txtsearch.TxtSearchActivity;
import com.dranetra.custom.util.BitmapUtil;
import com.dranetra.custom.view.IconFontTextView;
import com.dranetra.custom.webview.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the price-sort tab and for the items of the sort popup,
 * because the popup is built with this activity as its listener.
 */
public class MallShowActivity extends BaseActivity implements OnClickListener {
    /**
     * Accepted values of the "from" intent extra, each mapped to a request type in initView;
     * FROM_WOMAN_TOP_STYLE is a separate extra that updata passes through unchanged.
     */
    public static final String FROM_CLASS     = "Tab2Fragment";
    public static final String FROM_WORD      = "TxtSearchActivity";
    public static final String FROM_IMG       = "img";
    public static final String FROM_WOMAN     = "WomanActivity";
    public static final String FROM_IMG_URL   = "img_url";
    public static final String FROM           = "from";
    public static final String TITLE_A        = "title";
    public static final String FROM_WOMAN_TOP_STYLE = "topstyle";
    /**
     * Message.what codes that updata posts to ProductHandler for a successful or a failed product
     * query.
     */
    private static final int  QUERY_PRODUCT_FIRST_SUCCESS   = 15;
    private static final int  QUERY_PRODUCT_FIRST_FAIL      = 16;
    /**
     * 排序条件
     *         0：综合排序
     *         1：最新
     *         2：价格最低
     *         3：价格最高
     *         4：销量最高
     */
    private String CONDITION_SORT = "0";
    /**
     * 条件限制
     * -1不限制，0梭织，1针织
     */
    private Integer CONDITION_LIMIT_FABRICS = -1;
    /**
     * Filter selections from MallSearchDialog, sent as they are with every request; price_section
     * gets a default range in updata when empty.
     */
    private ArrayList<String> condition_limit_product = new ArrayList<String>();
    private ArrayList<String> condition_limit_style = new ArrayList<String>();;
    private ArrayList<String> condition_limit_season = new ArrayList<String>();;
    private ArrayList<String> price_section = new ArrayList<String>();
    /* 传递进来的类型
         文字 1
         图片 2
         全部 0*/
    private String type      = "0";
    /*
       传递进来的搜索标题
       */
    private String title;
    /* 当前页码 */
    private int PAGE = 1;

    /**
     * Slide animations for the top bar, built in initAction and run by showTop and hideTop.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    View               topView;

    /**
     * First visible grid position and that child's top offset from the last onScroll call, used to
     * tell scroll direction.
     */
    private int                mLastFirstPosition;
    private int                mLastFirstTop;
    private boolean            isToolsHide         = false;
    /**
     * Smallest change in the first child's top that counts as a scroll within the same row; set
     * from the system paging slop in onSlide.
     */
    private int                touchSlop;

    /**
     * Rows shown by the grid; the adapter holds this same list, so every change must be followed
     * by notifyDataSetChanged.
     */
    private List<ProductBean>  mListShow1;
    private MailShowAdapter    mMalladapter1;

    // 数据加载
    private LinearLayout       mDataLoading;
    private TextView           mDataLoadingTip;

    // 进入数据
    private String             from;

    // View
    private TextView           mLayout1;
    private IconFontTextView   mIconFontTopArrow;
    private IconFontTextView   mIconFontBottomArrow;
    private TextView           mLayout3;

    /**
     * Passed to the image loader when the header image is loaded from the URL in FROM_IMG_URL
     * mode.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();

    // GridView
    private PullToRefreshGridView1     mGridView1;
    /**
     * Gates queryData: true while more pages can be fetched, set false once a page with fewer than
     * 20 items arrives or when an image search moves past page 1.
     */
    private Boolean            isRefresh = true;

    /**
     * Sort popup, created lazily on first open and reused after that.
     */
    private TopPopWindow topPopWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView sets from and type, which initGridView1 and queryData read,
        // and initLoadView must run before queryData because queryData writes to the loading tip.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallshow);
        initActionBar();

        // View
        initView();

        // 动画
        initAction();

        // 初始化加载view
        initLoadView();

        // 初始化倒置View和Data
        initGridView1();

        // 数据请求
        queryData();

        // 监听
        onSlide();
    }

    /**
     * The "title" extra is both the search word shown in the bar and the value sent as the query;
     * in FROM_IMG_URL mode it is also the image URL.
     */
    private void initActionBar() {
        findViewById(R.id.actionbar_search_left).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = getIntent().getStringExtra("title");
        TextView mEditText = (TextView) findViewById(R.id.actionbar_search_edit);
        mEditText.setText(title);
        findViewById(R.id.actionbar_search_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MallShowActivity.this, TxtSearchActivity.class);
                startActivity(intent);
            }

        });
        // Both the camera icon and the second search field open the photo search screen.
        findViewById(R.id.actionbar_search_xiangji).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MallShowActivity.this, PhotoSearchActivity.class));
            }
        });
        findViewById(R.id.actionbar_search_edit2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(MallShowActivity.this, PhotoSearchActivity.class));
            }
        });
    }

    /**
     * Assumes the "from" extra is always present, because from.equals is called on it directly.
     */
    private void initView() {
        mIconFontTopArrow =     (IconFontTextView)findViewById(R.id.mallshow_default_icon1);
        mIconFontBottomArrow =     (IconFontTextView)findViewById(R.id.mallshow_default_icon2);
        findViewById(R.id.mallshow_price4).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MallSearchDialog dialog = new MallSearchDialog(MallShowActivity.this);
                dialog.setYesOnclickListener(new MallSearchDialog.onYesOnclickListener() {

                    @Override
                    public void onYesClick(SearchFilter searchFilter ) {
                        // 面料限制
                        CONDITION_LIMIT_FABRICS = searchFilter.fabrics4;
                        // 品类限制
                        condition_limit_product.clear();
                        // clear() empties the list object held before, then the field is replaced
                        // by the list from the dialog, so later requests send the dialog's
                        // selections.
                        condition_limit_product =searchFilter.products1;
                        // 风格限制
                        condition_limit_style.clear();
                        condition_limit_style =searchFilter.styles2;
                        // 季节限制
                        condition_limit_season.clear();
                        condition_limit_season =searchFilter.seasons3;
                        // 价格限制
                        price_section.clear();
                        price_section =searchFilter.prices5;
                        // Applying filters always restarts from page 1 with an empty grid.
                        refreshLinearLayout();
                    }
                });
                dialog.show();
            }
        });

        // showTopRightPopMenu sets the down arrow, and these two lines then override it so the up
        // arrow shows while the menu is open.
        findViewById(R.id.mallshow_default1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showTopRightPopMenu();
                mIconFontTopArrow.setVisibility(View.VISIBLE);
                mIconFontBottomArrow.setVisibility(View.GONE);
            }
        });
        mLayout1 = (TextView)findViewById(R.id.mallshow_default_txt);
        findViewById(R.id.mallshow_price1).setOnClickListener(this);
        mLayout3 = (TextView)findViewById(R.id.mallshow_price);
        from = getIntent().getStringExtra(FROM);

        if (from.equals(FROM_IMG) || from.equals(FROM_IMG_URL)) {
            findViewById(R.id.mallshow_top_asd).setVisibility(View.GONE);
        }

        // Maps the source screen to the request type: the class tab sends "0", text search "1",
        // both image modes "2", the woman screen "3"; any other value keeps the default "0".
        switch (from) {
            case FROM_CLASS:
                type = "0";
                break;
            case FROM_WORD:
                type = "1";
                break;
            case FROM_IMG:
            case FROM_IMG_URL:
                type = "2";
                break;
            case FROM_WOMAN:
                type = "3";
                break;
        }
    }

    //显示顶部菜单
    private void showTopRightPopMenu() {


        if(topPopWindow ==null) {
            // The activity is passed twice, as context and as click listener, so taps on popup
            // items reach onClick.
            topPopWindow =new TopPopWindow(MallShowActivity.this,MallShowActivity.this);

            topPopWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shadow));
            // Losing focus closes the popup and flips the arrow back to pointing down.
            topPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){

                        topPopWindow.dismiss();
                        mIconFontTopArrow.setVisibility(View.GONE);
                        mIconFontBottomArrow.setVisibility(View.VISIBLE);
                    }
                }
            } );


        }

        // Focusable lets the popup take focus, so the focus listener above can fire when it loses
        // it.
        topPopWindow.setFocusable(true);
        View root = findViewById(R.id.mallshow_default1);

        mIconFontTopArrow.setVisibility(View.GONE);
        mIconFontBottomArrow.setVisibility(View.VISIBLE);
         topPopWindow.showAsDropDown(root, 0, 0);
        topPopWindow.update();
    }


    /**
     * The tip is also the retry button: a tap while it reads the loading text does nothing,
     * otherwise the list is cleared and the same page is requested again, since a failed request
     * never advances PAGE.
     */
    private void initLoadView() {
        mDataLoading = (LinearLayout)findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView)findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mDataLoadingTip.getText().equals("数据加载中")) {
                    mListShow1.clear();
                    queryData();
                }
            }
        });
    }

    // 初始化数据，listview跟对象关联
    private void initGridView1() {
        mListShow1 = new ArrayList<ProductBean>();
        mGridView1 = (PullToRefreshGridView1)findViewById(R.id.activity_mallshow_gridview);
        mMalladapter1 = new MailShowAdapter(this, mListShow1);

        // Image searches only ever have one page, so pull gestures are turned off for them; other
        // sources allow pull-down to reload and pull-up for the next page.
        if (from.equals(FROM_IMG) || from.equals(FROM_IMG_URL)) {
            mGridView1.setMode(Mode.DISABLED);
        }
        else {
            mGridView1.setMode(PullToRefreshBase.Mode.BOTH);
            isRefresh = true;
        }
        mGridView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down resets paging without clearing the list; the page-1 response clears it
                // before adding rows, so the old rows stay on screen until then.
                PAGE = 1;// 从第一页开始上拉加载
                if (from.equals(FROM_IMG) || from.equals(FROM_IMG_URL)) {
                    mGridView1.setMode(Mode.DISABLED);
                    isRefresh = false;
                }
                else {
                    mGridView1.setMode(PullToRefreshBase.Mode.BOTH);
                    isRefresh = true;
                }
                queryData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up asks for the current PAGE, which ProductHandler has already advanced
                // past the last page it loaded.
                queryData();
            }

        });
        mGridView1.setAdapter(mMalladapter1);
        // The grid stays hidden behind the loading view until ProductHandler gets a non-empty
        // first page.
        mGridView1.setVisibility(View.GONE);
    }

    // 监听上下滑动
    public void onSlide() {
        // Hides the top bar when the user scrolls down through the list and shows it when they
        // scroll back up.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this));
        mGridView1.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No child means an empty grid, so there is no offset to compare.
                View firstView = view.getChildAt(0);
                if (firstView == null)
                    return;
                int top = firstView.getTop();
                // When the first visible row changes, direction comes from the position alone:
                // position 4 to 6 means scrolling further down the list, so the bar hides; the new
                // top is then stored as the baseline for that row.
                if (firstVisibleItem != mLastFirstPosition) {
                    if (firstVisibleItem > mLastFirstPosition) {// 手指往上滑动
                        if (!isToolsHide) {// 隐藏top
                            hideTop();
                        }
                    }
                    else {
                        if (isToolsHide) {// 显示top
                            showTop();
                        }
                    }
                    mLastFirstTop = top;
                }
                else {
                    // Within the same row, only moves larger than touchSlop count; with a slop of
                    // 16 and a last top of -10, a new top of 8 (change 18) shows the bar, while
                    // -20 (change 10) is ignored and the baseline stays.
                    if (Math.abs(top - mLastFirstTop) > touchSlop) {
                        if (top > mLastFirstTop) {// 手指往下滑动
                            if (isToolsHide) {// 显示top
                                showTop();
                            }
                        }
                        else if (top < mLastFirstTop) {
                            if (!isToolsHide) {// 隐藏top
                                hideTop();
                            }
                        }
                        mLastFirstTop = top;
                    }
                }
                // Stored on every call, even when the change was below the slop.
                mLastFirstPosition = firstVisibleItem;
            }
        });
    }

    /**
     * Full reset used after any sort or filter change: page 1, empty list, loader shown, grid
     * hidden, then a new request.
     */
    public void refreshLinearLayout() {
        PAGE = 1;
        mListShow1.clear();
        mMalladapter1.notifyDataSetChanged();
        // Sets BOTH whatever the source, so pull gestures become active again even in the image
        // modes.
        mGridView1.setMode(Mode.BOTH);
        isRefresh = true;
        findViewById(R.id.activity_mallshow_nomessage).setVisibility(View.GONE);
        mDataLoading.setVisibility(View.VISIBLE);
        mGridView1.setVisibility(View.GONE);
        queryData();
    }

    /**
     * Runs only while isRefresh is true. In FROM_IMG and FROM_IMG_URL mode, page 1 also shows the
     * query image and a bottom bar that opens a help page, and any later page ends paging instead
     * of making a request.
     */
    @SuppressWarnings("deprecation")
    // 数据请求
    public void queryData() {
        if (isRefresh) {
            if (PAGE == 1) {
                mDataLoadingTip.setText("数据加载中");
            }
            // Image search from a local file: the image is read from clip.jpg under
            // StoragePaths.IMG_DIR.
            if (from.equals(FROM_IMG)) {
                // onDone stops the pull view and isRefresh=false blocks later queryData calls, so
                // image searches never get past page 1.
                if (PAGE != 1) {
                    mGridView1.onDone();
                    isRefresh = false;
                    return;
                }
                findViewById(R.id.activity_mallshow_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_mallshow_bottom).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MallShowActivity.this, WebViewActivity.class).putExtra("url", "http://mall.example/api/detail/skills"));

                    }
                });
                ImageView img = (ImageView)findViewById(R.id.activity_mallshow_img);
                img.setVisibility(View.VISIBLE);

                Bitmap bmp = BitmapFactory.decodeFile(StoragePaths.IMG_DIR + "clip.jpg");
                // The bitmap shown is the one returned by BitmapUtil.processBitmap; the decoded
                // file bitmap is passed to recycleBitmap below once this is set.
                img.setImageBitmap(BitmapUtil.processBitmap(bmp, 0));
                img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openImage();

                    }

                    /**
                     * 进入看图界面
                     *
                     */
                    private void openImage() {
                        // ImageActivity gets a one-item list holding title, opened at position 0
                        // with downloading turned off.
                        ArrayList<String> infoList = new ArrayList<String>();
                        infoList.add(title);

                        Intent imageIntent = new Intent(MallShowActivity.this, ImageActivity.class);
                        imageIntent.putExtra("image_position", 0);
                        imageIntent.putStringArrayListExtra("infoList", infoList);
                        imageIntent.putExtra("from", "MallShowActivity");
                        imageIntent.putExtra("isdownload", false);
                        startActivity(imageIntent);
                    }
                });
                BitmapUtil.recycleBitmap(bmp);
            }
            else if (from.equals(FROM_IMG_URL)) {
                if (PAGE != 1) {
                    mGridView1.onDone();
                    isRefresh = false;
                    return;
                }
                findViewById(R.id.activity_mallshow_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_mallshow_bottom).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MallShowActivity.this, WebViewActivity.class).putExtra("url", "http://mall.example/api/detail/skills"));

                    }
                });
                ImageView img = (ImageView)findViewById(R.id.activity_mallshow_img);
                img.setVisibility(View.VISIBLE);
                // In this mode title is the image URL, loaded with the app-wide display options
                // and the fade-in listener.
                ImageLoader.getInstance().displayImage(title, img, KubuApplication.getInstance().getOptions(), animateFirstListener);

                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImage();
                    }

                    /**
                     * 进入看图界面
                     *
                     */
                    private void openImage() {
                        ArrayList<String> infoList = new ArrayList<String>();
                        infoList.add(title);

                        Intent imageIntent = new Intent(MallShowActivity.this, ImageActivity.class);
                        imageIntent.putExtra("image_position", 0);
                        imageIntent.putStringArrayListExtra("infoList", infoList);
                        imageIntent.putExtra("from", "MallShowActivity");
                        imageIntent.putExtra("isdownload", false);
                        startActivity(imageIntent);
                    }
                });
            }
            // Both image branches fall through to the same network request as the other modes.
            updata();
        }
    }

    /**
     * Handles query results on the main thread; it holds the activity through a WeakReference so
     * pending messages do not keep a finished activity alive.
     */
    static class ProductHandler extends Handler {
        WeakReference<MallShowActivity> activityRef;

        ProductHandler(MallShowActivity activity) {
            activityRef = new WeakReference<MallShowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MallShowActivity activity = activityRef.get();
            // The pull indicator is stopped first, whatever the message.
            activity.mGridView1.onRefreshComplete();
            switch (msg.what) {
                case QUERY_PRODUCT_FIRST_SUCCESS:
                    try {
                        parseProducts(activity, (String)msg.obj);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error on page 1 turns the loading tip into a retry prompt; on
                        // later pages the rows already shown stay untouched.
                        if (activity.PAGE == 1) {
                            activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                        }
                    }
                    break;
                // On failure PAGE is not changed, so the next pull or retry asks for the same page
                // again.
                case QUERY_PRODUCT_FIRST_FAIL:
                    if (activity.PAGE == 1) {
                        activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                    }
                    activity.Toast("数据加载失败，请重试");
                    break;
                default:
                    break;
            }
        }

        /**
         * A response whose type is "2" is dropped completely: no rows change and PAGE does not
         * advance. Otherwise the length of "content" decides: zero ends paging, under 20 adds the
         * rows and ends paging, 20 or more adds the rows and allows more.
         */
        private void parseProducts(MallShowActivity activity, String str) throws JSONException {
            JSONObject jsonObject = new JSONObject(str);
            if (!jsonObject.optString("type").equals("2")) {// type为2时不处理返回内容
                // Any other "type" value requires a "content" array; if it is missing, the
                // JSONException is logged and, on page 1, the retry tip is shown.
                JSONArray backArray = jsonObject.getJSONArray("content");
                // An empty page ends paging; on page 1 it also clears the grid and shows the
                // no-results view instead of the loader.
                if (backArray.length() == 0) {
                    activity.mGridView1.onDone();
                    activity.isRefresh = false;
                    if (activity.PAGE == 1) {
                        activity.findViewById(R.id.activity_mallshow_nomessage).setVisibility(View.VISIBLE);
                        activity.mListShow1.clear();
                        activity.mMalladapter1.notifyDataSetChanged();
                        activity.mGridView1.setVisibility(View.GONE);
                        activity.mDataLoading.setVisibility(View.GONE);
                    }
                }
                else if (backArray.length() < 20) {// 不足一页，没有更多数据
                    // With 45 matching products, pages 1 and 2 return 20 each and page 3 returns
                    // 5, which lands here and stops further pull-up requests until a reset.
                    activity.mGridView1.onDone();
                    activity.isRefresh = false;
                    if (activity.PAGE == 1) {
                        activity.mListShow1.clear();
                        activity.mDataLoading.setVisibility(View.GONE);
                        activity.mGridView1.getRefreshableView().smoothScrollToPosition(0);
                        activity.mGridView1.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < backArray.length(); i++) {
                        ProductBean info = BeanParser.parseProductSummary(backArray.getJSONObject(i).toString());
                        activity.mListShow1.add(info);
                    }
                    activity.mMalladapter1.notifyDataSetChanged();
                }
                else {
                    // On page 1 the old rows are replaced and the grid is scrolled back to the
                    // top; later pages just append.
                    if (activity.PAGE == 1) {
                        activity.mListShow1.clear();
                        activity.mDataLoading.setVisibility(View.GONE);
                        activity.mGridView1.getRefreshableView().smoothScrollToPosition(0);
                        activity.mGridView1.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < backArray.length(); i++) {
                        ProductBean info = BeanParser.parseProductSummary(backArray.getJSONObject(i).toString());
                        activity.mListShow1.add(info);
                    }
                    activity.mMalladapter1.notifyDataSetChanged();
                }
                // Advances after every handled response, empty ones included, so PAGE is the next
                // page to ask for.
                activity.PAGE++;
            }
        }
    }

    /**
     * Created with the activity at construction; onDestroy clears its queue.
     */
    ProductHandler ttsHandler = new ProductHandler(this);

    @Override
    public void onClick(View v) {
        // All sort options reset PAGE through refreshLinearLayout, so a new order always starts
        // from page 1 with an empty list.
        switch (v.getId()) {
            case R.id.mallshow_price1:
                // The price tab sends sort code "5", highlights the price label instead of the
                // sort label and closes the popup if it is open.
                CONDITION_SORT = "5";
                mLayout1.setText("综合排序");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                if(topPopWindow!=null) {
                    if (topPopWindow.isShowing()) {
                        topPopWindow.dismiss();
                    }
                }
                refreshLinearLayout(); // 刷新页面
                break;
            case  R.id.popup_mallshow_zonghe:
                CONDITION_SORT = "0";
                mLayout1.setText("综合排序");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                // These ids only come from the popup, so topPopWindow already exists when they are
                // clicked.
                topPopWindow.dismiss();
                refreshLinearLayout(); // 刷新页面
                break;
            case  R.id.popup_mallshow_zuixin:
                CONDITION_SORT = "1";
                mLayout1.setText("最新发布");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                topPopWindow.dismiss();
                refreshLinearLayout(); // 刷新页面
                break;
            case  R.id.popup_mallshow_jiagezuidi:
                CONDITION_SORT = "2";
                mLayout1.setText("价格最低");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                topPopWindow.dismiss();
                refreshLinearLayout(); // 刷新页面
                break;
            case  R.id.popup_mallshow_jiagezuigao:
                CONDITION_SORT = "3";
                mLayout1.setText("价格最高");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                topPopWindow.dismiss();
                refreshLinearLayout(); // 刷新页面
                break;
            case  R.id.popup_mallshow_xiaoliang:
                CONDITION_SORT = "4";
                mLayout1.setText("销量最高");
                mLayout1.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
                mLayout3.setTextColor(ContextCompat.getColor(this, R.color.app_black));
                mIconFontTopArrow.setVisibility(View.GONE);
                mIconFontBottomArrow.setVisibility(View.VISIBLE);
                topPopWindow.dismiss();
                refreshLinearLayout(); // 刷新页面
                break;

        }

    }

    /**
     * Builds the search request from the title, sort, page, type and filter fields, then sends it
     * in the background; both callbacks post to ttsHandler on the UI thread.
     */
    private void updata() {
        final ArrayList<String> fabrics = new ArrayList<String>();
        // The fabric code becomes a label list: 0 gives one entry for woven, 1 one for knit, and
        // -1 or any other value an empty list meaning no limit.
        if (CONDITION_LIMIT_FABRICS == 0) {
            fabrics.add("梭织");
        }
        else if (CONDITION_LIMIT_FABRICS == 1) {
            fabrics.add("针织");
        }
        // An empty price filter is filled in place with 0.00 to 1000.00, so that range stays in
        // the field and is sent on later requests until the dialog sets a new one.
        if (price_section.size() == 0) {
            price_section.add("0.00");
            price_section.add("1000.00");
        }
        RequestParams params = ApiRequestFactory.searchProducts(title, CONDITION_SORT, PAGE, type, getIntent().getStringExtra(FROM_WOMAN_TOP_STYLE), fabrics, condition_limit_product, condition_limit_style, condition_limit_season, price_section);

        // The error text is dropped; the failure message carries an empty string.
        new HttpRequest(params) {
            @Override
            public void handleResponse(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = QUERY_PRODUCT_FIRST_SUCCESS;
                        msg.obj = result;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = QUERY_PRODUCT_FIRST_FAIL;
                        msg.obj = "";
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any result still queued so the handler does not update views after the activity is
        // gone.
        ttsHandler.removeCallbacksAndMessages(null);
    }

    private void initAction() {
        // Show slides the bar down from one full height above into place; hide slides it from
        // place to one height above; both take 500 ms.
        topView = findViewById(R.id.mallshow_top);
        // 显示的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);

        // 隐藏的动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);
    }

    // 显示
    private void showTop() {
        // The animation starts and visibility changes at the same time; isToolsHide records the
        // state so onScroll does not start the same animation twice.
        topView.startAnimation(mShowAction);
        topView.setVisibility(View.VISIBLE);
        isToolsHide = false;
    }

    // 隐藏
    private void hideTop() {
        topView.startAnimation(mHiddenAction);
        topView.setVisibility(View.GONE);
        isToolsHide = true;
    }
}
