/*
 * Binds a list of model beans to a grid. Each cell loads its bean's image through the
 * application's shared image loader with a fade-in listener. Tapping a cell opens
 * MoteD3tryActivity with that bean's model number and the kbid given at construction.
 */
package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.D3TryClothBean;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

class D3TryClothAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<D3TryClothBean> listdata;
	private Activity context;
	
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private String kbid;

	D3TryClothAdapter(Activity context, List<D3TryClothBean> listdata,String kbid) {
		this.context = context;
		this.listdata = listdata;
		inflater = LayoutInflater.from(context);
		this.kbid=kbid;
	}

	class ViewHolder {
		private ImageView imageView;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean, so callers that need the bean must index listdata
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A cell is inflated only when no recycled view is offered; the holder kept in the tag
		// spares the findViewById lookup when a view is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_tab1_d3trycloth_true3d_item, null);
			holder.imageView=(ImageView) convertView.findViewById(R.id.d3trycloth_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is requested on every bind, so a recycled cell switches to the picture for its
		// current position.
		KubuApplication.getInstance().getImageLoader().displayImage(listdata.get(position).getMote_img(), holder.imageView, 
				KubuApplication.getInstance().getOptions(), animateFirstListener);
		
		// The listener is replaced on every bind so that a recycled cell opens the model at its
		// current position rather than the one it was first built for.
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, MoteD3tryActivity.class);
				intent.putExtra(MoteD3tryActivity.MOTE_ID, listdata.get(position).getMote_number());
				intent.putExtra(MoteD3tryActivity.KBID, kbid);
				context.startActivity(intent);
				// Fades the new screen in while the current one holds.
				context.overridePendingTransition(R.anim.fade_in, R.anim.hold);
			}
		});
		
		return convertView;
	}

}
