/*
 * Supplies the four cells of the necessary-tools grid. The cells use a titles array and a parallel
 * array of icon strings loaded from resources. getView inflates or reuses a cell through
 * ToolViewHolder, fills icon and title for the position, and attaches a fresh
 * Tab4NecessaryToolsAdapter$1 listener. The listener reads context and login state through
 * contextOf and callIsLogin.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.content.Context;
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

public class Tab4NecessaryToolsAdapter
  extends BaseAdapter
{
  private Context        context;
  private LayoutInflater inflater;

  static
  {
    // binds the native method bodies of this class
    fixHelper.fixfunc(new int[]{2633, 2634, 2635, 2636, 2637});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Static accessors that let the listener class reach the private isLogin and context. The
   * returned Boolean is read fresh from UserBean on every call.
   */
  static Boolean callIsLogin(Tab4NecessaryToolsAdapter adapter)
  {
    return adapter.isLogin();
  }

  static Context contextOf(Tab4NecessaryToolsAdapter adapter)
  {
    return adapter.context;
  }
  
  public Tab4NecessaryToolsAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // The icon strings must keep the same length and order as mBtmContent. getView indexes both
    // arrays by the same position, and getCount uses only mBtmContent's length.
    this.mIconContent = new String[] { context.getString(R.string.wodejifen), context.getString(R.string.yaoqingma), context.getString(R.string.wodeshoucang), context.getString(R.string.wodexuqiu) };
  }
  
  /**
   * Although it appears after the constructor, this initialiser runs before the constructor body,
   * so the titles exist as soon as the object does.
   */
  private String[] mBtmContent = { "我的钱包", "邀请有奖", "我的收藏", "我的需求" };
  private String[] mIconContent;
  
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
    ToolViewHolder holder;
    // A recycled cell brings its ToolViewHolder in its tag, which saves repeating the findViewById
    // lookups. A new cell creates the holder and stores it there.
    if (convertView == null) {
      holder = new ToolViewHolder();
      convertView = inflater.inflate(R.layout.item_tab4_gridview_tools, parent, false);
      holder.iconView = (IconFontTextView) convertView.findViewById(R.id.item_tab4_tools_icon);
      holder.titleView = (TextView) convertView.findViewById(R.id.item_tab4_tools_title);
      convertView.setTag(holder);
    } else {
      holder = (ToolViewHolder) convertView.getTag();
    }
    holder.iconView.setText(mIconContent[position]);
    holder.titleView.setText(mBtmContent[position]);
    // A new listener is attached on every bind, so a recycled cell always opens the entry for its
    // current position rather than an old one.
    convertView.setOnClickListener(new Tab4NecessaryToolsAdapter$1(this, position));
    return convertView;
  }
  
  class ToolViewHolder
  {
    private IconFontTextView iconView;
    private TextView         titleView;
    
    ToolViewHolder()
    {
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }
  }
}
