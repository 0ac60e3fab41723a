package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.IconFontTextView;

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
   * Boxed result; unboxing it throws if isLogin yields null.
   */
  static Boolean access$200(Tab4SettingToolsAdapter adapter)
  {
    return adapter.isLogin();
  }

  static Activity access$300(Tab4SettingToolsAdapter adapter)
  {
    return adapter.context;
  }
  
  /**
   * Needs an Activity rather than any Context; access$300 returns it with that type. Field
   * initialisers above this body have already run.
   */
  public Tab4SettingToolsAdapter(Activity context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.mIconContent = new String[] { context.getString(R.string.kefu), context.getString(R.string.qingchu), context.getString(R.string.tuijian), context.getString(R.string.bangzhu), context.getString(R.string.banben), context.getString(R.string.gengxin), context.getString(R.string.guanwang_guan), context.getString(R.string.tuichu) };
  }
  
  /**
   * mBtmContent, mIconContent and mIconColor each hold eight entries in matching order; adding an
   * item means extending all three.
   */
  private String[] mBtmContent = { "客服", "清除", "推荐", "帮助", "关于我们", "版本更新", "官网", "退出" };
  private String[] mIconContent;
  /**
   * Colours are six-digit #RRGGBB strings.
   */
  private String[] mIconColor = { "#ffae00", "#f05b5a", "#ff6d45", "#aac619", "#41c3f2", "#f86f21", "#f26665", "#ffa204" };
  
  private native Boolean isLogin();
  
  @Override
  public native int getCount();
  
  @Override
  public native Object getItem(int position);
  
  @Override
  public native long getItemId(int position);
  
  @Override
  public native View getView(int position,  View convertView, ViewGroup parent);
  
  /**
   * Inner class, so each holder keeps a reference to its adapter.
   */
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
