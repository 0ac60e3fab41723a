package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.IconFontTextView;

/**
 * Supplies the eight cells of the settings grid. The cells are built from three parallel arrays:
 * titles, icon strings from resources, and icon colours. getView fills a reused or new cell
 * through SettingViewHolder and attaches a Tab4SettingToolsAdapter$1 listener for its position.
 * That listener reads the Activity and login state through activityOf and callIsLogin.
 */
public class Tab4SettingToolsAdapter
  extends BaseAdapter
{
  private Activity       context;
  private LayoutInflater inflater;

  static
  {
    // binds the native method bodies of this class
    fixHelper.fixfunc(new int[]{2958, 2959, 2960, 2961, 2962});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Static accessors that give the listener class the private isLogin and Activity. Login state is
   * re-read from UserBean on each call.
   */
  static Boolean callIsLogin(Tab4SettingToolsAdapter adapter)
  {
    return adapter.isLogin();
  }

  static Activity activityOf(Tab4SettingToolsAdapter adapter)
  {
    return adapter.context;
  }
  
  /**
   * Needs an Activity rather than any Context; activityOf returns it with that type. Field
   * initialisers above this body have already run.
   */
  public Tab4SettingToolsAdapter(Activity context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // The icon strings line up one-to-one with mBtmContent. Adding or removing an entry means
    // changing all three arrays and the positions handled in Tab4SettingToolsAdapter$1.
    this.mIconContent = new String[] { context.getString(R.string.kefu), context.getString(R.string.qingchu), context.getString(R.string.tuijian), context.getString(R.string.bangzhu), context.getString(R.string.banben), context.getString(R.string.gengxin), context.getString(R.string.guanwang_guan), context.getString(R.string.tuichu) };
  }
  
  private String[] mBtmContent = { "客服", "清除", "推荐", "帮助", "关于我们", "版本更新", "官网", "退出" };
  private String[] mIconContent;
  /**
   * Each colour must be a string Color.parseColor accepts, such as "#ffae00", which sets the
   * orange tint for the first entry, 客服.
   */
  private String[] mIconColor = { "#ffae00", "#f05b5a", "#ff6d45", "#aac619", "#41c3f2", "#f86f21", "#f26665", "#ffa204" };
  
  private Boolean isLogin()
  {
    return Boolean.valueOf(UserBean.isLogin(context));
  }
  
  @Override
  public int getCount()
  {
    return mBtmContent.length;
  }
  
  @Override
  public Object getItem(int position)
  {
    return mBtmContent[position];
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SettingViewHolder holder;
    if (convertView == null) {
      holder = new SettingViewHolder();
      convertView = inflater.inflate(R.layout.item_tab4_gridview_tools, parent, false);
      holder.iconView = (IconFontTextView) convertView.findViewById(R.id.item_tab4_tools_icon);
      holder.titleView = (TextView) convertView.findViewById(R.id.item_tab4_tools_title);
      convertView.setTag(holder);
    } else {
      holder = (SettingViewHolder) convertView.getTag();
    }
    holder.iconView.setText(mIconContent[position]);
    // Colours are parsed on every bind rather than once. An entry without a valid colour string
    // would throw at this line.
    holder.iconView.setTextColor(Color.parseColor(mIconColor[position]));
    holder.titleView.setText(mBtmContent[position]);
    // A fresh listener is attached on each bind, so a recycled cell always acts on its current
    // position.
    convertView.setOnClickListener(new Tab4SettingToolsAdapter$1(this, position));
    return convertView;
  }
  
  class SettingViewHolder
  {
    private IconFontTextView iconView;
    private TextView         titleView;
    
    SettingViewHolder()
    {
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }
  }
}
